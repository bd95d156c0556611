/*
 * Makes the entity leap at its target in a 46-tick sequence. It crouches for 12 ticks while facing
 * the target, launches at tick 12, can land one hit while airborne, then plays a landing stage.
 * Each tick publishes progress and a pounce state (1 ready, 2 loop, 3 release, 0 after stop) for
 * the entity to read. stop sets the cooldown that canUse checks. The goal starts only for a live,
 * non-allied target 3 to 7 blocks away and in line of sight, while the entity is on the ground and
 * neither sitting nor ridden.
 */
package net.lorlelio.maverick.entity.ai;

import java.util.EnumSet;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickFx;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MaverickPounceGoal extends Goal {
    private final MaverickEntity entity;
    /**
     * The target is captured in canUse and not refreshed, so the leap stays committed to it even
     * if the entity's target changes.
     */
    private LivingEntity target;

    // --- Animation Timing Constants ---
    private static final int READY_DURATION = 12; // 0.6s (Crouching)
    private static final int LOOP_DURATION = 25;  // 1.25s (Holding)
    private static final int RELEASE_DURATION = 9; // 0.45s (Jumping -> Landed)
    private static final int TOTAL_DURATION = READY_DURATION + LOOP_DURATION + RELEASE_DURATION; // 46 Ticks

    private static final float JUMP_FORCE = 1.6F;
    private static final float JUMP_HEIGHT = 0.5F;

    // --- Cooldown ---
    private static final int COOLDOWN_TICKS = MaverickEntity.POUNCE_COOLDOWN_TICKS; // 8 Seconds

    /**
     * These are squared distances matching distanceToSqr: 9 is 3 squared and 49 is 7 squared.
     */
    private static final double MIN_DIST_SQR = 9.0;  // 3 Blocks
    private static final double MAX_DIST_SQR = 49.0; // 7 Blocks

    private int currentTick;
    private boolean hasDamaged;

    public MaverickPounceGoal(MaverickEntity entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        // 1. Cooldown Check
        if (this.entity.getPounceCooldown() > 0) return false;

        this.target = this.entity.getTarget();
        if (this.target == null || !this.target.isAlive() || this.entity.isAlliedTo(this.target)) return false;
        if (this.entity.isOrderedToSit() || this.entity.isVehicle()) return false;

        // 2. Range Check
        double distSqr = this.entity.distanceToSqr(this.target);
        if (distSqr < MIN_DIST_SQR || distSqr > MAX_DIST_SQR) return false;

        // 3. Line of Sight
        if (!this.entity.hasLineOfSight(this.target)) return false;

        // 4. Ground Check (must be on ground to jump)
        return this.entity.onGround();
    }

    @Override
    public boolean canContinueToUse() {
        // Run for the full animation duration (including the landing recovery)
        return this.currentTick < TOTAL_DURATION && this.target != null && this.target.isAlive();
    }

    @Override
    public void start() {
        this.currentTick = 0;
        // Resetting this lets each pounce land exactly one hit.
        this.hasDamaged = false;

        // Set State to 1: pounce_attack_ready (Crouch)
        this.entity.setPounceState(1);

        this.entity.getNavigation().stop();
        MaverickFx.sound(this.entity, SoundEvents.RAVAGER_STEP, 0.7F, 1.6F);
    }

    @Override
    public void stop() {
        this.entity.setActionProgress(0, 0);
        this.entity.setPounceState(0); // 0: None
        this.entity.setPounceCooldown(COOLDOWN_TICKS);
        this.currentTick = 0;
    }

    @Override
    public void tick() {
        this.currentTick++;
        this.entity.setActionProgress(this.currentTick, TOTAL_DURATION);

        // Look at target while crouching
        if (this.currentTick < READY_DURATION + 5) {
            this.entity.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        }

        // PHASE 2: THE JUMP (Starts at Tick 12)
        if (this.currentTick == READY_DURATION) {
            this.entity.setPounceState(2); // Set State: pounce_attack_loop
            MaverickFx.sound(this.entity, SoundEvents.RAVAGER_ATTACK, 1.0F, 1.4F);
            MaverickFx.burst(this.entity, ParticleTypes.POOF, 8, 0.3D, 0.05D);

            executeLeap();
        }

        // PHASE 3: THE AIR (Ticks 12-37)
        if (this.currentTick > READY_DURATION && this.currentTick <= (READY_DURATION + LOOP_DURATION)) {
            checkMidAirCollision();

            // Check if we landed
            if (this.entity.onGround() && this.currentTick > READY_DURATION + 2) {
                // Impact! Skip ahead to the landing phase
                this.currentTick = READY_DURATION + LOOP_DURATION;
            }
        }

        // PHASE 4: THE LANDING (Starts at Tick 37)
        if (this.currentTick == (READY_DURATION + LOOP_DURATION)) {
            // If the entity never touches ground, the landing still triggers at tick 37 and halts
            // it in midair.
            this.entity.setPounceState(3); // Set State: pounce_attack_release

            // Stop Momentum & Visuals
            this.entity.setDeltaMovement(Vec3.ZERO);
            MaverickFx.burst(this.entity, ParticleTypes.CLOUD, 6, 0.35D, 0.02D);
        }
    }

    private void executeLeap() {
        if (this.target == null) return;

        Vec3 targetPos = this.target.position();
        Vec3 myPos = this.entity.position();

        Vec3 vec = targetPos.subtract(myPos);
        // Only the horizontal direction is kept, at a fixed speed. A target 4 east and 3 north
        // gives (0.8, 0, -0.6) times 1.6, which is (1.28, 0, -0.96), then 0.5 is added upward.
        vec = new Vec3(vec.x, 0.0, vec.z).normalize().scale(JUMP_FORCE);
        vec = vec.add(0.0, JUMP_HEIGHT, 0.0);

        this.entity.setDeltaMovement(vec);
        this.entity.setOnGround(false);
    }

    private void checkMidAirCollision() {
        // Contact is tested once per airborne tick by box intersection, and only until the first
        // hit.
        if (this.hasDamaged || this.target == null) return;
        AABB myBox = this.entity.getBoundingBox();
        AABB targetBox = this.target.getBoundingBox();

        if (myBox.intersects(targetBox)) {
            this.entity.doHurtTarget(this.target);
            this.hasDamaged = true;

            MaverickFx.sound(this.entity, SoundEvents.PLAYER_ATTACK_CRIT, 1.0F, 1.1F);
            MaverickFx.burst(this.entity, ParticleTypes.CRIT, 12, 0.4D, 0.15D);
            // Passing the entity-minus-target offset pushes the target away from the entity.
            this.target.knockback(0.8D, this.entity.getX() - this.target.getX(), this.entity.getZ() - this.target.getZ());
        }
    }
}
