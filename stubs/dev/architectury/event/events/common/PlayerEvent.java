// Stand-in for the host: Architectury's player events, fired when a player joins the stand-in world.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerEvent {
    public static final Event<PlayerJoin> PLAYER_JOIN = new Event<>(listeners -> player -> listeners.forEach(l -> l.join(player)));

    private PlayerEvent() {
    }

    public interface PlayerJoin {
        void join(ServerPlayer player);
    }
}
