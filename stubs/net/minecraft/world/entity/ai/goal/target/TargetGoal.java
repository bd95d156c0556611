// Stand-in for the host: a goal that picks the mob's target; allies and the dead are never targets.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    private LivingEntity chosen;
    /** Timestamp of the last hit that was acted on. */
    private int timestamp = -1;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /** True when the candidate brings a new hit (stamped {@code when}) and the mob may attack it. */
    protected boolean offer(LivingEntity candidate, int when) {
        if (candidate == null || when == timestamp || candidate == mob || !candidate.isAlive() || mob.isAlliedTo(candidate)) {
            return false;
        }
        chosen = candidate;
        timestamp = when;
        return true;
    }

    /** For a tamed mob: whoever last hurt its owner, or whatever its owner last hurt. */
    protected boolean offerFromOwner(TamableAnimal tame, boolean ownersVictim) {
        LivingEntity owner = tame.getOwner();
        return tame.isTame() && !tame.isOrderedToSit() && owner != null && (ownersVictim
                ? offer(owner.getLastHurtMob(), owner.getLastHurtMobTimestamp())
                : offer(owner.getLastHurtByMob(), owner.getLastHurtByMobTimestamp()));
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && !mob.isAlliedTo(target);
    }

    @Override
    public void start() {
        mob.setTarget(chosen);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
