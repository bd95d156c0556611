// Stand-in for the host: the mob targets whoever last hurt it.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
    }

    @Override
    public boolean canUse() {
        return offer(mob.getLastHurtByMob(), mob.getLastHurtByMobTimestamp());
    }
}
