// Stand-in for the host: a particle drawn with one sprite of its sprite set.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    /**
     * Holds a texture location, where Minecraft holds an atlas sprite.
     */
    private ResourceLocation sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public void pickSprite(SpriteSet sprites) {
        sprite = sprites.get(level.random);
    }

    public ResourceLocation getSprite() {
        return sprite;
    }
}
