// Stand-in for the host: the damage sources that the mod and the host deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public final class DamageSources {
    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource("mob", attacker);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null);
    }
}
