// Stand-in for the host: the vanilla status effects that the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect ABSORPTION = new MobEffect("absorption");
    public static final MobEffect REGENERATION = new MobEffect("regeneration");
    public static final MobEffect FIRE_RESISTANCE = new MobEffect("fire_resistance");
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect("resistance");
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");
    public static final MobEffect GLOWING = new MobEffect("glowing");
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("slowness");

    private MobEffects() {
    }
}
