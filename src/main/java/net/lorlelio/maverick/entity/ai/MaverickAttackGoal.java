/*
 * Melee goal for Maverick that chases its target and, once it has line of sight, is within reach
 * and is turned close enough toward it, plays a timed swing. The swing deals damage on fixed ticks
 * to each non-allied living entity inside a box that turns with Maverick's yaw. In phase 2, every
 * fourth swing is a heavy one that does double damage and knockback. While chasing, 60 ticks
 * without sight or 100 ticks without closing in put that target on a blacklist that counts down on
 * each canUse call. An active swing always runs to its end before the goal can stop.
 */
package net.lorlelio.maverick.entity.ai;

import java.util.EnumSet;
import java.util.List;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModParticles;
import net.lorlelio.maverick.util.MaverickDebug;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MaverickAttackGoal extends Goal {
    private final MaverickEntity entity;
    private final double speedModifier;

    /**
     * Set by startAttack and cleared by stopAttack; while it is true, tick only keeps facing the
     * target and advances the swing.
     */
    private boolean active = false;
    private boolean isHeavyAttack = false;
    private int attackTick = 0;
    /**
     * Counts down once per idle tick; stopAttack sets it to COOLDOWN_TICKS, which is 0, so a new
     * swing may start on the next tick.
     */
    private int ticksUntilNextAttack = 0;
    /**
     * Counts light phase-2 swings since the last heavy one; start and stop leave it alone, so it
     * carries over when the goal restarts.
     */
    private int comboCounter = 0;

    private static final int NORMAL_DURATION = 17;
    /**
     * Values of attackTick at which the light swing deals damage, within its 17-tick length.
     */
    private static final int[] NORMAL_DAMAGE_TICKS = {5, 11};

    private static final int HEAVY_DURATION = 26;
    private static final int[] HEAVY_DAMAGE_TICKS = {10, 20};
    private static final int COOLDOWN_TICKS =  0;

    private static final int SWINGS_BEFORE_HEAVY = 3;

    /**
     * A box in Maverick's own frame: its center sits forwardOffset along the yaw direction and
     * lateralOffset to the right, with the half extents measured from that center.
     */
    public record OrientedHitbox(
            double halfWidth,
            double halfDepth,
            double forwardOffset,
            double lateralOffset
    ) {}

    // -------------------------------------------------------------------------
    //  DIMENSIONES DE HITBOXES DE ATAQUE
    //
    //  Half-width and half-depth are scaled by HITBOX_SCALE; offsets are not.
    // -------------------------------------------------------------------------
    private static OrientedHitbox scaled(
            double halfWidth,
            double halfDepth,
            double forwardOffset,
            double lateralOffset) {

        return new OrientedHitbox(
                halfWidth * HITBOX_SCALE,
                halfDepth * HITBOX_SCALE,
                forwardOffset,
                lateralOffset
        );
    }

    /**
     * As a compile-time constant, this is already set when the boxes below are built, even though
     * it is declared after them.
     */
    private static final double HITBOX_SCALE = 1.1D;

    /**
     * After scaling, the half width is 1.925 and the half depth 1.54, so the box covers -0.19 to
     * 2.89 blocks ahead of the feet.
     */
    private static final OrientedHitbox FLURRY_BOX =
            scaled(1.75D, 1.40D, 1.35D, 0.00D);

    /**
     * After scaling, the half width is 2.75 and the half depth 2.2, so the box covers -0.2 to 4.2
     * blocks ahead.
     */
    private static final OrientedHitbox HEAVY_BOX =
            scaled(2.5D,  2.0D,  2.0D, 0.0D);

    /**
     * The largest yaw error, in degrees, at which a swing may start; above it, Maverick turns up
     * to TURN_STEP per tick instead.
     */
    private static final float FACING_TOLERANCE = 35.0f;

    private static final float TURN_STEP = 25.0F;
    /**
     * A smaller turn per tick used to follow the target during a swing.
     */
    private static final float TRACK_STEP = 12.0F;

    private static final boolean DEBUG = false;
    /**
     * Each debug edge is drawn as EDGE_STEPS + 1 particles, both ends included.
     */
    private static final int EDGE_STEPS = 8;

    private static final int GIVE_UP_TICKS = 100;

    private static final int BLACKLIST_TICKS = 300;
    /**
     * The squared distance must drop by more than this between ticks to count as progress.
     */
    private static final double PROGRESS_EPSILON = 0.05;
    private static final int LOS_MEMORY_TICKS = 60;

    private int noProgressTicks = 0;
    private int noLineOfSightTicks = 0;
    /**
     * -1 marks that no distance sample has been taken yet.
     */
    private double lastDistanceSqr = -1.0;
    /**
     * Only one target can be blacklisted at a time; marking another one replaces it.
     */
    private LivingEntity unreachableTarget = null;
    private int unreachableTicks = 0;

    public MaverickAttackGoal(MaverickEntity entity, double speedModifier) {

        this.entity = entity;
        this.speedModifier = speedModifier;

        // MOVE and LOOK keep the goal selector from running other goals that need the same
        // controls at the same time.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The blacklist counts down only here, once per canUse call, so it runs down only while
        // the goal is not running.
        if (unreachableTicks > 0) {
            unreachableTicks--;
        }

        LivingEntity target = entity.getTarget();

        if (target == null || !target.isAlive() || entity.isAlliedTo(target)) {

            return false;
        }

        if (target == unreachableTarget && unreachableTicks > 0) {

            return false;
        }

        return true;
    }

    @Override
    public boolean canContinueToUse() {

        int currentDuration = isHeavyAttack ? HEAVY_DURATION : NORMAL_DURATION;

        // An active swing finishes even if the target dies, turns allied or is blacklisted.
        if (active && attackTick < currentDuration) return true;

        LivingEntity target = entity.getTarget();

        if (target == null || !target.isAlive() || entity.isAlliedTo(target)) {

            return false;
        }

        return target != unreachableTarget || unreachableTicks <= 0;
    }

    @Override
    public void start() {

        // Resets the swing and the chase tracking, but keeps the combo count and the blacklist.
        ticksUntilNextAttack = 0;
        attackTick = 0;
        active = false;
        isHeavyAttack = false;

        noProgressTicks = 0;
        noLineOfSightTicks = 0;
        lastDistanceSqr = -1.0;

        entity.setSprinting(true);
    }

    @Override
    public void stop() {

        // Clears both of the entity's attack flags as well as the goal's own swing state.
        stopAttack();

        noProgressTicks = 0;
        noLineOfSightTicks = 0;
        lastDistanceSqr = -1.0;

        entity.setSprinting(false);
        entity.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = entity.getTarget();

        // During a swing there is no pathing; Maverick only keeps turning toward a living target,
        // and the swing goes on even if the target is gone.
        if (active) {

            if (target != null && target.isAlive()) {

                entity.getLookControl().setLookAt(target, 30.0f, 30.0f);
                turnBodyToward(target, TRACK_STEP);
            }

            updateAttack();

            return;
        }

        if (target == null || !target.isAlive() || entity.isAlliedTo(target)) {

            stopAttack();

            return;
        }

        entity.getLookControl().setLookAt(target, 30.0f, 30.0f);

        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);

        boolean hasLineOfSight = entity.getSensing().hasLineOfSight(target);

        if (hasLineOfSight) {

            noLineOfSightTicks = 0;
        } else {

            noLineOfSightTicks++;
        }

        double distanceSqr = entity.distanceToSqr(target);
        double reach = getAttackReachSqr(target);

        // All three conditions must hold; being in range also clears the progress tracking, so
        // standing still there never counts as a stall.
        if (hasLineOfSight && distanceSqr <= reach && ticksUntilNextAttack <= 0) {

            noProgressTicks = 0;
            lastDistanceSqr = -1.0;

            // Maverick turns before it swings: with a 60-degree error it turns 25 degrees, and on
            // the next tick the 35-degree error is no longer above the tolerance, so the swing
            // starts.
            if (Math.abs(yawErrorTo(target)) > FACING_TOLERANCE) {

                turnBodyToward(target, TURN_STEP);
                return;
            }

            // Must run before startAttack, which reads isHeavyAttack to choose which entity flag
            // to set.
            determineAttackType();

            startAttack();

        } else {
            // moveTo reports whether a path was created; without one, the tick cannot count as
            // progress.
            boolean pathed = entity.getNavigation().moveTo(target, speedModifier);

            trackProgress(target, pathed, distanceSqr);
        }

        // Checked after both branches; only consecutive ticks without sight add up, since seeing
        // the target resets the count.
        if (noLineOfSightTicks >= LOS_MEMORY_TICKS) {

            MaverickDebug.log(
                    "abandono por falta de vision tras {} ticks: objetivo={}",
                    noLineOfSightTicks,
                    target.getName().getString()
            );

            markUnreachable(target);
        }
    }

    private void trackProgress(LivingEntity target, boolean pathed, double distanceSqr) {
        // The first sample only sets a baseline. After that, going from 25.0 to 24.97 is not
        // progress because it must fall below 24.95, so the counter goes up.
        boolean advancing = pathed && lastDistanceSqr >= 0.0 && distanceSqr < lastDistanceSqr - PROGRESS_EPSILON;

        if (advancing || lastDistanceSqr < 0.0) {
            noProgressTicks = 0;
        } else {
            noProgressTicks++;
        }

        lastDistanceSqr = distanceSqr;

        if (noProgressTicks >= GIVE_UP_TICKS) {

            MaverickDebug.log(
                    "abandono por falta de progreso tras {} ticks: objetivo={} distSqr={} conRuta={}",
                    noProgressTicks,
                    target.getName().getString(),
                    distanceSqr,
                    pathed
            );

            markUnreachable(target);
        }
    }

    /**
     * Sets the blacklist and stops the path; canContinueToUse then fails for this target unless a
     * swing is still running.
     */
    private void markUnreachable(LivingEntity target) {
        unreachableTarget = target;
        unreachableTicks = BLACKLIST_TICKS;

        noProgressTicks = 0;
        noLineOfSightTicks = 0;
        lastDistanceSqr = -1.0;

        entity.getNavigation().stop();
    }

    private float yawErrorTo(LivingEntity target) {

        double dx = target.getX() - entity.getX();
        double dz = target.getZ() - entity.getZ();

        // Turns the direction to the target into Minecraft's yaw convention: a target straight
        // along +z gives atan2 of 90 degrees, so a wanted yaw of 0.
        float wanted = (float) (Mth.atan2(dz, dx) * (180.0F / (float) Math.PI)) - 90.0F;

        // Wrapped to the range -180..180 so that the clamp in turnBodyToward always takes the
        // shorter way around.
        return Mth.wrapDegrees(wanted - entity.getYRot());
    }

    private void turnBodyToward(LivingEntity target, float maxStep) {

        // Turns at most maxStep degrees in each call.
        float delta = Mth.clamp(yawErrorTo(target), -maxStep, maxStep);

        float now = entity.getYRot() + delta;

        entity.setYRot(now);
        // Body and head are set together with the yaw so the whole model faces the new way at
        // once.
        entity.yBodyRot = now;
        entity.yHeadRot = now;
    }

    protected double getAttackReachSqr(LivingEntity attackTarget) {

        // Twice Maverick's width, squared, plus the target's width: an entity 1.0 wide against a
        // target 0.6 wide gives 4.6, compared against the squared distance.
        return ((2.0F * entity.getBbWidth() * 2.0F * entity.getBbWidth()) + attackTarget.getBbWidth());
    }

    // -------------------------------------------------------------------------
    //  SISTEMA DE COMBOS Y ATAQUE
    // -------------------------------------------------------------------------
    private void determineAttackType() {

        // In phase 1 every swing is light and the combo count does not change.
        if (!entity.isPhase2()) {
            isHeavyAttack = false;

            MaverickDebug.log("determineAttackType: fase1, siempre ligero (combo={})", this.comboCounter);
            return;
        }
        // The count goes 1, 2, 3 over three light swings, then the fourth is heavy and resets it
        // to 0.
        if (this.comboCounter >= SWINGS_BEFORE_HEAVY) {

            this.isHeavyAttack = true;
            this.comboCounter = 0;

            MaverickDebug.log("determineAttackType: HEAVY SHADOW STRIKE");

        } else {
            this.isHeavyAttack = false;
            this.comboCounter++;

            MaverickDebug.log("determineAttackType: fase2, ligero (combo pasa a {}/{})", this.comboCounter, SWINGS_BEFORE_HEAVY);
        }
    }

    private void startAttack() {

        this.active = true;
        this.attackTick = 0;

        this.entity.getNavigation().stop();
        this.entity.setSprinting(false);

        if (this.isHeavyAttack) {

            this.entity.setHeavyAttacking(true);
        } else {

            this.entity.setAttacking(true);
        }
    }

    private void updateAttack() {
        // The counter goes up before the checks, so the first call sees 1 and a light swing hits
        // on ticks 5 and 11 and ends at 17.
        this.attackTick++;

        int[] damageTicks = isHeavyAttack ? HEAVY_DAMAGE_TICKS : NORMAL_DAMAGE_TICKS;
        int duration = isHeavyAttack ? HEAVY_DURATION : NORMAL_DURATION;
        OrientedHitbox box = isHeavyAttack ? HEAVY_BOX : FLURRY_BOX;

        for (int i = 0; i < damageTicks.length; i++) {
            int damageTick = damageTicks[i];

            if (this.attackTick == damageTick) {
                float damageMultiplier = isHeavyAttack ? 2.0F : 1.0F;
                performOrientedDamage(box, damageMultiplier);

                if (!isHeavyAttack) {
                    playNormalImpactEffects();
                }
            }
            if (isHeavyAttack) {
                // For the heavy swing, the effects come before each hit: 10 - 4 gives 6 and 20 -
                // 12 gives 8, then damage lands on ticks 10 and 20.
                int offset = (i == 0) ? 4 : 12;

                if (this.attackTick == damageTick - offset) {

                    SimpleParticleType particleType = (i == 0)
                            ? ModParticles.SHADOW_SCRATCH_INVERTED.get()
                            : ModParticles.SHADOW_SCRATCH.get();

                    playHeavyImpactEffects(particleType);
                }
            }
        }
        // A third sweep effect on tick 8, between the two light hits, with no damage.
        if (!this.isHeavyAttack && this.attackTick == 8) {
            playNormalImpactEffects();
        }

        // After the swing ends, the goal checks the target again and may start the next swing at
        // once.
        if (this.attackTick >= duration) {
            stopAttack();
        }
    }

    private void playHeavyImpactEffects(SimpleParticleType particle) {
        // Particles and sound come only from the server level, which sends the particles to
        // clients; on a client level nothing happens.
        if (this.entity.level() instanceof ServerLevel sl) {
            sl.sendParticles(
                    particle,
                    this.entity.getX() + this.entity.getLookAngle().x * 1.5,
                    this.entity.getY() + 1.2,
                    this.entity.getZ() + this.entity.getLookAngle().z * 1.5,
                    1, 0, 0, 0, 0);

            this.entity.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 1.0f, 0.5f);
        }
    }

    private void playNormalImpactEffects() {
        if (this.entity.level() instanceof ServerLevel sl) {
            sl.sendParticles(
                    ParticleTypes.SWEEP_ATTACK,
                    this.entity.getX() + this.entity.getLookAngle().x * 0.8,
                    this.entity.getY() + 0.8,
                    this.entity.getZ() + this.entity.getLookAngle().z * 0.8,
                    3, 0.3, 0.1, 0.3, 0.0);

            this.entity.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 0.5f, 1.5f);
        }
    }

    private void stopAttack() {

        this.active = false;
        this.isHeavyAttack = false;

        this.entity.setAttacking(false);
        this.entity.setHeavyAttacking(false);

        this.ticksUntilNextAttack = COOLDOWN_TICKS;
    }

    // -------------------------------------------------------------------------
    //  HITBOX ORIENTADA — usa Vec3 de yaw, no getViewVector
    // -------------------------------------------------------------------------
    private void performOrientedDamage(OrientedHitbox box, float damageMultiplier) {

        // The coarse search reaches past the far edge of the box with a 2-block margin, 1.35 +
        // 1.54 + 2 = 4.89 for the light box; the exact box test then filters the results.
        double maxReach = box.forwardOffset + box.halfDepth + 2.0;

        AABB searchBox = this.entity.getBoundingBox().inflate(maxReach);

        List<LivingEntity> potentialVictims = this.entity
                .level()
                .getEntitiesOfClass(LivingEntity.class, searchBox);

        float baseDamage = (float) this.entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
        float finalDamage = baseDamage * damageMultiplier;

        for (LivingEntity victim : potentialVictims) {

            // Maverick itself and its allies are never hit.
            if (victim == this.entity || this.entity.isAlliedTo(victim)) continue;

            if (isTargetInHitbox(victim, box)) {

                if (this.entity.getSensing().hasLineOfSight(victim)) {

                    victim.hurt(this.entity.damageSources().mobAttack(this.entity), finalDamage);

                    // Only a multiplier of 2, the heavy swing, knocks the victim back; the vector
                    // from the victim toward Maverick makes vanilla knockback push the victim away
                    // from it.
                    if (damageMultiplier > 1.5F) {

                        victim.knockback(1.0, this.entity.getX() - victim.getX(), this.entity.getZ() - victim.getZ());
                    }
                }
            }
        }
    }

    private boolean isTargetInHitbox(LivingEntity target, OrientedHitbox box) {
        Vec3 toTarget = target.position().subtract(this.entity.position());

        // A horizontal unit vector along the yaw; yaw 0 gives +z, and right is then -x.
        Vec3 forward = Vec3.directionFromRotation(0, this.entity.getYRot());

        Vec3 right = new Vec3(-forward.z, 0, forward.x);

        // Projecting the feet-to-feet offset onto the two axes gives the target's position in the
        // box's own frame.
        double forwardDist = forward.dot(toTarget);
        double rightDist = right.dot(toTarget);

        boolean inDepth = forwardDist >= (box.forwardOffset - box.halfDepth) &&
                forwardDist <= (box.forwardOffset + box.halfDepth);

        boolean inWidth = rightDist >= (box.lateralOffset - box.halfWidth) &&
                rightDist <= (box.lateralOffset + box.halfWidth);

        // The height test ignores the box and accepts any target whose feet are less than 3 blocks
        // above or below Maverick's feet.
        boolean inHeight = Math.abs(target.getY() - this.entity.getY()) < 3.0;

        return inDepth && inWidth && inHeight;
    }

    /**
     * Outlines the box with END_ROD particles 0.2 blocks above Maverick's feet, on the server
     * only, and marks its center with a single flame.
     */
    private void drawDebugBox(OrientedHitbox box) {
        if (!(this.entity.level() instanceof ServerLevel sl)) return;

        Vec3 origin = this.entity.position().add(0, 0.2, 0);

        Vec3 forward = Vec3.directionFromRotation(0, this.entity.getYRot());
        Vec3 right = new Vec3(-forward.z, 0, forward.x);

        Vec3 center = origin.add(forward.scale(box.forwardOffset)).add(right.scale(box.lateralOffset));

        Vec3 corner1 = center.add(forward.scale(box.halfDepth)).add(right.scale(-box.halfWidth));
        Vec3 corner2 = center.add(forward.scale(box.halfDepth)).add(right.scale(box.halfWidth));
        Vec3 corner3 = center.add(forward.scale(-box.halfDepth)).add(right.scale(box.halfWidth));
        Vec3 corner4 = center.add(forward.scale(-box.halfDepth)).add(right.scale(-box.halfWidth));

        drawLine(sl, corner1, corner2);
        drawLine(sl, corner2, corner3);
        drawLine(sl, corner3, corner4);
        drawLine(sl, corner4, corner1);

        sl.sendParticles(ParticleTypes.FLAME, center.x, center.y, center.z, 1, 0, 0, 0, 0);
    }

    /**
     * Spaces the points evenly from a to b, both ends included.
     */
    public static void drawLine(ServerLevel sl, Vec3 a, Vec3 b) {
        for (int i = 0; i <= EDGE_STEPS; i++) {
            double t = (i / (double) EDGE_STEPS);
            Vec3 p = a.lerp(b, t);
            sl.sendParticles(ParticleTypes.END_ROD, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }
}
