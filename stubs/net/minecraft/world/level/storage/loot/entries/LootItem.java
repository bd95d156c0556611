// Stand-in for the host: a loot entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record LootItem(ItemLike item) {
    public static LootItem lootTableItem(ItemLike item) {
        return new LootItem(item);
    }

    public ItemStack create() {
        return new ItemStack(item);
    }
}
