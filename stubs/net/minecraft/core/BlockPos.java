// Stand-in for the host: a block position in the flat stand-in world.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
}
