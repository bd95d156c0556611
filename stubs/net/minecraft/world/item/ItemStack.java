// Stand-in for the host: a stack of items, with an optional custom name and custom data.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private Component customName;
    /** Data a mod or the host keeps on the stack. */
    public final CompoundTag customData = new CompoundTag();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public Component getHoverName() {
        return customName != null ? customName : Component.literal(String.valueOf(getItem()));
    }

    public void setHoverName(Component name) {
        this.customName = name;
    }
}
