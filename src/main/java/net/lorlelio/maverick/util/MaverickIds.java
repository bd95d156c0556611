package net.lorlelio.maverick.util;

import net.minecraft.resources.ResourceLocation;

/**
 * Builds the mod's resource ids in one place.
 */
public final class MaverickIds {

    private MaverickIds() {}

    public static ResourceLocation of(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    /** An id under the {@code minecraft} namespace. */
    public static ResourceLocation vanilla(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }
}
