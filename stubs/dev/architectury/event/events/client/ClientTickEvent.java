// Stand-in for the host: Architectury's client tick event, fired by Minecraft.tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.Minecraft;

public final class ClientTickEvent {
    public static final Event<Client> CLIENT_POST = new Event<>(listeners -> mc -> listeners.forEach(l -> l.tick(mc)));

    private ClientTickEvent() {
    }

    public interface Client {
        void tick(Minecraft instance);
    }
}
