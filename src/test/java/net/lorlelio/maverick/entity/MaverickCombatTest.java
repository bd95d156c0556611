/*
 * Checks how a Maverick fights in fresh test worlds: its melee swings and the heavy strike in
 * phase 2, the pounce and its cooldown, dropping a target it cannot see or get closer to, and
 * which entities around its owner it takes as targets. Targets are creepers made by dummy, and the
 * attack goal is detected by scanning the goal selector's running goals. The add and cat helpers
 * come from MaverickAbilitiesTest.
 */
package net.lorlelio.maverick.entity;

import static net.lorlelio.maverick.entity.MaverickAbilitiesTest.add;
import static net.lorlelio.maverick.entity.MaverickAbilitiesTest.cat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Start;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.entity.ai.MaverickAttackGoal;
import net.lorlelio.maverick.client.particle.ShadowScratchParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Melee swings, the heavy strike, the pounce, and whom the Maverick takes as a target. */
class MaverickCombatTest {
    @BeforeAll
    static void load() {
        Host.load();
    }

    /** A creeper that stands still, so only the Maverick's hits move it. */
    private static Creeper dummy(ServerLevel level, double x, double z, float health) {
        Creeper creeper = add(level, EntityType.CREEPER, x, z);
        creeper.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        // Max health is raised before setHealth, since setHealth is clamped to the current
        // maximum. A target of 1000 would otherwise be cut to the creeper's default of 20.
        creeper.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        creeper.setHealth(health);
        return creeper;
    }

    /**
     * True while any MaverickAttackGoal is among the running goals.
     */
    private static boolean attacking(MaverickEntity maverick) {
        return maverick.goalSelector.getRunningGoals().stream().anyMatch(g -> g instanceof MaverickAttackGoal);
    }

    @Test
    void swingsHitWhatIsInFrontAndEveryFourthSwingInPhaseTwoIsHeavy() {
        ServerLevel level = Start.newWorld();
        MaverickEntity maverick = Host.spawn(level, 0, 0);
        Creeper creeper = dummy(level, 0, 2, 20);
        maverick.setTarget(creeper);
        Start.tick(level, 12);
        // Two swings at the base 8 damage take the 20-health creeper down to 4 within 12 ticks.
        assertEquals(4f, creeper.getHealth());

        MaverickEntity fighter = Host.spawn(level, 40, 0);
        fighter.setPhase2(true);
        // Off the pounce: the knockback puts the target in pounce range, and a pounce would cut the swing.
        fighter.setPounceCooldown(10_000);
        Creeper target = dummy(level, 40, 2, 1000);
        fighter.setTarget(target);
        List<Float> hits = new ArrayList<>();
        Set<String> scratches = new HashSet<>();
        float health = target.getHealth();
        // Each drop in the target's health counts as one hit. The loop stops at eight hits or
        // after 300 ticks.
        for (int tick = 0; tick < 300 && hits.size() < 8; tick++) {
            Start.tick(level, 1);
            // Each tick it collects the sprite paths of the ShadowScratchParticle instances alive
            // on the client, and both the plain and the inverted scratch must appear.
            Minecraft.getInstance().particleEngine.particles.stream().filter(p -> p instanceof ShadowScratchParticle)
                    .forEach(p -> scratches.add(((ShadowScratchParticle) p).getSprite().getPath()));
            if (target.getHealth() < health) {
                hits.add(health - target.getHealth());
                health = target.getHealth();
            }
        }
        assertEquals(List.of(8f, 8f, 8f, 8f, 8f, 8f, 16f, 16f), hits);
        // The target started at z = 2 in front of the fighter at z = 0, so a z above 3 shows it
        // was pushed away.
        assertTrue(target.getZ() > 3, "the heavy strike knocks back");
        assertEquals(Set.of("textures/particle/shadow_scratch.png", "textures/particle/shadow_scratch_inverted.png"), scratches);
    }

    @Test
    void pouncesOnATargetFiveBlocksAwayThenCoolsDown() {
        ServerLevel level = Start.newWorld();
        MaverickEntity maverick = Host.spawn(level, 0, 0);
        Creeper creeper = dummy(level, 0, 5, 20);
        maverick.setTarget(creeper);
        Start.tick(level, 1);
        // With the target five blocks away, the pounce starts on the first tick as state 1. The
        // loop then counts ticks until the state returns to 0.
        assertEquals(1, maverick.getPounceState());
        int ticks = 1;
        while (maverick.getPounceState() != 0) {
            Start.tick(level, 1);
            ticks++;
        }
        assertTrue(ticks > 12 && ticks <= 47, "crouch, leap, land: " + ticks);
        // 160 ticks is an eight-second cooldown. The creeper lost at least 8 of its 20 health and
        // was pushed past its starting z of 5.
        assertEquals(160, maverick.getPounceCooldown());
        assertTrue(creeper.getHealth() <= 12f);
        assertTrue(creeper.getZ() > 5, "knocked back");
    }

    @Test
    void aTargetOutOfSightIsSetAsideAndOneNotApproachedLater() {
        ServerLevel level = Start.newWorld();
        MaverickEntity maverick = Host.spawn(level, 0, 0);
        maverick.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        Creeper hidden = dummy(level, 0, 9, 20);
        // The box from x -3 to 3 and z 4 to 5 stands between the Maverick at z 0 and the target at
        // z 9, and with zero speed the Maverick cannot move around it.
        level.walls.add(new AABB(-3, 0, 4, 3, 4, 5));
        maverick.setTarget(hidden);
        Start.tick(level, 5);
        assertTrue(attacking(maverick));
        // The attack goal is running by tick 5 and has stopped by tick 65 because the target
        // cannot be seen.
        Start.tick(level, 60);
        assertFalse(attacking(maverick));

        MaverickEntity stuck = Host.spawn(level, 40, 0);
        stuck.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        Creeper away = dummy(level, 40, 9, 20);
        stuck.setTarget(away);
        // With no wall, a Maverick that cannot move is still attacking at 65 ticks but has given
        // up by 105, since it never gets closer.
        Start.tick(level, 65);
        assertTrue(attacking(stuck));
        Start.tick(level, 40);
        assertFalse(attacking(stuck));
    }

    @Test
    void defendsAndJoinsTheOwnerButNeverTurnsOnTheOwnerOrItsPets() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Boss");
        MaverickEntity maverick = Host.tamed(level, owner, 1, 0);
        Cat pet = cat(level, owner, -1);
        Creeper attacker = dummy(level, 0, 3, 20);

        // Hits from the owner on the Maverick and on its pet, and from the pet on the Maverick,
        // leave it with no target.
        maverick.hurt(owner.damageSources().mobAttack(owner), 1f);
        pet.hurt(owner.damageSources().mobAttack(owner), 1f);
        maverick.hurt(pet.damageSources().mobAttack(pet), 1f);
        Start.tick(level, 2);
        assertNull(maverick.getTarget());

        // Within one tick of the creeper hurting the owner, the Maverick targets that creeper.
        owner.hurt(attacker.damageSources().mobAttack(attacker), 1f);
        Start.tick(level, 1);
        assertEquals(attacker, maverick.getTarget());

        Creeper prey = dummy(level, 0, -30, 20);
        maverick.setTarget(null);
        // After the target is cleared, a creeper the owner hits becomes the target even though it
        // is 30 blocks away, beyond the follow range of 20.
        prey.hurt(owner.damageSources().mobAttack(owner), 1f);
        Start.tick(level, 1);
        assertNotEquals(attacker, maverick.getTarget());
        assertEquals(prey, maverick.getTarget());
    }
}
