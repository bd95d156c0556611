/*
 * Declares three simple particle types under the maverick namespace. They exist only after
 * register() has run.
 */
package net.lorlelio.maverick.init;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

public class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create("maverick", Registries.PARTICLE_TYPE);

    /**
     * The true argument lets the particle override the client's particle limiter, and the two
     * types below do the same.
     */
    public static final RegistrySupplier<SimpleParticleType> SHADOW_SCRATCH =
            PARTICLE_TYPES.register("shadow_scratch", () -> new SimpleParticleType(true));

    public static final RegistrySupplier<SimpleParticleType> SHADOW_SCRATCH_INVERTED =
            PARTICLE_TYPES.register("shadow_scratch_inverted", () -> new SimpleParticleType(true));

    public static final RegistrySupplier<SimpleParticleType> HEALING_HEART =
            PARTICLE_TYPES.register("healing_heart", () -> new SimpleParticleType(true));

    /**
     * Must be called during mod setup, before any of the suppliers is read.
     */
    public static void register() {
        PARTICLE_TYPES.register();
    }
}
