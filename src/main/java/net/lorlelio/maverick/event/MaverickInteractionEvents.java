/*
 * On the server, using orange dye on any cat spends one dye (none in creative) and rolls for
 * conversion. A quarter of the time a new Maverick replaces the cat at its spot, keeps its owner
 * if the cat was tamed, and an explosion puff appears. Otherwise the cat turns to the red variant
 * and smoke appears. Each dyed-cat click ends handling there, while other targets, other items and
 * client calls pass through untouched.
 */
package net.lorlelio.maverick.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModEntities;
import net.lorlelio.maverick.util.MaverickDebug;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Interacciones sobre otras entidades.
 *
 * <p>Por ahora, la conversion: un gato vainilla con tinte naranja tiene
 * 25% de probabilidad de convertirse en {@link MaverickEntity}; si falla,
 * el gato pasa a variante roja.</p>
 */
public final class MaverickInteractionEvents {

    private MaverickInteractionEvents() {
    }

    public static void register() {
        InteractionEvent.INTERACT_ENTITY.register((Player player, Entity target, InteractionHand hand) -> {
            Level level = player.level();
            // Returning early on the client keeps the roll and spawning on the server, which is
            // also what makes the later ServerLevel casts valid.
            if (level.isClientSide()) {
                return EventResult.pass();
            }

            if (!(target instanceof Cat cat)) {
                return EventResult.pass();
            }

            ItemStack stack = player.getItemInHand(hand);
            if (stack.getItem() != Items.ORANGE_DYE) {
                return EventResult.pass();
            }

            // The dye is spent before the roll, so it is used up on both outcomes, and also when
            // creating the entity returns null.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            MaverickDebug.log("tinte naranja sobre gato #{}: tirada de conversion", cat.getId());

            // nextFloat gives a value in [0, 1), so a roll of 0.1 converts while 0.3 goes to the
            // red variant.
            if (level.random.nextFloat() < 0.25f) {
                MaverickEntity maverick = ModEntities.MAVERICK.get().create(level);
                if (maverick != null) {
                    maverick.moveTo(cat.getX(), cat.getY(), cat.getZ(), cat.getYRot(), cat.getXRot());

                    // A wild cat, or a tame one without an owner UUID, yields an untamed Maverick.
                    if (cat.isTame() && cat.getOwnerUUID() != null) {
                        maverick.setTame(true, true);
                        maverick.setOwnerUUID(cat.getOwnerUUID());
                    }

                    // moveTo has already given the Maverick the cat's position and rotation, and
                    // it is added to the level before the cat is discarded.
                    level.addFreshEntity(maverick);
                    cat.discard();
                    MaverickDebug.log("  -> exito: gato convertido en Maverick");
                    ((ServerLevel) level).sendParticles(
                            ParticleTypes.EXPLOSION,
                            maverick.getX(), maverick.getY() + 0.5, maverick.getZ(),
                            1, 0, 0, 0, 0
                    );
                }
            } else {
                // If the red variant is missing from the registry, the cat keeps its current
                // variant but smoke is still shown.
                Holder<CatVariant> redVariant = BuiltInRegistries.CAT_VARIANT.getHolder(MaverickIds.vanilla("red")).orElse(null);
                if (redVariant != null) {
                    cat.setVariant(redVariant);
                }
                MaverickDebug.log("  -> fallo: el gato pasa a variante roja");
                ((ServerLevel) level).sendParticles(
                        ParticleTypes.SMOKE,
                        cat.getX(), cat.getY() + 0.5, cat.getZ(),
                        5, 0.2, 0.2, 0.2, 0
                );
            }

            // Interrupting with true stops any further handling of this click.
            return EventResult.interruptTrue();
        });
    }
}
