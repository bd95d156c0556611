// Stand-in for the host: Patchouli's template variable, a JSON value read as the type asked for.
package vazkii.patchouli.api;

import com.google.gson.JsonElement;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IVariable {
    JsonElement unwrap();

    static IVariable wrap(JsonElement value) {
        return () -> value;
    }

    /** An item id reads as a stack of that item (empty when unknown); anything else as its text. */
    @SuppressWarnings("unchecked")
    default <T> T as(Class<T> type) {
        if (type == ItemStack.class) {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(unwrap().getAsString()));
            return (T) (item == null ? ItemStack.EMPTY : new ItemStack(item));
        }
        return type.cast(unwrap().getAsString());
    }
}
