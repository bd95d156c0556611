/*
 * Client-only particle for the hearts of the heal pulse. The nested Provider keeps the sprite set
 * it is built with and makes one particle per spawn request, passing on the spawn position and
 * speeds and ignoring the particle type it is given. Each particle takes one sprite from that set,
 * lives a fixed number of ticks and is drawn on the translucent sheet.
 */
package net.lorlelio.maverick.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A heart of the heal pulse that drifts slowly upward for one second.
 */
@OnlyIn(Dist.CLIENT)
public class HealingHeartParticle extends TextureSheetParticle {
    /**
     * Twenty ticks is one second at the game's 20 ticks per second; ClientRenderTest expects a
     * heart still alive after lifetime minus one ticks and gone after one more.
     */
    private static final int LIFETIME = 20;

    protected HealingHeartParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.lifetime = LIFETIME;
        // Negative gravity makes the heart rise.
        this.gravity = -0.1F;
        // pickSprite takes one sprite at random from the set, so a set with several images varies
        // the hearts.
        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet blends the texture's alpha instead of cutting it off.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new HealingHeartParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
