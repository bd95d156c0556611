// Stand-in for the host: turns the mob's head toward what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
        mob.yHeadRot = (float) Math.toDegrees(Math.atan2(-(entity.getX() - mob.getX()), entity.getZ() - mob.getZ()));
    }
}
