// Stand-in for the host: the sprites a particle definition names.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class SpriteSet {
    private final List<ResourceLocation> sprites;

    public SpriteSet(List<ResourceLocation> sprites) {
        this.sprites = sprites;
    }

    public ResourceLocation get(RandomSource random) {
        return sprites.get(random.nextInt(sprites.size()));
    }
}
