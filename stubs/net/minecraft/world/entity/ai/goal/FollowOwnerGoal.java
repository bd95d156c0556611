// Stand-in for the host: a tamed animal farther than the start distance from its owner walks to it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal mob;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private LivingEntity owner;

    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        owner = mob.getOwner();
        return owner != null && !mob.isOrderedToSit() && mob.distanceToSqr(owner) > startDistance * startDistance;
    }

    @Override
    public boolean canContinueToUse() {
        return owner.isAlive() && !mob.isOrderedToSit() && mob.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(owner, 10f, 10f);
        // This stub only walks toward the owner, unlike Minecraft, which teleports the pet once it
        // is about twelve blocks away.
        mob.getNavigation().moveTo(owner, speed);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
