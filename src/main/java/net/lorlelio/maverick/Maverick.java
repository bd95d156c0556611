package net.lorlelio.maverick;

import net.lorlelio.maverick.event.MaverickCreeperAvoidance;
import net.lorlelio.maverick.event.MaverickGuideDelivery;
import net.lorlelio.maverick.event.MaverickInteractionEvents;
import net.lorlelio.maverick.event.MaverickOwnerProtection;
import net.lorlelio.maverick.init.ModCreativeModeTabs;
import net.lorlelio.maverick.init.ModEntities;
import net.lorlelio.maverick.init.ModItems;
import net.lorlelio.maverick.init.ModParticles;
import net.lorlelio.maverick.util.MaverickDebug;
import net.lorlelio.maverick.world.MaverickBiomeModifications;
import net.lorlelio.maverick.world.MaverickLootInjection;

/**
 * Common setup shared by both loaders: registries, world hooks and event hooks.
 */
public final class Maverick {
    private Maverick() {
    }

    /**
     * Call once per game, on both sides, before the registries are frozen.
     */
    public static void init() {
        // Items go first: MaverickEntity reads ModItems in its static fields when the class loads.
        ModItems.register();
        ModEntities.register();
        ModParticles.register();
        ModCreativeModeTabs.register();
        // Attributes and spawn rules read the registered entity type.
        ModEntities.registerAttributes();
        ModEntities.registerSpawnPlacements();

        MaverickBiomeModifications.register();
        MaverickLootInjection.register();

        MaverickCreeperAvoidance.register();
        MaverickGuideDelivery.register();
        MaverickInteractionEvents.register();
        MaverickOwnerProtection.register();

        MaverickDebug.banner();
    }
}
