// Stand-in for the host: the game client. Its level and player point at the one stand-in world, as an
// integrated server's client would; what it shows (action bar, item popup, particles) is kept readable.
package net.minecraft.client;

import dev.architectury.event.events.client.ClientTickEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Host: one client tick. */
    public void tick() {
        ClientTickEvent.CLIENT_POST.invoker().tick(this);
        particleEngine.tick();
    }

    public static class Options {
        public boolean hideGui;
        public final List<KeyMapping> keyMappings = new ArrayList<>();
    }

    public static class Gui {
        public final List<Component> overlayMessages = new ArrayList<>();

        public void setOverlayMessage(Component message, boolean animateColor) {
            overlayMessages.add(message);
        }
    }

    public static class GameRenderer {
        public ItemStack itemActivation;

        public void displayItemActivation(ItemStack stack) {
            itemActivation = stack;
        }
    }

    public static class Screen {
    }
}
