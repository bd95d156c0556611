// Stand-in for the host: a loot table. Building one by its key fires MODIFY_LOOT_TABLE; the vanilla
// tables start without pools here.
package net.minecraft.world.level.storage.loot;

import dev.architectury.event.events.common.LootEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    private LootTable() {
    }

    public static LootTable build(ResourceLocation id) {
        LootTable table = new LootTable();
        LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE, id),
                pool -> table.pools.add(pool.build()), true);
        return table;
    }

    public List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        pools.forEach(pool -> pool.addRandomItems(items, random));
        return items;
    }
}
