// Stand-in for the host: a biome's natural spawns per category.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawns = new EnumMap<>(MobCategory.class);

    /**
     * Minecraft's MobSpawnSettings is immutable and filled through its Builder, but this stub
     * takes spawns directly.
     */
    public void addSpawn(MobCategory category, SpawnerData data) {
        spawns.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
    }

    public List<SpawnerData> getMobs(MobCategory category) {
        return spawns.getOrDefault(category, List.of());
    }

    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
    }
}
