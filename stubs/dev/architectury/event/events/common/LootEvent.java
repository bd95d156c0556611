// Stand-in for the host: Architectury's loot event, fired when the stand-in builds a loot table.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootEvent {
    public static final Event<ModifyLootTable> MODIFY_LOOT_TABLE = new Event<>(listeners -> (key, context, builtin) ->
            listeners.forEach(l -> l.modifyLootTable(key, context, builtin)));

    private LootEvent() {
    }

    public interface ModifyLootTable {
        void modifyLootTable(ResourceKey<LootTable> key, LootTableModificationContext context, boolean builtin);
    }

    public interface LootTableModificationContext {
        void addPool(LootPool.Builder pool);
    }
}
