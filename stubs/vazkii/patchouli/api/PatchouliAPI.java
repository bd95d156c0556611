// Stand-in for the host: Patchouli's API. A book stack is the guide-book item named after the book,
// with the book's id in its custom data under "patchouli:book".
package vazkii.patchouli.api;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import vazkii.patchouli.common.book.Book;
import vazkii.patchouli.common.book.BookRegistry;

public final class PatchouliAPI {
    private static final PatchouliAPI INSTANCE = new PatchouliAPI();
    private static final Item GUIDE_BOOK = BuiltInRegistries.ITEM.register(
            ResourceLocation.fromNamespaceAndPath("patchouli", "guide_book"), new Item(new Item.Properties()));

    private PatchouliAPI() {
    }

    public static PatchouliAPI get() {
        return INSTANCE;
    }

    public ItemStack getBookStack(ResourceLocation id) {
        Book book = BookRegistry.INSTANCE.books.get(id);
        if (book == null) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = new ItemStack(GUIDE_BOOK);
        stack.customData.putString("patchouli:book", id.toString());
        stack.setHoverName(Component.translatable(book.name));
        return stack;
    }
}
