// Stand-in for the host: Architectury's spawn egg for an entity type registered later. Used on a
// block, it adds that entity on top of the block.
package dev.architectury.core.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class ArchitecturySpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> entityType;

    public ArchitecturySpawnEggItem(Supplier<? extends EntityType<? extends Mob>> entityType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        Mob mob = entityType.get().create(context.getLevel());
        BlockPos pos = context.getClickedPos();
        mob.moveTo(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 0f, 0f);
        context.getLevel().addFreshEntity(mob);
        if (!context.getPlayer().getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
