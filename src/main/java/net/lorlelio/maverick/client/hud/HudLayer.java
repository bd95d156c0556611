package net.lorlelio.maverick.client.hud;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * one segment of the overlay. the panel asks each layer whether it wants to show, how tall
 * it is, then paints it in a pose stack already translated to its own top-left corner, so a
 * layer just draws from 0,0 downward.
 */
@OnlyIn(Dist.CLIENT)
public interface HudLayer {

    /** Whether this layer has something to show against the current maverick and config. */
    boolean visible(HudConfig cfg, MaverickEntity target);

    /** Pixel height the panel reserves for this layer when it is shown. */
    int height(HudConfig cfg, MaverickEntity target);

    /** Paint at the pose's origin. {@code width} is the panel's inner width. */
    void render(GuiGraphics graphics, HudConfig cfg, MaverickEntity target, int width);
}
