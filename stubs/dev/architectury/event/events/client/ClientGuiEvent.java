// Stand-in for the host: Architectury's HUD render event, fired once per HUD frame.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.client.gui.GuiGraphics;

public final class ClientGuiEvent {
    public static final Event<RenderHud> RENDER_HUD = new Event<>(listeners -> (graphics, delta) -> listeners.forEach(l -> l.renderHud(graphics, delta)));

    private ClientGuiEvent() {
    }

    public interface RenderHud {
        void renderHud(GuiGraphics graphics, float tickDelta);
    }
}
