package net.lorlelio.maverick.client.hud.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;

import net.lorlelio.maverick.client.hud.HudConfig;
import net.lorlelio.maverick.client.hud.HudLayer;
import net.lorlelio.maverick.client.hud.HudTextures;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModItems;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Cooldown panel: one cell per ability. The fill sweeps the cell while it recharges and flashes
 * for a few ticks when the cooldown returns to zero. The third slot only fills in phase 2.
 */
@OnlyIn(Dist.CLIENT)
public final class CooldownPanelLayer implements HudLayer {

    /**
     * Cell size in pixels. The panel height equals one cell, so icons and fills must fit inside
     * 20x20.
     */
    private static final int CELL = HudTextures.CELL;
    private static final int GAP = 2;
    private static final int HEIGHT = CELL;
    private static final int SLOTS = 3;
    private static final int FLASH_TICKS = 10;

    private static final ResourceLocation HEART = MaverickIds.vanilla("hud/heart/full");
    private static final int HEART_SIZE = 9;

    /**
     * Cooldown values from the previous frame, used to catch the frame where a slot reaches zero.
     */
    private final int[] lastRemaining = new int[SLOTS];
    /** The id of the maverick that lastRemaining was read from. */
    private int lastId = -1;
    /**
     * Flash countdown per slot, in game ticks rather than frames.
     */
    private final int[] flash = new int[SLOTS];
    /**
     * -1 never equals a real game time, so the first frame counts as a new tick.
     */
    private long lastTick = -1L;
    private ItemStack eye;
    private ItemStack totem;

    @Override
    public boolean visible(HudConfig config, MaverickEntity maverick) {
        return config.showCooldowns;
    }

    @Override
    public int height(HudConfig config, MaverickEntity maverick) {
        return HEIGHT;
    }

    @Override
    public void render(GuiGraphics graphics, HudConfig config, MaverickEntity maverick, int width) {
        int[] remaining = {
                maverick.getEyesCooldown(),
                maverick.getHealCooldown(),
                maverick.getSevenLivesCooldown()
        };
        int[] max = {
                MaverickEntity.getEyesCooldownMax(),
                MaverickEntity.getHealCooldownMax(),
                MaverickEntity.getSevenLivesCooldownMax()
        };

        // Another maverick than last frame: its values are the new baseline, so nothing flashes.
        if (maverick.getId() != lastId) {
            lastId = maverick.getId();
            System.arraycopy(remaining, 0, lastRemaining, 0, SLOTS);
        }
        advanceFlashes(remaining);

        // 3 cells of 20 plus 2 gaps of 2 gives a 64px panel.
        int total = SLOTS * CELL + (SLOTS - 1) * GAP;
        // Centered horizontally. For example, width 100 gives x0 = 18; widths under 64 pin the
        // panel to the left edge.
        int x0 = Math.max(0, (width - total) / 2);

        for (int i = 0; i < SLOTS; i++) {
            int x = x0 + i * (CELL + GAP);
            // Slot 2 keeps its background, frame and icon outside phase 2 but gets no fill.
            boolean available = i != 2 || maverick.isPhase2();
            // Recharge fill: 0 just-used -> 1 fully ready.
            float progress = max[i] <= 0
                    ? 1f
                    : 1f - Mth.clamp((float) remaining[i] / max[i], 0f, 1f);

            // Cell background, recharge fill, then frame on top.
            HudTextures.cell(graphics, x, 0, HudTextures.CELL_BACKGROUND);
            // The fill sits between background and frame so the frame always covers its edges.
            if (available && progress > 0f) {
                HudTextures.cellFill(graphics, x, 0, fillFor(i, remaining[i]), progress);
            }
            HudTextures.cell(graphics, x, 0, HudTextures.CELL_FRAME);
            icon(graphics, i, x);
        }
    }

    /**
     * Per-slot icon. Slot 0 shows the Ancestral Eye item, slot 2 the Maverick Collar. The middle
     * slot is the vanilla 9x9 heart sprite ({@code hud/heart/full}) blitted at 2x.
     */
    private void icon(GuiGraphics graphics, int slot, int x) {
        switch (slot) {
            // Items render at 16px, so +2 leaves a 2px inset in the 20px cell.
            case 0 -> graphics.renderItem(eye(), x + 2, 2);
            case 2 -> graphics.renderItem(totem(), x + 2, 2);
            default -> {
                PoseStack pose = graphics.pose();
                pose.pushPose();
                // 9px heart scaled 2x -> 18px, centered in the 20px cell (1px inset per side).
                pose.translate(x + 1, 1f, 0f);
                pose.scale(2f, 2f, 1f);
                graphics.blitSprite(HEART, 0, 0, HEART_SIZE, HEART_SIZE);
                pose.popPose();
            }
        }
    }

    private ItemStack eye() {
        // Built on first render and then reused for the life of this layer.
        if (eye == null) {
            eye = new ItemStack(ModItems.ANCESTRAL_EYE.get());
        }
        return eye;
    }

    private ItemStack totem() {
        if (totem == null) {
            totem = new ItemStack(ModItems.MAVERICK_COLLAR.get());
        }
        return totem;
    }

    private int fillFor(int slot, int remaining) {
        // A flash overrides the recharging and ready fills.
        if (flash[slot] > 0) {
            return HudTextures.CELL_FLASH;
        }
        return remaining > 0 ? HudTextures.CELL_CHARGING : HudTextures.CELL_READY;
    }

    /** When a cooldown reaches zero, flash that slot for a few client ticks. */
    private void advanceFlashes(int[] remaining) {
        // With no level loaded, time sticks at 0, so flashes stop counting down.
        long now = Minecraft.getInstance().level == null ? 0L : Minecraft.getInstance().level.getGameTime();
        // A panel hidden for longer than a flash lasts, or a level whose time went back, left values
        // from another state: they become the new baseline, and no old flash carries over.
        if (Math.abs(now - lastTick) > FLASH_TICKS) {
            System.arraycopy(remaining, 0, lastRemaining, 0, SLOTS);
            Arrays.fill(flash, 0);
        }
        boolean newTick = now != lastTick;
        lastTick = now;

        for (int i = 0; i < SLOTS; i++) {
            // Only a drop from positive to exactly zero starts a flash. A slot that is already
            // zero does not start one.
            if (lastRemaining[i] > 0 && remaining[i] == 0) {
                flash[i] = FLASH_TICKS;
            }
            lastRemaining[i] = remaining[i];
            // Decrements at most once per game tick, so the flash length does not depend on frame
            // rate.
            if (newTick && flash[i] > 0) {
                flash[i]--;
            }
        }
    }
}
