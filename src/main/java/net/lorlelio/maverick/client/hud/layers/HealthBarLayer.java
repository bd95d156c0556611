/*
 * Draws a health bar as a track plus a fill whose length is current over max health, clamped to
 * 0..1, with the fill texture chosen by which health band that fraction falls in. It shows only
 * while the config's showHealth flag is set, and it always takes the bar texture's height. It
 * keeps no state between frames.
 */
package net.lorlelio.maverick.client.hud.layers;

import net.lorlelio.maverick.client.hud.HudConfig;
import net.lorlelio.maverick.client.hud.HudLayer;
import net.lorlelio.maverick.client.hud.HudTextures;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Health bar: a track with a fill proportional to the current health fraction.
 */
@OnlyIn(Dist.CLIENT)
public final class HealthBarLayer implements HudLayer {

    private static final int HEIGHT = HudTextures.BAR_HEIGHT;

    private static final float WOUNDED_AT = 0.55f;
    private static final float CRITICAL_AT = 0.25f;

    @Override
    public boolean visible(HudConfig config, MaverickEntity maverick) {
        return config.showHealth;
    }

    @Override
    public int height(HudConfig config, MaverickEntity maverick) {
        return HEIGHT;
    }

    @Override
    public void render(GuiGraphics graphics, HudConfig config, MaverickEntity maverick, int width) {
        float hp = maverick.getHealth();
        float max = maverick.getMaxHealth();
        // A max of zero or less gives an empty bar instead of dividing by zero, and the clamp
        // keeps overhealing or negative health inside the track; for example 30 of 40 gives 0.75.
        float frac = max <= 0f ? 0f : Mth.clamp(hp / max, 0f, 1f);

        // The track is drawn first so the fill lands on top of it.
        HudTextures.barTrack(graphics, 0, 0);
        HudTextures.barFill(graphics, 0, 0, fillFor(frac), frac);
    }

    /**
     * Fill texture by health band: healthy, wounded, or critical.
     */
    private static int fillFor(float frac) {
        // Each band includes its upper bound: 10 of 40 is exactly 0.25 and counts as critical,
        // 0.55 counts as wounded, and anything above 0.55 is healthy.
        if (frac <= CRITICAL_AT) {
            return HudTextures.BAR_CRITICAL;
        }
        if (frac <= WOUNDED_AT) {
            return HudTextures.BAR_WOUNDED;
        }
        return HudTextures.BAR_HEALTHY;
    }
}
