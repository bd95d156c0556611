// Stand-in for the host: Architectury's entity events, fired by the stand-in Level and LivingEntity.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Only ADD and LIVING_DEATH of Architectury's entity events exist in this stub; each stops at the
 * first listener whose result interrupts evaluation, otherwise gives pass.
 */
public final class EntityEvent {
    public static final Event<Add> ADD = new Event<>(listeners -> (entity, level) -> {
        for (Add l : listeners) {
            EventResult r = l.add(entity, level);
            if (r.interruptsFurtherEvaluation()) return r;
        }
        return EventResult.pass();
    });
    public static final Event<LivingDeath> LIVING_DEATH = new Event<>(listeners -> (entity, source) -> {
        for (LivingDeath l : listeners) {
            EventResult r = l.die(entity, source);
            if (r.interruptsFurtherEvaluation()) return r;
        }
        return EventResult.pass();
    });

    private EntityEvent() {
    }

    public interface Add {
        EventResult add(Entity entity, Level level);
    }

    public interface LivingDeath {
        EventResult die(LivingEntity entity, DamageSource source);
    }
}
