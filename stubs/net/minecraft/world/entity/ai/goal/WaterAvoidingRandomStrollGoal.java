// Stand-in for the host: now and then the mob walks to a random spot within ten blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return mob.getRandom().nextInt(120) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        // There is no water check or pathfinding here, unlike Minecraft's goal, so the target is a
        // raw offset at height zero.
        mob.getNavigation().moveTo(mob.getX() + mob.getRandom().nextInt(21) - 10, 0,
                mob.getZ() + mob.getRandom().nextInt(21) - 10, speed);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
