// Stand-in for the host: Architectury's creative tab factory.
package dev.architectury.registry;

import java.util.function.Consumer;

import net.minecraft.world.item.CreativeModeTab;

/**
 * Only the builder-callback form of create exists in this stub.
 */
public final class CreativeTabRegistry {
    private CreativeTabRegistry() {
    }

    public static CreativeModeTab create(Consumer<CreativeModeTab.Builder> callback) {
        CreativeModeTab.Builder builder = new CreativeModeTab.Builder();
        callback.accept(builder);
        return builder.build();
    }
}
