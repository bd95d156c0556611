/*
 * Checks Seven Lives for a Maverick set to phase 2. A cancelled lethal hit leaves the saved entity
 * in the state assertSaved checks, starts a 3000-tick cooldown on the Maverick, and logs a totem
 * particle and sound. The tests also cover a second lethal hit during the cooldown, a Maverick not
 * set to phase 2, a player who is not the owner, an owner 20 blocks from their Maverick, and which
 * client sees the popup and message.
 */
package net.lorlelio.maverick.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Start;

import java.util.List;

import net.lorlelio.maverick.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Seven Lives: a phase 2 Maverick cancels a lethal hit on itself or on its owner nearby. */
class SevenLivesTest {
    @BeforeAll
    static void load() {
        Host.load();
    }

    /**
     * Tames a Maverick to owner at (x, 0) and sets phase 2 directly, without the collar.
     */
    private static MaverickEntity phase2(ServerLevel level, ServerPlayer owner, double x) {
        MaverickEntity maverick = Host.tamed(level, owner, x, 0);
        maverick.setPhase2(true);
        return maverick;
    }

    /**
     * A saved entity is alive at exactly 1 health, with Absorption IV, Regeneration II, fire
     * resistance and resistance.
     */
    private static void assertSaved(LivingEntity saved) {
        assertTrue(saved.isAlive());
        assertEquals(1f, saved.getHealth());
        assertEquals(3, saved.getEffect(MobEffects.ABSORPTION).getAmplifier());
        assertEquals(1, saved.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertTrue(saved.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertTrue(saved.hasEffect(MobEffects.DAMAGE_RESISTANCE));
    }

    @Test
    void aLethalHitOnAPhaseTwoMaverickIsCancelledOncePerCooldown() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Witness");
        MaverickEntity maverick = phase2(level, owner, 2);
        maverick.hurt(maverick.damageSources().generic(), 500f);
        assertSaved(maverick);
        // 3000 ticks is two and a half minutes.
        assertEquals(3000, maverick.getSevenLivesCooldown());
        assertTrue(level.particleLog.stream().anyMatch(p -> p.type() == ParticleTypes.TOTEM_OF_UNDYING));
        assertTrue(level.soundLog.stream().anyMatch(s -> s.sound() == SoundEvents.TOTEM_USE));
        // The client's item-activation popup shows the collar.
        assertEquals(Host.item("maverick_collar"), Minecraft.getInstance().gameRenderer.itemActivation.getItem());

        // A second lethal hit during the cooldown kills the Maverick, and a tamed Maverick that is
        // not in phase 2 is not saved either.
        maverick.hurt(maverick.damageSources().generic(), 500f);
        assertFalse(maverick.isAlive());
        MaverickEntity young = Host.tamed(level, owner, -2, 0);
        young.hurt(young.damageSources().generic(), 500f);
        assertFalse(young.isAlive());
    }

    @Test
    void theOwnerDyingNearbyIsSavedAndToldOthersAreNot() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Saved");
        ServerPlayer bystander = Start.join(level, "Bystander");
        MaverickEntity maverick = phase2(level, owner, 10);
        // The bystander stands one block from the Maverick but is not its owner, so the hit kills
        // them and no cooldown starts.
        bystander.setPos(10, 0, 1);
        bystander.hurt(bystander.damageSources().generic(), 100f);
        assertFalse(bystander.isAlive());
        assertEquals(0, maverick.getSevenLivesCooldown());

        owner.hurt(owner.damageSources().generic(), 100f);
        assertSaved(owner);
        assertEquals(3000, maverick.getSevenLivesCooldown());
        assertEquals(Host.item("maverick_collar"), Minecraft.getInstance().gameRenderer.itemActivation.getItem());
        List<?> messages = Minecraft.getInstance().gui.overlayMessages;
        assertEquals("Your Maverick spent one of its Seven Lives to save you", messages.get(messages.size() - 1).toString());

        ServerPlayer far = Start.join(level, "Far");
        far.setPos(-20, 0, 0);
        // Far's own phase 2 Maverick is at x = 0, 20 blocks from Far, and does not save them.
        phase2(level, far, 0);
        far.hurt(far.damageSources().generic(), 100f);
        assertFalse(far.isAlive());

        ServerPlayer other = Start.join(level, "Other");
        MaverickEntity guard = phase2(level, other, 3);
        // The popup is cleared and the message count recorded so that the save of Other can be
        // shown to leave both untouched. The totem particle is found at the guard's x.
        Minecraft.getInstance().gameRenderer.itemActivation = null;
        int shown = messages.size();
        other.hurt(other.damageSources().generic(), 100f);
        assertSaved(other);
        assertEquals(null, Minecraft.getInstance().gameRenderer.itemActivation, "no popup on another player's client");
        assertEquals(shown, messages.size());
        assertTrue(level.particleLog.stream().anyMatch(p -> p.type() == ParticleTypes.TOTEM_OF_UNDYING && p.x() == guard.getX()));
    }
}
