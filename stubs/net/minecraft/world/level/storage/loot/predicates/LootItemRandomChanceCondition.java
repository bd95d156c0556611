// Stand-in for the host: a loot condition that passes with a fixed chance.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public record LootItemRandomChanceCondition(float chance) {
    public static LootItemRandomChanceCondition randomChance(float chance) {
        return new LootItemRandomChanceCondition(chance);
    }

    public boolean test(RandomSource random) {
        return random.nextFloat() < chance;
    }
}
