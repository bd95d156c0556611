package net.lorlelio.maverick.init;

import dev.architectury.core.item.ArchitecturySpawnEggItem;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create("maverick", Registries.ITEM);

    /**
     * Starts the scan without being spent; the first use also empowers it.
     */
    public static final RegistrySupplier<Item> ANCESTRAL_EYE =
            ITEMS.register("ancestral_eye", () -> new Item(new Item.Properties()));

    /**
     * Starts the transformation to phase 2 when the owner uses it on a tamed Maverick.
     */
    public static final RegistrySupplier<Item> MAVERICK_COLLAR =
            ITEMS.register("maverick_collar", () -> new Item(new Item.Properties()));

    /**
     * The entity type is registered after the items, so the egg takes its supplier rather than
     * the type itself.
     */
    public static final RegistrySupplier<Item> MAVERICK_SPAWN_EGG =
            ITEMS.register("maverick_spawn_egg", () -> new ArchitecturySpawnEggItem(
                    ModEntities.MAVERICK, 0xD9782B, 0x2B1B14, new Item.Properties()));

    public static void register() {
        // This must run before the entities, whose class reads these items when it loads.
        ITEMS.register();
    }
}
