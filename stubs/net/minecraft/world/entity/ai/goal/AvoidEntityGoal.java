// Stand-in for the host: the mob walks away from the nearest entity of a class within a distance,
// faster once it is within half of it.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDistance;
    private final double walkSpeed;
    private final double sprintSpeed;
    private T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeed, double sprintSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDistance = maxDistance;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        toAvoid = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDistance)).stream()
                .filter(e -> e != mob && mob.distanceToSqr(e) <= maxDistance * maxDistance)
                .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return toAvoid != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        // The spot here is straight away from the threat at maxDistance, not a random position
        // away from it as in Minecraft's goal.
        Vec3 away = mob.position().subtract(toAvoid.position()).normalize().scale(maxDistance);
        mob.getNavigation().moveTo(mob.getX() + away.x, mob.getY(), mob.getZ() + away.z, walkSpeed);
    }

    @Override
    public void tick() {
        // Sprinting starts within half of maxDistance here, while Minecraft's goal sprints within
        // a fixed seven blocks.
        boolean close = mob.distanceToSqr(toAvoid) < maxDistance * maxDistance / 4;
        mob.getNavigation().setSpeedModifier(close ? sprintSpeed : walkSpeed);
    }

    @Override
    public void stop() {
        toAvoid = null;
    }
}
