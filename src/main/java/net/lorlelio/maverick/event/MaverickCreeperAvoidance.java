package net.lorlelio.maverick.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickDebug;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.monster.Creeper;

/**
 * Los creepers huyen de las entidades {@link MaverickEntity}.
 *
 * <p>Se hace enganchando una goal al crearse cada creeper. En debug, cada
 * enganche se avisa por log.</p>
 */
public final class MaverickCreeperAvoidance {

    /** Distancia a la que un creeper levanta el pie. */
    private static final float AVOID_DISTANCE = 6.0f;
    /**
     * These multiply the creeper's base speed: it walks away while the Maverick is still some
     * distance off and sprints once it gets close.
     */
    private static final double WALK_SPEED = 1.0;
    private static final double SPRINT_SPEED = 1.2;

    private MaverickCreeperAvoidance() {
    }

    public static void register() {
        // Goals are not saved with the entity, so the avoidance goal has to be attached every time
        // a creeper joins a level, including when it is reloaded.
        EntityEvent.ADD.register((entity, level) -> {
            // Goals only run on the server, so client-side copies are left alone.
            if (level.isClientSide()) {
                return EventResult.pass();
            }

            if (entity instanceof Creeper creeper) {
                // Prioridad 3 dentro del goalSelector del creeper.
                creeper.goalSelector.addGoal(3, new AvoidEntityGoal<>(
                        creeper,
                        MaverickEntity.class,
                        AVOID_DISTANCE,
                        WALK_SPEED,
                        SPRINT_SPEED
                ));

                MaverickDebug.log("creeper #{} recibe la goal de huida", creeper.getId());
            }

            // The creeper always joins normally; this hook never blocks it.
            return EventResult.pass();
        });
    }
}
