package net.lorlelio.maverick.entity.ai;

import java.util.EnumSet;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Transformation into phase 2, ordered with the Maverick Collar. The Maverick holds still while
 * the transformation animation plays, then takes the phase 2 stats.
 */
public class MaverickTransformGoal extends Goal {
    private final MaverickEntity entity;
    private int currentTick;

    /** Length of the transformation animation, in ticks (5 seconds). */
    private static final int TRANSFORM_DURATION = 100;

    /** Phase 2 base values, the same ones readAdditionalSaveData restores. */
    private static final double PHASE2_MAX_HEALTH = 100.0D;
    private static final double PHASE2_ATTACK_DAMAGE = 12.0D;

    public MaverickTransformGoal(MaverickEntity entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        return this.entity.shouldActivateTransform();
    }

    @Override
    public boolean canContinueToUse() {
        return this.currentTick < TRANSFORM_DURATION;
    }

    @Override
    public void start() {
        this.currentTick = 0;
        this.entity.setTransforming(true);
        this.entity.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.entity.setActionProgress(0, 0);
        this.entity.setTransforming(false);
        this.currentTick = 0;
    }

    @Override
    public void tick() {
        this.currentTick++;
        this.entity.setActionProgress(this.currentTick, TRANSFORM_DURATION);

        if (this.currentTick == TRANSFORM_DURATION) {
            // The order is cleared only here, so a transformation cut short starts again and
            // this one plays only once.
            this.entity.setActivateTransform(false);
            this.entity.setPhase2(true);
            this.entity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(PHASE2_MAX_HEALTH);
            this.entity.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(PHASE2_ATTACK_DAMAGE);
        }
    }
}
