// Stand-in for the host: a status effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
