// Stand-in for the host: the input constants of Minecraft's windowing layer.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_H = 72;

    private InputConstants() {
    }

    public enum Type { KEYSYM }
}
