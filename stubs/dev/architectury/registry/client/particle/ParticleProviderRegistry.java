// Stand-in for the host: Architectury's particle provider registration, into the client's particle engine.
package dev.architectury.registry.client.particle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
    private ParticleProviderRegistry() {
    }

    public static <T extends ParticleOptions> void register(Supplier<? extends ParticleType<T>> type, DeferredParticleProvider<T> provider) {
        Minecraft.getInstance().particleEngine.register(type.get(), provider::create);
    }

    public interface DeferredParticleProvider<T extends ParticleOptions> {
        /**
         * Takes a plain SpriteSet here; Architectury passes an ExtendedSpriteSet.
         */
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
