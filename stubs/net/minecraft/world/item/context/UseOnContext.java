// Stand-in for the host: a player's right-click on a block with the item in a hand.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Player getPlayer, InteractionHand hand, BlockPos getClickedPos) {
    public Level getLevel() {
        return getPlayer.level();
    }

    public ItemStack getItemInHand() {
        return getPlayer.getItemInHand(hand);
    }
}
