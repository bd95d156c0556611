// Stand-in for the host: Minecraft's heightmaps.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
