// Stand-in for the host: Minecraft's registry lookup (passed through, never read here).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
