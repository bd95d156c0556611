package net.lorlelio.maverick.client.hud;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * a single keybind, {@code H} by default, that shows and hides the overlay panel. the panel
 * is on until toggled off; this only toggles visibility.
 */
@OnlyIn(Dist.CLIENT)
public final class MaverickKeys {

    private MaverickKeys() {
    }

    private static final String CATEGORY = "key.categories.maverick";

    private static final KeyMapping TOGGLE_HUD =
            new KeyMapping("key.maverick.toggle_hud", InputConstants.Type.KEYSYM, InputConstants.KEY_H, CATEGORY);

    /** client only, so a plain field. */
    private static boolean visible = true;

    /**
     * Not saved anywhere: the panel is shown again after every restart.
     */
    public static boolean isVisible() {
        return visible;
    }

    public static void init() {
        KeyMappingRegistry.register(TOGGLE_HUD);
        ClientTickEvent.CLIENT_POST.register(mc -> {
            // Drains every queued press, so two presses in one tick toggle twice and cancel out.
            while (TOGGLE_HUD.consumeClick()) {
                visible = !visible;
            }
        });
    }
}
