/*
 * Registers the Maverick entity type through a deferred register, and separately its attributes
 * and natural spawn rules. ENTITY_TYPES must be registered before MAVERICK is read.
 */
package net.lorlelio.maverick.init;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.level.entity.SpawnPlacementsRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create("maverick", Registries.ENTITY_TYPE);

    /**
     * Creature category with a 1 by 1 block hitbox, built with the full namespace and path id as
     * its name string.
     */
    public static final RegistrySupplier<EntityType<MaverickEntity>> MAVERICK =
            ENTITY_TYPES.register("maverick", () -> EntityType.Builder
                    .of(MaverickEntity::new, MobCategory.CREATURE)
                    .sized(1f, 1f)
                    .build(MaverickIds.of("maverick", "maverick").toString())
            );

    public static void register() {
        ENTITY_TYPES.register();
    }

    /**
     * Links the type to the attribute set built by MaverickEntity.createAttributes.
     */
    public static void registerAttributes() {
        EntityAttributeRegistry.register(MAVERICK, MaverickEntity::createAttributes);
    }

    /**
     * Reglas de aparicion del Maverick salvaje.
     */
    public static void registerSpawnPlacements() {
        // Wild Mavericks spawn standing on the ground, at the topmost motion-blocking block that
        // is not leaves, and must pass the vanilla animal spawn checks.
        SpawnPlacementsRegistry.register(
                MAVERICK,
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules
        );
    }
}
