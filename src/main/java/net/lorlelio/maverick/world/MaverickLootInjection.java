/*
 * Listens for loot-table modification and gives the End City treasure chest table one extra pool
 * that can yield the collar item.
 */
package net.lorlelio.maverick.world;

import dev.architectury.event.events.common.LootEvent;

import net.lorlelio.maverick.init.ModItems;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class MaverickLootInjection {
    private static final ResourceLocation END_CITY_TREASURE = MaverickIds.vanilla("chests/end_city_treasure");

    // Per-chest chance of the collar pool dropping its item.
    private static final float TOTEM_CHANCE = 0.2018F;

    private MaverickLootInjection() {}

    /**
     * Injects the Maverick's Collar into End City treasure chests.
     */
    public static void register() {
        // This listener runs for each table being modified, and the id check below keeps the
        // change to one table.
        LootEvent.MODIFY_LOOT_TABLE.register((id, context, builtin) -> {
            if (END_CITY_TREASURE.equals(id.location())) {
                // The new pool is added beside the table's existing pools, so the normal treasure
                // still generates.
                context.addPool(totemPool());
            }
        });
    }

    /**
     * The pool makes one fixed roll, gated by a random-chance condition. With a chance of 0.2018,
     * about 20 in 100 chests get exactly one collar from this pool, and the rest get nothing from
     * it.
     */
    private static LootPool.Builder totemPool() {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0F))
                .when(LootItemRandomChanceCondition.randomChance(TOTEM_CHANCE))
                .add(LootItem.lootTableItem(ModItems.MAVERICK_COLLAR.get()));
    }
}
