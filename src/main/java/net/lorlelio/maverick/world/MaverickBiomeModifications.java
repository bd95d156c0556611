/*
 * Registers the mod's entity as a natural creature spawn in the plains biome through
 * Architectury's biome modification hook.
 */
package net.lorlelio.maverick.world;

import dev.architectury.registry.level.biome.BiomeModifications;

import net.lorlelio.maverick.init.ModEntities;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class MaverickBiomeModifications {
    private static final ResourceLocation PLAINS = MaverickIds.of("minecraft", "plains");

    /**
     * This is the spawn weight relative to the other creature entries in the biome. Each spawn
     * group holds between MIN_COUNT and MAX_COUNT entities, here 1 to 2.
     */
    private static final int WEIGHT = 10;
    private static final int MIN_COUNT = 1;
    private static final int MAX_COUNT = 2;

    private MaverickBiomeModifications() {}

    public static void register() {
        // The predicate matches only biomes whose key equals minecraft:plains, and a biome with no
        // key gives an empty Optional, so it is skipped. The entity supplier is read inside the
        // modifier, so it resolves when the modification runs.
        BiomeModifications.addProperties(
                context -> context.getKey().filter(PLAINS::equals).isPresent(),
                (context, properties) -> properties.getSpawnProperties().addSpawn(MobCategory.CREATURE,
                        new MobSpawnSettings.SpawnerData(ModEntities.MAVERICK.get(), WEIGHT, MIN_COUNT, MAX_COUNT)));
    }
}
