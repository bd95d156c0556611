// Stand-in for the host: Patchouli's custom page component.
package vazkii.patchouli.api;

import java.util.function.UnaryOperator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.HolderLookup;

public interface ICustomComponent {
    void build(int componentX, int componentY, int pageNum);

    void render(GuiGraphics graphics, IComponentRenderContext context, float partialTicks, int mouseX, int mouseY);

    void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider registries);
}
