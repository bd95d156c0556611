/*
 * Checks the care side of a Maverick in fresh test worlds: taming with salmon, healing with fish,
 * the owner's sit toggle, placing one Maverick with the spawn egg, and a save and load round trip.
 * The round trip writes a Maverick with saveWithoutId into a new tag and loads it into a newly
 * created entity. It must keep phase 2, the cooldowns, the empowered scan, the owner and a
 * transformation that was started but not finished. Host spawns or tames Mavericks and puts items
 * in a player's hand, and the particles helper counts the level's logged particles by type.
 */
package net.lorlelio.maverick.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Start;

import java.util.List;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Taming, feeding, sitting, the spawn egg, and a save and load. */
class MaverickCareTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeAll
    static void load() {
        Host.load();
    }

    /**
     * Counts the logged particles of one type since the level was created.
     */
    private static long particles(ServerLevel level, SimpleParticleType type) {
        return level.particleLog.stream().filter(p -> p.type() == type).count();
    }

    @Test
    void salmonTamesOneTimeInThreeAndSpendsOneSalmonATry() {
        ServerLevel level = Start.newWorld();
        ServerPlayer player = Start.join(level, "Tamer");
        MaverickEntity maverick = Host.spawn(level, 2, 0);
        ItemStack salmon = Host.hold(player, Items.SALMON, 64);
        // Each try spends one salmon, so 64 - tries are left. Each failed try logs one SMOKE
        // particle and the taming try logs a HEART, which gives tries - 1 smoke.
        int tries = 0;
        while (!maverick.isTame()) {
            player.interactOn(maverick, HAND);
            tries++;
        }
        assertEquals(64 - tries, salmon.getCount());
        assertTrue(maverick.isOwnedBy(player));
        assertTrue(maverick.isOrderedToSit());
        assertEquals(tries - 1, particles(level, ParticleTypes.SMOKE));
        assertEquals(1, particles(level, ParticleTypes.HEART));

        // With instabuild on, a try on another wild Maverick leaves the salmon count unchanged.
        player.getAbilities().instabuild = true;
        MaverickEntity wild = Host.spawn(level, -2, 0);
        player.interactOn(wild, HAND);
        assertEquals(64 - tries, salmon.getCount());
    }

    @Test
    void fishHealsAHurtMaverickAndTheOwnerTogglesSitting() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Owner");
        ServerPlayer friend = Start.join(level, "Friend");
        MaverickEntity maverick = Host.tamed(level, owner, 2, 0);
        // At 40 health, a cod given by a player who is not the owner heals 5, to 45, and spends
        // one cod.
        maverick.setHealth(40f);
        ItemStack cod = Host.hold(friend, Items.COD, 3);
        friend.interactOn(maverick, HAND);
        assertEquals(45f, maverick.getHealth());
        assertEquals(2, cod.getCount());

        // At 60 health the friend's click does not leave it sitting, but the owner's click with a
        // cod toggles sitting on.
        maverick.setHealth(60f);
        friend.interactOn(maverick, HAND);
        assertFalse(maverick.isOrderedToSit());
        Host.hold(owner, Items.COD, 1);
        owner.interactOn(maverick, HAND);
        assertTrue(maverick.isOrderedToSit());
        owner.setShiftKeyDown(true);
        owner.interactOn(maverick, HAND);
        assertTrue(maverick.isOrderedToSit(), "a sneaking owner does not toggle");
        owner.setShiftKeyDown(false);
        // With an empty hand, each click from the owner toggles sitting.
        owner.setItemInHand(HAND, ItemStack.EMPTY);
        owner.interactOn(maverick, HAND);
        assertFalse(maverick.isOrderedToSit());
        owner.interactOn(maverick, HAND);
        assertTrue(maverick.isOrderedToSit());

        // A sitting Maverick keeps its sitting pose and exact position for 200 ticks while its
        // owner is 30 blocks away. The positions are compared through their string form.
        owner.setPos(30, 0, 0);
        Vec3 before = maverick.position();
        Start.tick(level, 200);
        assertTrue(maverick.isInSittingPose());
        assertEquals(before.toString(), maverick.position().toString());
    }

    @Test
    void spawnEggAddsOneMaverickOnTheClickedGround() {
        ServerLevel level = Start.newWorld();
        ServerPlayer player = Start.join(level, "Egg");
        ItemStack egg = Host.hold(player, Host.item("maverick_spawn_egg"), 2);
        // Using the egg on the block at (4, -1, 2) places the Maverick on top of it at the block
        // centre, (4.5, 0, 2.5), and spends one of the two eggs.
        egg.getItem().useOn(new UseOnContext(player, HAND, new BlockPos(4, -1, 2)));
        // The box spans 100 by 10 by 100 blocks around the origin, so a second Maverick placed
        // near the click would also be counted.
        List<MaverickEntity> spawned = level.getEntitiesOfClass(MaverickEntity.class, new AABB(-50, -5, -50, 50, 5, 50));
        assertEquals(1, spawned.size());
        assertEquals("(4.50, 0.00, 2.50)", spawned.get(0).position().toString());
        assertEquals(1, egg.getCount());
    }

    @Test
    void phaseTwoCooldownsEmpoweredScanAndPendingTransformationSurviveASave() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Keeper");
        MaverickEntity maverick = Host.tamed(level, owner, 2, 0);
        Host.hold(owner, Host.item("maverick_collar"), 1);
        // The collar and 101 ticks give phase 2, the ancestral eye then gives an empowered scan,
        // and tryActivateSevenLives on the Maverick itself starts the 3000-tick cooldown.
        owner.interactOn(maverick, HAND);
        Start.tick(level, 101);
        Host.hold(owner, Host.item("ancestral_eye"), 1);
        owner.interactOn(maverick, HAND);
        maverick.tryActivateSevenLives(maverick);
        maverick.setHealCooldown(321);
        maverick.setPounceCooldown(45);
        maverick.setHealth(100f);

        MaverickEntity loaded = ModEntities.MAVERICK.get().create(level);
        loaded.load(maverick.saveWithoutId(new CompoundTag()));
        assertTrue(loaded.isPhase2());
        assertEquals(List.of(100f, 100f), List.of(loaded.getHealth(), loaded.getMaxHealth()));
        assertEquals(12.0, loaded.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // The eyes cooldown must match the original, and being above 1100 shows it was not reset.
        // Seven Lives keeps 3000 and the set heal and pounce values come back as they were.
        assertEquals(List.of(maverick.getEyesCooldown(), 3000, 321, 45),
                List.of(loaded.getEyesCooldown(), loaded.getSevenLivesCooldown(), loaded.getHealCooldown(), loaded.getPounceCooldown()));
        assertTrue(loaded.getEyesCooldown() > 1100);
        assertTrue(loaded.isScanEmpowered());
        assertTrue(loaded.isOwnedBy(owner));

        // A Maverick saved 40 ticks into its transformation loads as not transforming but flagged
        // to start it. Once it is added to the level, one tick starts it again at action tick 1.
        MaverickEntity midway = Host.tamed(level, owner, -2, 0);
        Host.hold(owner, Host.item("maverick_collar"), 1);
        owner.interactOn(midway, HAND);
        Start.tick(level, 40);
        assertTrue(midway.isTransforming());
        MaverickEntity reloaded = ModEntities.MAVERICK.get().create(level);
        reloaded.load(midway.saveWithoutId(new CompoundTag()));
        assertFalse(reloaded.isTransforming());
        assertTrue(reloaded.shouldActivateTransform());
        level.addFreshEntity(reloaded);
        Start.tick(level, 1);
        assertEquals(1, reloaded.getActionTick());
        assertTrue(reloaded.isTransforming());
    }
}
