// Stand-in for the host: draws no pixels but records each blit, string and item with the pose applied
// and the shader alpha of the moment. The mod's own textures must exist on the classpath.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public PoseStack pose() {
        return pose;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // A missing texture in the maverick namespace throws here, where Minecraft draws its
        // missing-texture pattern instead.
        if (texture.getNamespace().equals("maverick") && !ResourceManager.exists(ResourceManager.asset(texture))) {
            throw new IllegalStateException("Missing texture: " + texture);
        }
        record("blit", texture.toString(), x, y, width, height, (int) u, (int) v);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("sprite", sprite.toString(), x, y, width, height, 0, 0);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, font.width(text), 9, 0, 0);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item", String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())), x, y, 16, 16, 0, 0);
    }

    /**
     * Empty here, where Minecraft sends its buffered draws to the screen.
     */
    public void flush() {
    }

    private void record(String kind, String what, int x, int y, int width, int height, int u, int v) {
        float[] at = pose.apply(x, y, width, height);
        draws.add(new Draw(kind, what, at[0], at[1], at[2], at[3], u, v, RenderSystem.shaderAlpha()));
    }

    /** One draw call in screen coordinates. */
    public record Draw(String kind, String what, float x, float y, float width, float height, int u, int v, float alpha) {
    }
}
