// Stand-in for the host: what Patchouli gives a component to draw with.
package vazkii.patchouli.api;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public interface IComponentRenderContext {
    void renderItemStack(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, ItemStack stack);
}
