// Stand-in for the host: Minecraft's particle options.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
