// Stand-in for the host: Minecraft's particle type.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * Ignores the limiter flag, which Minecraft keeps.
     */
    protected ParticleType(boolean overrideLimiter) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this));
    }
}
