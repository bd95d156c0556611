package net.lorlelio.maverick.client.book;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.UnaryOperator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import vazkii.patchouli.api.IComponentRenderContext;
import vazkii.patchouli.api.ICustomComponent;
import vazkii.patchouli.api.IVariable;

/**
 * A Patchouli custom component that renders an item at twice the vanilla item size.
 */
@OnlyIn(Dist.CLIENT)
public class BigItemComponent implements ICustomComponent {
    /** Upscale factor applied over the item's native size. */
    private static final int SCALE = 2;

    /** The item variable, resolved to an {@code ItemStack}. */
    IVariable item;

    /**
     * Transient keeps these runtime values out of the component's serialized JSON. The callbacks
     * below fill them in.
     */
    private transient ItemStack stack = ItemStack.EMPTY;
    private transient int x;
    private transient int y;

    @Override
    public void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider registries) {
        // The stack is replaced each time variables are resolved. If it is empty, render draws
        // nothing.
        this.stack = lookup.apply(item).as(ItemStack.class);
    }

    @Override
    public void build(int componentX, int componentY, int pageNum) {
        this.x = componentX;
        this.y = componentY;
    }

    @Override
    public void render(GuiGraphics guiGraphics, IComponentRenderContext context, float pticks, int mouseX, int mouseY) {
        if (stack.isEmpty()) {
            return;
        }
        // Scale up the pose and divide the coordinates so the item lands at the component's position.
        PoseStack pose = guiGraphics.pose();
        // Push and pop around the scale so the 2x does not leak into the rest of the page.
        pose.pushPose();
        pose.scale(SCALE, SCALE, 1);
        // The pose is scaled by 2, so positions are halved. A component at x=30 is drawn at 15,
        // which maps back to 30 on screen. Integer division drops odd pixels, so x=31 also lands
        // at 30. Mouse coordinates are halved the same way so hover checks hit the scaled item.
        context.renderItemStack(guiGraphics, x / SCALE, y / SCALE, mouseX / SCALE, mouseY / SCALE, stack);
        pose.popPose();
    }
}
