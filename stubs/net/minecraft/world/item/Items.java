// Stand-in for the host: the vanilla items that the mod reads.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these few items exist here, while Minecraft's Items holds every vanilla item.
 */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item SALMON = register("salmon");
    public static final Item COD = register("cod");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item GOLDEN_CARROT = register("golden_carrot");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item ORANGE_DYE = register("orange_dye");

    private Items() {
    }

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
