// Stand-in for the host: Architectury's natural-spawn rule registration.
package dev.architectury.registry.level.entity;

import java.util.function.Supplier;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacementsRegistry {
    private SpawnPlacementsRegistry() {
    }

    public static <T extends Mob> void register(Supplier<? extends EntityType<T>> type, SpawnPlacementType placement,
                                                Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
        SpawnPlacements.register(type.get(), placement, heightmap, predicate);
    }
}
