/*
 * Tests the three abilities a tamed Maverick gets from its owner's hand: the scan, the heal and
 * the collar transformation, along with the heal that starts with no item in hand. Each test
 * builds a fresh world with Start, places entities with Host and the add and cat helpers, and
 * makes the owner interact while holding an item in the main hand. It then advances ticks and
 * checks effects, cooldowns, item counts and the level's logged particles, sounds and overlay
 * messages. The add and cat helpers are static and package-visible, so MaverickCombatTest imports
 * them, and Host.load runs once before any test in the class.
 */
package net.lorlelio.maverick.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Start;

import java.util.EnumSet;
import java.util.List;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.entity.ai.PausedWhileScanning;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The scan, the heal and the transformation, started from the owner's hand or on their own. */
class MaverickAbilitiesTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeAll
    static void load() {
        Host.load();
    }

    /**
     * Creates an entity of the given type, moves it to (x, 0, z) with zero yaw and pitch and adds
     * it to the level. A null from type.create would throw at moveTo.
     */
    static <T extends LivingEntity> T add(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.moveTo(x, 0, z, 0f, 0f);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Puts a cat at (x, 0, 0) that is already tamed by owner, which gives the tests an ally of the
     * owner or a stranger's pet.
     */
    static Cat cat(ServerLevel level, Player owner, double x) {
        Cat cat = add(level, EntityType.CAT, x, 0);
        cat.tame(owner);
        return cat;
    }

    /**
     * Reads the newest client overlay message. With no message shown yet, size() - 1 is -1 and get
     * throws.
     */
    private static String lastMessage() {
        List<?> messages = Minecraft.getInstance().gui.overlayMessages;
        return messages.get(messages.size() - 1).toString();
    }

    /**
     * Counts every END_ROD particle logged so far in the level, so the totals in a test add up
     * across scans.
     */
    private static long endRods(ServerLevel level) {
        return level.particleLog.stream().filter(p -> p.type() == ParticleTypes.END_ROD).count();
    }

    /**
     * True if the sound appears anywhere in the level's log, not only as the latest entry.
     */
    private static boolean heard(ServerLevel level, SoundEvent sound) {
        return level.soundLog.stream().anyMatch(s -> s.sound() == sound);
    }

    @Test
    void scanMarksEnemiesInRangeAndCoolsDownForAMinute() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Seer");
        MaverickEntity maverick = Host.tamed(level, owner, 1, 0);
        Creeper near = add(level, EntityType.CREEPER, 12, 0);
        Creeper far = add(level, EntityType.CREEPER, 30, 0);
        // Two shards are held and the scan spends one, so a count of 1 afterwards also shows that
        // the refused tries below spend nothing.
        ItemStack shard = Host.hold(owner, Items.AMETHYST_SHARD, 2);
        owner.interactOn(maverick, HAND);
        assertEquals(1, shard.getCount());
        // 1200 ticks is one minute at twenty ticks per second.
        assertEquals(1200, maverick.getEyesCooldown());
        assertEquals(8, endRods(level));
        assertTrue(heard(level, SoundEvents.ENDER_EYE_LAUNCH));

        Start.tick(level, 20);
        // The creeper at 12 blocks is marked and slowed with Slowness II (amplifier 1), while the
        // one at 30 blocks is not, so the scan reaches somewhere between those distances.
        assertTrue(near.hasEffect(MobEffects.GLOWING));
        assertEquals(1, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(200, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration(), 1);
        assertFalse(far.hasEffect(MobEffects.GLOWING));
        assertTrue(owner.hasEffect(MobEffects.NIGHT_VISION));
        // A second interaction during the scan is refused with a message and keeps the shard.
        owner.interactOn(maverick, HAND);
        assertEquals("The Maverick is already scanning", lastMessage());
        assertEquals(1, shard.getCount());

        // With the owner moved away, no PausedWhileScanning goal runs while the scan lasts, and
        // 110 more ticks bring the scan state back to 0.
        owner.setPos(25, 0, 0);
        Start.tick(level, 5);
        assertTrue(maverick.goalSelector.getRunningGoals().stream().noneMatch(g -> g instanceof PausedWhileScanning));
        Start.tick(level, 110);
        assertEquals(0, maverick.getScanState());
        owner.interactOn(maverick, HAND);
        // Cooldown left is 1200 - (20 + 5 + 110) = 1065 ticks, and 1065 / 20 = 53.25, shown as 53
        // s.
        assertEquals("Scan ready in 53 s", lastMessage());
        assertEquals(1, shard.getCount());
        Start.tick(level, 1);
        // One tick later the PausedWhileScanning goal is among the running goals again.
        assertTrue(maverick.goalSelector.getRunningGoals().stream().anyMatch(g -> g instanceof PausedWhileScanning));

        // A second Maverick, used with the ancestral eye, gives the empowered scan: 24 end rods
        // instead of 8 and the portal-frame sound in place of the eye-launch one.
        MaverickEntity seer = Host.tamed(level, owner, 25, 2);
        ItemStack eye = Host.hold(owner, Host.item("ancestral_eye"), 1);
        owner.interactOn(seer, HAND);
        assertEquals(8 + 24, endRods(level));
        assertTrue(heard(level, SoundEvents.END_PORTAL_FRAME_FILL));
        assertTrue(seer.isScanEmpowered());
        // After the full 1200-tick cooldown the same Maverick scans again with 8 rods, and the eye
        // count is still 1, so neither scan spent the eye.
        Start.tick(level, 1200);
        owner.interactOn(seer, HAND);
        assertEquals(8 + 24 + 8, endRods(level));
        assertEquals(1, eye.getCount());
    }

    @Test
    void healGivesRegenerationToTheMaverickItsOwnerAndAlliesOnly() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Healed");
        ServerPlayer stranger = Start.join(level, "Stranger");
        MaverickEntity maverick = Host.tamed(level, owner, 1, 0);
        Cat ownersCat = cat(level, owner, 2);
        Cat strangersCat = cat(level, stranger, 3);
        ItemStack apple = Host.hold(owner, Items.GOLDEN_APPLE, 1);
        // The golden apple is used up. Twenty ticks later the Maverick, its owner and the owner's
        // cat each have Regeneration III (amplifier 2) for about 400 ticks, and the stranger and
        // the stranger's cat have none.
        owner.interactOn(maverick, HAND);
        assertTrue(apple.isEmpty());
        Start.tick(level, 20);
        for (LivingEntity healed : List.of(maverick, owner, ownersCat)) {
            MobEffectInstance regeneration = healed.getEffect(MobEffects.REGENERATION);
            assertEquals(2, regeneration.getAmplifier());
            assertEquals(400, regeneration.getDuration(), 1, "ticked once after it was given");
        }
        assertFalse(strangersCat.hasEffect(MobEffects.REGENERATION));
        assertFalse(stranger.hasEffect(MobEffects.REGENERATION));
        // At 37 ticks in total the heal is over and its 600-tick cooldown, thirty seconds, has
        // begun.
        Start.tick(level, 17);
        assertFalse(maverick.isHealing());
        assertEquals(600, maverick.getHealCooldown());

        // Once the cooldown has passed, an owner at 8 health one block from the Maverick makes it
        // heal within a tick with no item held. This heal gives Regeneration II (amplifier 1) for
        // about 200 ticks, weaker than the one from the apple.
        Start.tick(level, 600);
        maverick.setPos(1, 0, 0);
        owner.setPos(0, 0, 0);
        owner.setHealth(8f);
        Start.tick(level, 1);
        assertTrue(maverick.isHealing());
        Start.tick(level, 19);
        assertEquals(1, owner.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(200, owner.getEffect(MobEffects.REGENERATION).getDuration(), 1);
    }

    @Test
    void collarFromTheOwnerTransformsATamedMaverickIntoPhaseTwo() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Collared");
        ServerPlayer stranger = Start.join(level, "Thief");
        MaverickEntity wild = Host.spawn(level, 3, 0);
        MaverickEntity maverick = Host.tamed(level, owner, 1, 0);
        ItemStack collar = Host.hold(owner, Host.item("maverick_collar"), 1);
        // Neither refused try spends a collar: the owner's on a wild Maverick, and the stranger's
        // on a Maverick it does not own.
        owner.interactOn(wild, HAND);
        ItemStack strangers = Host.hold(stranger, Host.item("maverick_collar"), 1);
        stranger.interactOn(maverick, HAND);
        Start.tick(level, 1);
        assertEquals(1, collar.getCount());
        assertEquals(1, strangers.getCount());
        assertFalse(wild.isTransforming() || maverick.isTransforming());

        // The one-element array lets the anonymous goal read a flag the test flips. At priority 0
        // the goal holds the JUMP flag whenever canUse returns true.
        boolean[] swimming = {false};
        maverick.goalSelector.addGoal(0, new Goal() {
            {
                setFlags(EnumSet.of(Goal.Flag.JUMP));
            }

            @Override
            public boolean canUse() {
                return swimming[0];
            }
        });
        owner.interactOn(maverick, HAND);
        assertTrue(collar.isEmpty());
        Start.tick(level, 50);
        // Fifty ticks in, the transformation is still running and phase 2 has not been reached.
        assertTrue(maverick.isTransforming());
        assertFalse(maverick.isPhase2());
        // Floating, as in water, takes the jump flag and cuts the transformation off; it starts again.
        swimming[0] = true;
        Start.tick(level, 1);
        assertFalse(maverick.isTransforming());
        swimming[0] = false;
        // After the interruption the transformation starts over, and 101 ticks are enough for it
        // to finish.
        Start.tick(level, 101);
        assertTrue(maverick.isPhase2());
        assertFalse(maverick.isTransforming());
        // Phase 2 raises max health from the base 60 to 100 and attack damage from 8 to 12, the
        // base values that FabricLoadTest checks.
        assertEquals(100f, maverick.getMaxHealth());
        assertEquals(12.0, maverick.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertFalse(wild.isPhase2());
    }
}
