/*
 * Runs a timed scan that reveals hostile mobs around the entity. It starts when the entity's eyes
 * request is set and the entity is alive, then runs for 122 ticks in three stages: start, loop and
 * end. On each tick it publishes progress and a scan state (1, 2, 3, and 0 after stopping) for the
 * entity to read. During the loop it scans every fifth tick. Each scan gives the owner night
 * vision and, on the server only, puts glowing and slowness on every Enemy in range. Sounds mark
 * the start of the scan, every 20 loop ticks, and the end of the loop.
 */
package net.lorlelio.maverick.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickFx;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;

public class MaverickEyesGoal extends Goal {

    private final MaverickEntity entity;
    private LivingEntity owner;
    private int currentTick;

    private static final int START_DURATION = 7;
    private static final int LOOP_DURATION = 100;
    private static final int END_DURATION = 15;
    private static final int TOTAL_DURATION = START_DURATION + LOOP_DURATION + END_DURATION; // 122

    private static final double BASE_RANGE = 20.0D;
    private static final double EMPOWERED_RANGE = 40.0D;
    private static final int BASE_EFFECT_DURATION = 200;

    public MaverickEyesGoal(MaverickEntity entity) {
        this.entity = entity;
        // With an empty flag set the goal claims no control, so it runs beside movement and look
        // goals rather than displacing them.
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        return this.entity.shouldActivateEyes() && this.entity.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        // Only the tick count ends the scan; neither the entity dying nor the request flag is
        // checked again once it has started.
        return this.currentTick < TOTAL_DURATION;
    }

    @Override
    public void start() {
        this.currentTick = 0;
        this.owner = this.entity.getOwner();
        // The request is consumed here, so one request yields exactly one scan instead of
        // restarting it after stop.
        this.entity.setActivateEyes(false);
        this.entity.setScanState(1);
        this.entity.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.entity.setActionProgress(0, 0);
        this.entity.setScanState(0);
        this.currentTick = 0;
    }

    @Override
    public void tick() {
        // Incrementing first makes the first tick 1, so the last tick handled is 122, after which
        // canContinueToUse fails.
        this.currentTick++;
        this.entity.setActionProgress(this.currentTick, TOTAL_DURATION);

        if (this.currentTick == 1) {
            MaverickFx.sound(this.entity, SoundEvents.BEACON_ACTIVATE, 0.8F, 1.5F);
        }

        // Clicks play on loop ticks 8 to 107 that are multiples of 20, which are 20, 40, 60, 80
        // and 100, five in all.
        if (this.currentTick > START_DURATION && this.currentTick <= (START_DURATION + LOOP_DURATION) && this.currentTick % 20 == 0) {
            MaverickFx.sound(this.entity, SoundEvents.SCULK_CLICKING, 0.5F, 1.8F);
        }

        if (this.currentTick == (START_DURATION + LOOP_DURATION)) {
            MaverickFx.sound(this.entity, SoundEvents.BEACON_DEACTIVATE, 0.6F, 1.6F);
        }

        // State 2 holds from tick 8 through 107 and state 3 from tick 108 until stop resets it to
        // 0.
        if (this.currentTick == START_DURATION + 1) {
            this.entity.setScanState(2);
        }
        if (this.currentTick == START_DURATION + LOOP_DURATION + 1) {
            this.entity.setScanState(3);
        }

        // The window is ticks 7 to 107, and tick 7 is not a multiple of 5, so scans fall on ticks
        // 10, 15, and so on up to 105, twenty in all.
        if (this.currentTick >= START_DURATION && this.currentTick <= (START_DURATION + LOOP_DURATION)) {
            if (this.currentTick % 5 == 0) {
                this.performScanAndEffects();
            }
        }
    }

    private void performScanAndEffects() {
        // Range stacks but duration does not. Base is 20, empowered is 40, and phase 2 doubles
        // either to 40 or 80. Duration is 200 ticks, or 400 if either condition holds, never 800.
        double currentRange = this.entity.isScanEmpowered() ? EMPOWERED_RANGE : BASE_RANGE;

        if (this.entity.isPhase2()) {
            currentRange *= 2.0D;
        }

        int durationMultiplier = (this.entity.isScanEmpowered() || this.entity.isPhase2()) ? 2 : 1;
        int finalEffectDuration = BASE_EFFECT_DURATION * durationMultiplier;

        // The owner is re-read on every scan. A null owner only skips night vision, and the extra
        // 40 ticks keep night vision outlasting the enemy effects, for example 240 against 200.
        this.owner = this.entity.getOwner();
        if (this.owner != null) {
            this.owner.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, finalEffectDuration + 40, 0, false, false));
        }

        // The ServerLevel cast below depends on this guard.
        if (!this.entity.level().isClientSide()) {
            AABB searchBox = this.entity.getBoundingBox().inflate(currentRange);
            // Inflating on every axis searches a box, not a sphere, so mobs up to the full range
            // above and below are also caught.
            List<LivingEntity> enemies = this.entity.level().getEntitiesOfClass(LivingEntity.class, searchBox,
                    e -> e instanceof Enemy);

            ServerLevel serverLevel = (ServerLevel) this.entity.level();

            for (LivingEntity enemy : enemies) {
                enemy.addEffect(new MobEffectInstance(MobEffects.GLOWING, finalEffectDuration, 0, false, false));
                // Amplifier 1 is Slowness II. Because scans repeat every 5 ticks, both effects
                // keep being reapplied while enemies stay in range.
                enemy.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, finalEffectDuration, 1, false, false));

                // Each enemy has a 30% chance per scan of showing the particle marker.
                if (this.entity.getRandom().nextFloat() < 0.3f) {
                    serverLevel.sendParticles(ParticleTypes.DRAGON_BREATH,
                            enemy.getX(), enemy.getY() + enemy.getBbHeight() + 0.5D, enemy.getZ(),
                            2, 0.2D, 0.1D, 0.2D, 0.05D);
                }
            }
        }
    }
}
