/*
 * Casts a regeneration heal over the entity, its owner and their allies. The heal starts on a
 * manual request, which skips the cooldown, the attacking check and the distance and health test.
 * It can also start automatically when the tamed, non-sitting entity is within 6 blocks of its
 * owner and either of them is below half health. start consumes the request and locks the heal
 * tier for this cast. tick applies the heal once on the server and emits heart particles. stop
 * clears the healing state and sets the cooldown that canUse reads. The owner cached in canUse is
 * used by every later step.
 */
package net.lorlelio.maverick.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModParticles;
import net.lorlelio.maverick.util.MaverickFx;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class MaverickHealGoal extends Goal {
    private final MaverickEntity entity;
    private LivingEntity owner;

    private int healDurationTimer = 0;
    private int currentHealTier = 0;

    /**
     * stop writes this value and canUse reads it back through getHealCooldown.
     */
    private static final int COOLDOWN_TICKS = MaverickEntity.HEAL_COOLDOWN_TICKS;
    private static final int ANIMATION_DURATION = 36;

    /**
     * This is 6 blocks squared, compared against distanceToSqr so no square root is needed.
     */
    private static final double TRIGGER_DISTANCE_SQR = 36.0;
    private static final double AOE_RADIUS = 8.0D;
    private static final int HEARTS_PER_BURST = 12;
    private static final int HEART_BURST_EVERY = 6;

    private static final boolean DEBUG = false;

    public MaverickHealGoal(MaverickEntity entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        boolean manual = this.entity.shouldActivateHeal();
        // A manual request ignores the cooldown; an automatic heal needs it to be zero.
        if (this.entity.getHealCooldown() > 0 && !manual) {
            return false;
        }

        if (this.entity.isTame() && !this.entity.isOrderedToSit()) {
            this.owner = this.entity.getOwner();

            if (this.owner == null) {
                // An unservable manual request is cleared here so it does not linger and fire
                // later when the owner returns.
                if (manual) this.entity.setActivateHeal(false);
                return false;
            }

            // Automatic heals wait until combat ends, but a manual request still goes through
            // while attacking.
            if (!manual && this.entity.isAttacking()) return false;

            if (manual) return true;

            boolean isClose = this.entity.distanceToSqr(this.owner) <= TRIGGER_DISTANCE_SQR;
            if (!isClose) return false;

            // The comparison is strict. With 20 max health, 9.5 qualifies but exactly 10 does not.
            boolean ownerLow = this.owner.getHealth() < this.owner.getMaxHealth() * 0.5F;
            boolean selfLow = this.entity.getHealth() < this.entity.getMaxHealth() * 0.5F;

            return ownerLow || selfLow;
        }

        // An untamed or sitting entity drops any manual request instead of keeping it pending.
        if (manual) this.entity.setActivateHeal(false);
        return false;
    }

    @Override
    public void start() {
        MaverickFx.sound(this.entity, SoundEvents.AMETHYST_BLOCK_CHIME, 1.0F, 1.2F);
        MaverickFx.scatterRing(this.entity, ModParticles.HEALING_HEART.get(), AOE_RADIUS, HEARTS_PER_BURST, 1.2D);

        this.healDurationTimer = 0;

        // Consume Flags & Lock Tier
        if (this.entity.shouldActivateHeal()) {
            // The tier must be read before the flag and tier are reset below. An automatic cast
            // always uses tier 0, even if a tier was stored.
            this.currentHealTier = this.entity.getHealTier();
        } else {
            this.currentHealTier = 0;
        }
        // Clearing the request and tier here stops the same request from restarting the goal, and
        // a later request must set its tier again.
        this.entity.setActivateHeal(false);
        this.entity.setHealTier(0);

        this.entity.setHealing(true);
        this.entity.getNavigation().stop();

        if (this.entity.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.HEART,
                    this.entity.getX(), this.entity.getY() + 1.0D, this.entity.getZ(),
                    3, 0.3D, 0.2D, 0.3D, 0.0D);
        }
    }

    @Override
    public void stop() {
        this.entity.setHealing(false);
        // The cooldown is set on every stop, including casts cut short by the owner dying.
        this.entity.setHealCooldown(COOLDOWN_TICKS);
    }

    @Override
    public boolean canContinueToUse() {
        // canUse guarantees a non-null owner at start, so this mainly ends the cast early if the
        // owner dies within the 36 ticks.
        return this.healDurationTimer < ANIMATION_DURATION &&
                this.owner != null && this.owner.isAlive();
    }

    @Override
    public void tick() {
        // The timer starts at 1. If the cast ends before tick 20, no regeneration is applied but
        // the cooldown is still set.
        this.healDurationTimer++;

        if (this.owner != null) {
            this.entity.getLookControl().setLookAt(this.owner, 30.0F, 30.0F);
        }

        // Apply Healing Effects
        if (this.healDurationTimer == 20 && !this.entity.level().isClientSide) {
            // Healing happens exactly once per cast, at tick 20 of 36, and only on the server.
            applyAoEHealing();
        }

        // Visuals
        if (this.healDurationTimer % HEART_BURST_EVERY == 0) {
            // Rings fall on ticks 6, 12, up to 36, giving six rings plus the one from start.
            MaverickFx.scatterRing(this.entity, ModParticles.HEALING_HEART.get(), AOE_RADIUS, HEARTS_PER_BURST, 1.2D);
        }

        // Idle Particles
        if (this.healDurationTimer % 5 == 0 && this.entity.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.HEART,
                    this.entity.getX(), this.entity.getY() + 0.5D, this.entity.getZ(),
                    1, 0.5D, 0.2D, 0.5D, 0.0D);
        }
    }

    private void applyAoEHealing() {
        // The 8-block inflation makes a box, so targets near its corners are farther than 8 blocks
        // away.
        AABB searchBox = this.entity.getBoundingBox().inflate(AOE_RADIUS);
        List<LivingEntity> nearbyEntities = this.entity.level().getEntitiesOfClass(LivingEntity.class, searchBox);

        // Tier 0: amplifier 1 (10s)
        // Tier 1: amplifier 1 (15s)
        // Tier 2: amplifier 2 (20s)
        int duration = 200;
        int amplifier = 1;

        if (this.currentHealTier == 1) {
            duration = 300;
        } else if (this.currentHealTier == 2) {
            duration = 400;
            amplifier = 2;
        }

        if (this.entity.isPhase2()) {
            // For example, tier 2 in phase 2 gives 500 ticks at amplifier 2, which is Regeneration
            // III.
            duration += 100;
        }

        MobEffectInstance regenEffect = new MobEffectInstance(MobEffects.REGENERATION, duration, amplifier);

        for (LivingEntity target : nearbyEntities) {
            // Everything else in the box, including hostile mobs and unrelated players, is
            // skipped.
            if (target == this.entity || target == this.owner || isAllied(target)) {
                // Each target receives its own instance built from the shared template.
                target.addEffect(new MobEffectInstance(regenEffect));

                if (target.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.HEART,
                            target.getX(), target.getEyeY() + 0.8D, target.getZ(),
                            3, 0.5D, 0.2D, 0.5D, 0.0D);
                }
            }
        }
    }

    private boolean isAllied(LivingEntity target) {
        if (this.entity.isAlliedTo(target)) return true;
        if (target instanceof TamableAnimal tamable) {
            // A pet counts as allied only if it belongs to the same owner as this entity.
            return tamable.isOwnedBy(this.owner);
        }
        return false;
    }
}
