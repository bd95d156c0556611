package net.lorlelio.maverick.entity.ai;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Wraps another goal so that it neither starts nor goes on while the Maverick is scanning. It
 * claims the wrapped goal's flags and hands every other call to it.
 */
public class PausedWhileScanning extends Goal {
    private final MaverickEntity entity;
    private final Goal goal;

    public PausedWhileScanning(MaverickEntity entity, Goal goal) {
        this.entity = entity;
        this.goal = goal;
        this.setFlags(goal.getFlags());
    }

    private boolean notScanning() {
        return this.entity.getScanState() == 0;
    }

    @Override
    public boolean canUse() {
        return notScanning() && this.goal.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return notScanning() && this.goal.canContinueToUse();
    }

    @Override
    public boolean isInterruptable() {
        return this.goal.isInterruptable();
    }

    @Override
    public void start() {
        this.goal.start();
    }

    @Override
    public void stop() {
        this.goal.stop();
    }

    @Override
    public void tick() {
        this.goal.tick();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return this.goal.requiresUpdateEveryTick();
    }
}
