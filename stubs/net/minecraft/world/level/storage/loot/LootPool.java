// Stand-in for the host: a loot pool: its rolls, conditions and entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class LootPool {
    private final Builder builder;

    private LootPool(Builder builder) {
        this.builder = builder;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    /** Each roll that passes every condition gives one of the entries. */
    public void addRandomItems(List<ItemStack> out, RandomSource random) {
        for (int roll = 0; roll < (int) builder.rolls.value(); roll++) {
            // This stub tests the conditions again on every roll, while Minecraft tests a pool's
            // conditions once, before all of its rolls.
            if (builder.conditions.stream().allMatch(c -> c.test(random)) && !builder.entries.isEmpty()) {
                // This stub picks the entry uniformly, while Minecraft picks by each entry's
                // weight.
                out.add(builder.entries.get(random.nextInt(builder.entries.size())).create());
            }
        }
    }

    public static final class Builder {
        private ConstantValue rolls = ConstantValue.exactly(1f);
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder setRolls(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool build() {
            return new LootPool(this);
        }
    }
}
