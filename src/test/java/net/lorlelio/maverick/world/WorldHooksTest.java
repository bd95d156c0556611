/*
 * Checks the mod's hooks into a test world: spawn entries and rules, the collar in end city
 * treasure, the guide book on first join, orange dye on cats, and fleeing creepers. All tests
 * share the content and listeners from one load in the @BeforeAll method. The loot and cat tests
 * use fixed seeds, so their counts repeat from run to run. A change in how many random values the
 * mod draws can change which chests or cats are hit.
 */
package net.lorlelio.maverick.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.level.biome.BiomeModifications;

import example.Start;

import java.util.List;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's hooks into the world: spawns, loot, the guide book, cats and creepers. */
class WorldHooksTest {
    /**
     * Search box for dropped books, spanning x and z from -100 to 100 and y from -10 to 10.
     */
    private static final AABB EVERYWHERE = new AABB(-100, -10, -100, 100, 10, 100);

    @BeforeAll
    static void load() {
        Host.load();
    }

    @Test
    void plainsAndOnlyPlainsSpawnMavericksOnTheGround() {
        EntityType<MaverickEntity> type = ModEntities.MAVERICK.get();
        // List.of equality means plains holds exactly this one entry, weight 10 in groups of 1 to
        // 2; a duplicate registration would fail it.
        assertEquals(List.of(new MobSpawnSettings.SpawnerData(type, 10, 1, 2)),
                BiomeModifications.buildBiome(ResourceLocation.parse("minecraft:plains")).getMobs(MobCategory.CREATURE));
        // Desert is the negative case: no creature entry may appear there.
        assertTrue(BiomeModifications.buildBiome(ResourceLocation.parse("minecraft:desert")).getMobs(MobCategory.CREATURE).isEmpty());
        assertEquals(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(type));
        assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnPlacements.getHeightmapType(type));
        ServerLevel level = new ServerLevel();
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, new BlockPos(0, 0, 0)));
        assertFalse(SpawnPlacements.checkSpawnRules(type, level, new BlockPos(0, 5, 0)));
    }

    @Test
    void endCityTreasureHoldsACollarInAboutOneChestInFive() {
        LootTable treasure = LootTable.build(ResourceLocation.parse("minecraft:chests/end_city_treasure"));
        LootTable dungeon = LootTable.build(ResourceLocation.parse("minecraft:chests/simple_dungeon"));
        // Seed 2018 fixes the draws, and both tables share this random, so the run repeats
        // exactly.
        RandomSource random = RandomSource.create(2018);
        int collars = 0;
        for (int chest = 0; chest < 4000; chest++) {
            List<ItemStack> loot = treasure.getRandomItems(random);
            // Each chest gives at most one stack, so collars counts the chests that hold a collar.
            assertTrue(loot.size() <= 1);
            collars += loot.stream().filter(s -> s.getItem() == Host.item("maverick_collar")).count();
            assertTrue(dungeon.getRandomItems(random).isEmpty());
        }
        // At one chest in five, 4000 chests expect 800 collars; the strict bounds accept 681 to
        // 919.
        assertTrue(collars > 4000 * 0.17 && collars < 4000 * 0.23, "collars: " + collars);
    }

    @Test
    void firstJoinGivesTheGuideBookOnceAndDropsItFromAFullInventory() {
        ServerLevel level = Start.newWorld();
        ServerPlayer reader = Start.join(level, "Reader");
        ItemStack book = reader.getInventory().items.get(0);
        assertEquals("maverick:guide", book.customData.getString("patchouli:book"));
        assertEquals("Maverick Guide", book.getHoverName().getString());

        // The second join sees only this saved tag, so the given-once mark must survive
        // saveWithoutId and load: no book is given and none is dropped.
        CompoundTag saved = reader.saveWithoutId(new CompoundTag());
        ServerLevel next = Start.newWorld();
        ServerPlayer again = new ServerPlayer(next, "Reader");
        again.load(saved);
        next.addNewPlayer(again);
        assertTrue(again.getInventory().items.stream().allMatch(ItemStack::isEmpty));
        assertTrue(next.getEntitiesOfClass(ItemEntity.class, EVERYWHERE).isEmpty());

        ServerPlayer packed = new ServerPlayer(next, "Packed");
        // Every main slot holds cod, so the book must come out as exactly one dropped item.
        packed.getInventory().items.replaceAll(slot -> new ItemStack(Items.COD));
        next.addNewPlayer(packed);
        List<ItemEntity> dropped = next.getEntitiesOfClass(ItemEntity.class, EVERYWHERE);
        assertEquals(1, dropped.size());
        assertEquals("maverick:guide", dropped.get(0).getItem().customData.getString("patchouli:book"));
    }

    @Test
    void orangeDyeTurnsACatIntoTheOwnersMaverickOrARedCat() {
        ServerLevel level = Start.newWorld();
        level.random = RandomSource.create(7);
        ServerPlayer owner = Start.join(level, "CatLover");
        ItemStack dye = Host.hold(owner, Items.ORANGE_DYE, 64);
        int converted = 0;
        for (int i = 0; i < 12; i++) {
            Cat cat = EntityType.CAT.create(level);
            // Cats sit 10 blocks apart on x, from 0 to 110, so one cat's box misses the mavericks
            // made from other cats.
            cat.moveTo(i * 10, 0, 5, 0f, 0f);
            cat.tame(owner);
            level.addFreshEntity(cat);
            owner.interactOn(cat, InteractionHand.MAIN_HAND);
            List<MaverickEntity> mavericks = level.getEntitiesOfClass(MaverickEntity.class, cat.getBoundingBox());
            // Removed means the cat was converted into the owner's maverick; a cat that stays must
            // have turned red instead.
            if (cat.isRemoved()) {
                converted++;
                assertEquals(1, mavericks.size());
                assertTrue(mavericks.get(0).isOwnedBy(owner));
            } else {
                assertTrue(mavericks.isEmpty());
                assertEquals(BuiltInRegistries.CAT_VARIANT.get(ResourceLocation.parse("red")), cat.getVariant().value());
            }
        }
        // Seed 7 gives a mix of outcomes, so both branches above get checked.
        assertTrue(converted > 0 && converted < 12, "both outcomes seen: " + converted);
        // One explosion per conversion and one smoke per red cat, so the two counts add up to 12.
        assertEquals(converted, level.particleLog.stream().filter(p -> p.type() == ParticleTypes.EXPLOSION).count());
        assertEquals(12 - converted, level.particleLog.stream().filter(p -> p.type() == ParticleTypes.SMOKE).count());
        // One dye is used per interaction over 12 interactions: 64 - 12 = 52.
        assertEquals(64 - 12, dye.getCount());

        // With instabuild set, the dye count must stay at 52.
        owner.getAbilities().instabuild = true;
        owner.interactOn(EntityType.CAT.create(level), InteractionHand.MAIN_HAND);
        assertEquals(64 - 12, dye.getCount());

        Cat plain = EntityType.CAT.create(level);
        // Cod used on an untamed cat is not consumed and does not change its tabby variant.
        ItemStack cod = Host.hold(owner, Items.COD, 1);
        owner.interactOn(plain, InteractionHand.MAIN_HAND);
        assertEquals(1, cod.getCount());
        assertEquals(BuiltInRegistries.CAT_VARIANT.get(ResourceLocation.parse("tabby")), plain.getVariant().value());

        // The hook must act on the server side only: on this client-side level the dye stays at 1
        // and the cat stays tabby.
        Level client = new Level(true);
        Player viewer = new Player(client, "Viewer") { };
        ItemStack clientDye = Host.hold(viewer, Items.ORANGE_DYE, 1);
        Cat seen = EntityType.CAT.create(client);
        viewer.interactOn(seen, InteractionHand.MAIN_HAND);
        assertEquals(1, clientDye.getCount());
        assertEquals(BuiltInRegistries.CAT_VARIANT.get(ResourceLocation.parse("tabby")), seen.getVariant().value());
    }

    @Test
    void creepersFleeFromAMaverick() {
        ServerLevel level = Start.newWorld();
        Host.spawn(level, 0, 0);
        Creeper creeper = EntityType.CREEPER.create(level);
        // The creeper starts 3 blocks along x; being past x 4 after 10 ticks means it moved at
        // least a block further away.
        creeper.moveTo(3, 0, 0, 0f, 0f);
        level.addFreshEntity(creeper);
        Start.tick(level, 10);
        assertTrue(creeper.getX() > 4, "creeper at " + creeper.position());
    }
}
