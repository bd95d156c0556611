/*
 * When any living entity dies on the server, the tame Mavericks it owns within 16 blocks are
 * checked one by one. The first one in phase 2 whose Seven Lives is off cooldown and actually
 * activates brings the owner back to 1 health and cancels the death. Mavericks that fail a step
 * are skipped, and if none succeeds the death goes ahead.
 */
package net.lorlelio.maverick.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickDebug;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Usa Siete Vidas cuando el dueno esta muriendo y tiene cerca un Maverick
 * domesticado en fase 2.
 *
 * <p>Se engancha en {@code LIVING_DEATH}; {@code canUseSevenLives()} hace de
 * freno mientras Siete Vidas esta en enfriamiento.</p>
 */
public final class MaverickOwnerProtection {

    private static final double RANGE = 16.0;

    private MaverickOwnerProtection() {
    }

    public static void register() {
        EntityEvent.LIVING_DEATH.register((LivingEntity dyingEntity, DamageSource source) -> {
            if (dyingEntity.level().isClientSide()) {
                return EventResult.pass();
            }

            // inflate adds 16 on every side, so the search spans 32 blocks plus the entity's own
            // width.
            AABB searchBox = dyingEntity.getBoundingBox().inflate(RANGE);
            var mavericks = dyingEntity.level().getEntitiesOfClass(MaverickEntity.class, searchBox);

            for (MaverickEntity maverick : mavericks) {
                if (!maverick.isTame() || !maverick.isOwnedBy(dyingEntity)) {
                    continue;
                }

                // Ownership is checked first, so this message only appears for the dying entity's
                // own Mavericks.
                if (!maverick.isPhase2()) {
                    MaverickDebug.log("Maverick del dueño {} cerca, pero NO esta en fase 2", dyingEntity.getName().getString());
                    continue;
                }

                if (maverick.canUseSevenLives()) {
                    boolean activated = maverick.tryActivateSevenLives(dyingEntity);
                    if (!activated) {
                        MaverickDebug.log("Siete Vidas no llego a activarse para {}", dyingEntity.getName().getString());
                        continue;
                    }

                    // Health is set to 1 before interruptFalse cancels the death, and returning
                    // here means at most one Maverick spends Seven Lives per death.
                    dyingEntity.setHealth(1.0f);
                    MaverickDebug.log("LIVING_DEATH de {} CANCELADO por Siete Vidas", dyingEntity.getName().getString());
                    return EventResult.interruptFalse();
                }

                MaverickDebug.log("Maverick cerca de {} en fase 2, pero Siete Vidas en enfriamiento", dyingEntity.getName().getString());
            }

            return EventResult.pass();
        });
    }
}
