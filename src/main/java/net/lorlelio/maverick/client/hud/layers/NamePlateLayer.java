/*
 * Draws one row of unshadowed white text at y 4 in an 11-pixel strip: the entity's custom name if
 * it has one, or else the translated default entity name. While the entity is in phase 2 it also
 * draws an "II" mark against the right edge. It ignores the config and is shown in every case.
 */
package net.lorlelio.maverick.client.hud.layers;

import net.lorlelio.maverick.client.hud.HudConfig;
import net.lorlelio.maverick.client.hud.HudLayer;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Name plate: the custom name if set, otherwise the default entity name, with a right-aligned
 * "II" marker while in phase 2.
 */
@OnlyIn(Dist.CLIENT)
public final class NamePlateLayer implements HudLayer {

    private static final int HEIGHT = 11;
    /**
     * Opaque white in ARGB form.
     */
    private static final int TEXT = 0xFFFFFFFF;

    @Override
    public boolean visible(HudConfig config, MaverickEntity maverick) {
        return true;
    }

    @Override
    public int height(HudConfig config, MaverickEntity maverick) {
        return HEIGHT;
    }

    @Override
    public void render(GuiGraphics graphics, HudConfig config, MaverickEntity maverick, int width) {
        Font font = Minecraft.getInstance().font;
        // With no custom name, the translation key supplies the default display name.
        Component name = maverick.hasCustomName()
                ? maverick.getCustomName()
                : Component.translatable("entity.maverick.maverick");

        graphics.drawString(font, name, 1, 4, TEXT, false);

        if (maverick.isPhase2()) {
            String mark = "II";
            int w = font.width(mark);
            // The mark sits 1 pixel in from the right edge: on a 100-pixel-wide panel, a mark 8
            // pixels wide starts at x 91.
            graphics.drawString(font, mark, width - w - 1, 4, TEXT, false);
        }
    }
}
