// Stand-in for the host: the vanilla attributes that the mod sets and reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.25);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 16.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0);

    private Attributes() {
    }
}
