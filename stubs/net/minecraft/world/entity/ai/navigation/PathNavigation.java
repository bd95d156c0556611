// Stand-in for the host: walks the mob straight toward its destination at its speed (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity entity, double speed) {
        targetEntity = entity;
        targetPos = null;
        speedModifier = speed;
        return true;
    }

    /**
     * This always returns true, while Minecraft's navigation returns false when it finds no path.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        targetEntity = null;
        targetPos = new Vec3(x, y, z);
        speedModifier = speed;
        return true;
    }

    public void setSpeedModifier(double speed) {
        speedModifier = speed;
    }

    public void stop() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean isDone() {
        return targetEntity == null && targetPos == null;
    }

    /** One step; an entity is approached to within a block, a position is reached. */
    public void tick() {
        if (isDone()) {
            return;
        }
        Vec3 to = targetEntity != null ? targetEntity.position() : targetPos;
        double dx = to.x - mob.getX();
        double dz = to.z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        double stopAt = targetEntity != null ? 1.0 : 0.0;
        if (distance - step <= stopAt) {
            step = Math.max(0, distance - stopAt);
            stop();
        }
        if (distance > 0) {
            // The mob moves in a straight horizontal line, keeping its height and passing through
            // blocks, unlike Minecraft, which follows a computed path.
            mob.setPos(mob.getX() + dx / distance * step, mob.getY(), mob.getZ() + dz / distance * step);
            mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        }
    }
}
