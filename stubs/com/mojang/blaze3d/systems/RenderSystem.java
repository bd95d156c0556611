// Stand-in for the host: Minecraft's render state. Only the shader colour's alpha is kept, for GuiGraphics to record.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static float alpha = 1f;

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        RenderSystem.alpha = alpha;
    }

    public static float shaderAlpha() {
        return alpha;
    }
}
