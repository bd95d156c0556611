// Stand-in for the host: Architectury's interaction events, fired by Player.interactOn.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Only INTERACT_ENTITY of Architectury's interaction events exists in this stub.
 */
public final class InteractionEvent {
    public static final Event<InteractEntity> INTERACT_ENTITY = new Event<>(listeners -> (player, entity, hand) -> {
        for (InteractEntity l : listeners) {
            EventResult r = l.interact(player, entity, hand);
            if (r.interruptsFurtherEvaluation()) return r;
        }
        return EventResult.pass();
    });

    private InteractionEvent() {
    }

    public interface InteractEntity {
        EventResult interact(Player player, Entity entity, InteractionHand hand);
    }
}
