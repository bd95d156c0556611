/*
 * Declares the mod's single creative tab through a deferred register. register() must run during
 * mod setup so the tab is created and MAVERICK_TAB can be resolved.
 */
package net.lorlelio.maverick.init;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create("maverick", Registries.CREATIVE_MODE_TAB);

    /**
     * The icon supplier looks up the collar only when the icon is needed, and displayItems lists
     * the eye, collar and spawn egg in that order.
     */
    public static final RegistrySupplier<CreativeModeTab> MAVERICK_TAB = CREATIVE_MODE_TABS.register(
            "maverick_tab",
            () -> CreativeTabRegistry.create(builder -> builder
                    .icon(() -> new ItemStack(ModItems.MAVERICK_COLLAR.get()))
                    .title(Component.translatable("creativetab.maverick_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept(ModItems.ANCESTRAL_EYE.get());
                        output.accept(ModItems.MAVERICK_COLLAR.get());
                        output.accept(ModItems.MAVERICK_SPAWN_EGG.get());
                    })
            )
    );

    public static void register() {
        CREATIVE_MODE_TABS.register();
    }
}
