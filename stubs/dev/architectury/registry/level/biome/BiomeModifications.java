// Stand-in for the host: Architectury's biome modifications; building a biome applies each whose predicate matches.
package dev.architectury.registry.level.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class BiomeModifications {
    private static final List<Addition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addProperties(Predicate<BiomeContext> predicate, BiConsumer<BiomeContext, BiomeProperties> modifier) {
        ADDITIONS.add(new Addition(predicate, modifier));
    }

    /** Host: builds the biome with this key and returns its spawn settings after the modifications. */
    public static MobSpawnSettings buildBiome(ResourceLocation key) {
        MobSpawnSettings spawns = new MobSpawnSettings();
        BiomeContext context = () -> Optional.of(key);
        for (Addition a : ADDITIONS) {
            if (a.predicate().test(context)) {
                a.modifier().accept(context, () -> spawns);
            }
        }
        return spawns;
    }

    public interface BiomeContext {
        Optional<ResourceLocation> getKey();
    }

    public interface BiomeProperties {
        MobSpawnSettings getSpawnProperties();
    }

    private record Addition(Predicate<BiomeContext> predicate, BiConsumer<BiomeContext, BiomeProperties> modifier) {
    }
}
