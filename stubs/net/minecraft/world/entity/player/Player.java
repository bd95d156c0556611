// Stand-in for the host: Minecraft's player: hands, inventory, abilities, clicks on entities and messages.
package net.minecraft.world.entity.player;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private ItemStack offhand = ItemStack.EMPTY;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            offhand = stack;
        }
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    /** Action-bar text reaches the client when this is its player (the stand-in for the packet). */
    public void displayClientMessage(Component message, boolean actionBar) {
        Minecraft mc = Minecraft.getInstance();
        // Chat messages (actionBar false) are dropped here, while Minecraft's client player adds
        // them to the chat.
        if (actionBar && mc.player == this) {
            mc.gui.setOverlayMessage(message, false);
        }
    }

    /** A right-click on an entity: INTERACT_ENTITY first, then the entity's own interaction. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().interact(this, entity, hand);
        if (result.interruptsFurtherEvaluation()) {
            return result.isFalse() ? InteractionResult.PASS : InteractionResult.SUCCESS;
        }
        // Only the entity's own interaction is tried here, while Minecraft's player also tries the
        // held item on a living entity when that fails.
        return entity.interact(this, hand);
    }

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // The randomly flag is ignored here, and the item gets no throw motion or pickup delay,
        // unlike Minecraft's drop.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }
}
