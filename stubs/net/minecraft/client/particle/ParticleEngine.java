// Stand-in for the host: the client's particles. A provider gets the sprite set that the particle
// type's definition names; each particle lives until its own tick removes it.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    private final ClientLevel level = new ClientLevel();

    public <T extends ParticleOptions> void register(ParticleType<T> type, Function<SpriteSet, ParticleProvider<T>> factory) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<ResourceLocation> sprites = new ArrayList<>();
        // Reads the definition and checks each sprite at once, where Minecraft fills the sprite
        // set later, on resource reload.
        ResourceManager.readJson("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json")
                .getAsJsonObject().getAsJsonArray("textures").forEach(t -> {
                    ResourceLocation name = ResourceLocation.parse(t.getAsString());
                    ResourceLocation sprite = ResourceLocation.fromNamespaceAndPath(name.getNamespace(), "textures/particle/" + name.getPath() + ".png");
                    if (!ResourceManager.exists(ResourceManager.asset(sprite))) {
                        throw new IllegalStateException("Missing particle sprite: " + sprite);
                    }
                    sprites.add(sprite);
                });
        providers.put(type, factory.apply(new SpriteSet(sprites)));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> void createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        if (provider != null) {
            Particle particle = provider.createParticle(options, level, x, y, z, xd, yd, zd);
            if (particle != null) {
                particles.add(particle);
            }
        }
    }

    /**
     * Nothing caps the particle count here, unlike Minecraft, which limits each render type.
     */
    public void tick() {
        new ArrayList<>(particles).forEach(Particle::tick);
        particles.removeIf(p -> !p.isAlive());
    }
}
