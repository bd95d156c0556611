// Stand-in for the host: Minecraft's animal, with its spawn rule and the heart event (18).
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** The stand-in's animal rule: on the flat ground, in daylight. */
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, Level level, BlockPos pos) {
        return pos.getY() == 0 && level.isDay();
    }

    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 18) {
            level().addParticle(ParticleTypes.HEART, getX(), getY() + 1, getZ(), 0, 0, 0);
        } else {
            super.handleEntityEvent(id);
        }
    }
}
