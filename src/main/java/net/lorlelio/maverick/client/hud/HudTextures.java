package net.lorlelio.maverick.client.hud;

import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * the overlay panel's pixel art: the frame, the cells and the health bar all come from one
 * atlas per phase ({@code textures/gui/hud.png} and {@code hud_2.png}). {@link #use} picks
 * the atlas and every element helper draws from whichever atlas is current.
 */
@OnlyIn(Dist.CLIENT)
public final class HudTextures {

    private static final ResourceLocation ATLAS_PHASE1 = MaverickIds.of("maverick", "textures/gui/hud.png");
    private static final ResourceLocation ATLAS_PHASE2 = MaverickIds.of("maverick", "textures/gui/hud_2.png");
    /**
     * All u/v values below are pixel positions in this 256x256 atlas.
     */
    private static final int ATLAS_SIZE = 256;

    /**
     * Shared state: every helper draws from whatever use() last selected, so call use() before
     * drawing.
     */
    private static ResourceLocation atlas = ATLAS_PHASE1;

    /** Panel origin in the atlas. */
    private static final int PANEL_U = 0;
    private static final int PANEL_V = 0;
    /** The frame's native size (84x71). */
    public static final int PANEL_WIDTH = 84;
    public static final int PANEL_HEIGHT = 71;
    /** The fixed top/bottom slices of the frame. */
    private static final int SLICE_TOP = 30;
    private static final int SLICE_BOTTOM = 30;

    /** Bar art (64x8) and its rows in the atlas (v: 0 / 12 / 24 / 36). */
    private static final int BAR_U = 88;
    public static final int BAR_WIDTH = 64;
    public static final int BAR_HEIGHT = 8;
    public static final int BAR_TRACK = 0;
    public static final int BAR_HEALTHY = 12;
    public static final int BAR_WOUNDED = 24;
    public static final int BAR_CRITICAL = 36;

    /** Cell size and the u offsets of the cell states in the atlas row. */
    public static final int CELL = 20;
    private static final int CELL_V = 104;
    public static final int CELL_BACKGROUND = 0;
    public static final int CELL_CHARGING = 24;
    public static final int CELL_READY = 48;
    public static final int CELL_SPENT = 72;
    public static final int CELL_FLASH = 96;
    public static final int CELL_FRAME = 120;

    /** Pick the atlas for the given phase. */
    public static void use(boolean phase2) {
        atlas = phase2 ? ATLAS_PHASE2 : ATLAS_PHASE1;
    }

    private HudTextures() {
    }

    /**
     * the panel frame at any height: the top and bottom slices at fixed size, with the
     * middle filled by repeating bands of the frame between them.
     */
    public static void panel(GuiGraphics graphics, int x, int y, int height) {
        // Height 71 gives top 30, bottom 30, middle 11, which is one band. Height 40 gives
        // 20/20/0. Height 100 gives 30/30/40, tiled as 11+11+11+7.
        int top = Math.min(SLICE_TOP, height / 2);
        int bottom = Math.min(SLICE_BOTTOM, height - top);
        int middle = height - top - bottom;
        blit(graphics, x, y, PANEL_U, PANEL_V, PANEL_WIDTH, top);
        // tile the middle band
        int bandHeight = 11;
        // Each band copies frame rows 30 to 40, the 11 rows between the two slices (71-30-30). The
        // last band is cut short to fit.
        for (int dy = 0; dy < middle; dy += bandHeight) {
            blit(graphics, x, y + top + dy, PANEL_U, PANEL_V + SLICE_TOP,
                    PANEL_WIDTH, Math.min(bandHeight, middle - dy));
        }
        // The source starts at 71 minus bottom, so a shortened bottom slice still takes the
        // frame's lowest rows.
        blit(graphics, x, y + top + middle, PANEL_U, PANEL_V + PANEL_HEIGHT - bottom,
                PANEL_WIDTH, bottom);
    }

    /** The bar track at native size. */
    public static void barTrack(GuiGraphics graphics, int x, int y) {
        blit(graphics, x, y, BAR_U, BAR_TRACK, BAR_WIDTH, BAR_HEIGHT);
    }

    /** The bar fill from row {@code v}, {@code fraction} of the width drawn from the left. */
    public static void barFill(GuiGraphics graphics, int x, int y, int v, float fraction) {
        // Fraction 0.5 fills 32 of 64 pixels. Values outside 0 to 1 are clamped. Anything under
        // 1/128 rounds to 0 and draws nothing.
        int filled = Math.round(BAR_WIDTH * clamp01(fraction));
        if (filled <= 0) {
            return;
        }
        blit(graphics, x, y, BAR_U, v, filled, BAR_HEIGHT);
    }

    /** One cell at native size. */
    public static void cell(GuiGraphics graphics, int x, int y, int u) {
        blit(graphics, x, y, u, CELL_V, CELL, CELL);
    }

    /** A progress fill, {@code fraction} of the cell, bottom-up. */
    public static void cellFill(GuiGraphics graphics, int x, int y, int u, float fraction) {
        // crop the bottom strip of the cell art
        int filled = Math.round(CELL * clamp01(fraction));
        if (filled <= 0) {
            return;
        }
        // Fraction 0.25 fills 5 of 20 rows. Screen y and atlas v both shift down by 15, so the
        // bottom strip lines up with its art.
        int top = CELL - filled;
        blit(graphics, x, y + top, u, CELL_V + top, CELL, filled);
    }

    private static void blit(GuiGraphics graphics, int x, int y, int u, int v, int width, int height) {
        if (width <= 0 || height <= 0) {
            return; // empty slices are skipped
        }
        // Passing the atlas size lets u and v be given in pixels.
        graphics.blit(atlas, x, y, u, v, width, height, ATLAS_SIZE, ATLAS_SIZE);
    }

    private static float clamp01(float v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }
}
