// Stand-in for the host: Minecraft's marker for hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
