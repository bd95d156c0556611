package net.lorlelio.maverick.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.events.client.ClientGuiEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * the overlay panel for the nearest owned maverick. nothing here is cached; each frame
 * draws from the entity's current data.
 *
 * <p>one panel at the chosen corner; the layers stack inside it, each shown only when it has
 * something to say. shown when {@link HudConfig#enabled} is set and the visibility key allows it.
 */
@OnlyIn(Dist.CLIENT)
public final class MaverickHud {

    private MaverickHud() {
    }

    /**
     * Layers are drawn top to bottom in the order they were added.
     */
    private static final List<HudLayer> LAYERS = new ArrayList<>();

    /** Inner padding between the frame and the layers. */
    private static final int PADDING_X = 10;
    private static final int PADDING_Y = 12;
    /** Inner width available to the layers. */
    private static final int PANEL_WIDTH = 64;
    /** Pixels between the stacked layers. */
    private static final int LAYER_GAP = 4;

    public static void addLayer(HudLayer layer) {
        LAYERS.add(layer);
    }

    public static void init() {
        ClientGuiEvent.RENDER_HUD.register((graphics, delta) -> draw(graphics));
    }

    private static void draw(GuiGraphics graphics) {
        HudConfig cfg = HudConfig.get();
        if (!cfg.enabled || !MaverickKeys.isVisible()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // Any open screen hides the panel, chat included.
        if (mc.player == null || mc.level == null || mc.options.hideGui || mc.screen != null) {
            return; // hidden GUI or an open screen
        }

        MaverickEntity target = nearestOwned(mc);
        if (target == null) {
            return;
        }

        // Only the layers with something to show claim space.
        List<HudLayer> active = new ArrayList<>();
        for (HudLayer l : LAYERS) {
            if (l.visible(cfg, target)) {
                active.add(l);
            }
        }
        if (active.isEmpty()) {
            return;
        }

        // lay the panel out in scaled coordinates so the corner placement matches the scaled size
        int screenW = graphics.guiWidth();
        int screenH = graphics.guiHeight();
        PoseStack pose = graphics.pose();
        pose.pushPose();
        // The config clamps scale to 0.5 to 3, so the inverse below is finite.
        pose.scale(cfg.scale, cfg.scale, 1f);
        float invScale = 1f / cfg.scale;
        // A 427-wide GUI at scale 2 gives 213 usable. A right corner puts x at 213-84-8=121, which
        // is drawn at 242 on screen.
        int usableW = (int) (screenW * invScale);
        int usableH = (int) (screenH * invScale);

        // Starting at minus one gap gives n layers n-1 gaps. Heights 10 and 20 total 34.
        int totalH = -LAYER_GAP;
        for (HudLayer l : active) {
            totalH += l.height(cfg, target) + LAYER_GAP;
        }

        boolean right = cfg.corner == HudConfig.Corner.TOP_RIGHT || cfg.corner == HudConfig.Corner.BOTTOM_RIGHT;
        boolean bottom = cfg.corner == HudConfig.Corner.BOTTOM_LEFT || cfg.corner == HudConfig.Corner.BOTTOM_RIGHT;
        int frameW = HudTextures.PANEL_WIDTH;
        // The frame height follows the layers rather than the native 71, and panel() tiles the
        // middle to fit.
        int frameH = totalH + PADDING_Y * 2;
        int x = right ? usableW - frameW - cfg.marginX : cfg.marginX;
        int y = bottom ? usableH - frameH - cfg.marginY : cfg.marginY;

        pose.translate(x, y, 0);
        // the opacity setting is applied as the shader color's alpha
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, cfg.opacity);
        // Chosen per frame from the target's phase. Layers that draw through HudTextures use the
        // same atlas.
        HudTextures.use(target.isPhase2());
        HudTextures.panel(graphics, 0, 0, frameH);

        pose.translate(PADDING_X, PADDING_Y, 0);
        int offset = 0;
        for (HudLayer l : active) {
            pose.pushPose();
            pose.translate(0, offset, 0);
            l.render(graphics, cfg, target, frameW - PADDING_X * 2);
            pose.popPose();
            // height() must return the same value as in the sizing pass, or the layers drift out
            // of the frame.
            offset += l.height(cfg, target) + LAYER_GAP;
        }
        graphics.flush(); // draw the layers while the opacity shader color is still set
        // Reset so later HUD elements are not drawn translucent.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        pose.popPose();
    }

    private static MaverickEntity nearestOwned(Minecraft mc) {
        double r = HudConfig.get().range;
        // The inflated box is a cube, so its corners reach past r. The nearest is still picked by
        // true distance.
        List<MaverickEntity> all = mc.level.getEntitiesOfClass(MaverickEntity.class,
                mc.player.getBoundingBox().inflate(r),
                m -> m.isTame() && m.isOwnedBy(mc.player) && m.isAlive());
        return all.stream().min(Comparator.comparingDouble(m -> m.distanceToSqr(mc.player))).orElse(null);
    }
}
