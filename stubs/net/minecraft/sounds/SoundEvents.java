// Stand-in for the host: the vanilla sounds that the mod plays.
package net.minecraft.sounds;

/**
 * Sounds here are bare names with no registered id, unlike Minecraft's, and only these exist.
 */
public final class SoundEvents {
    public static final SoundEvent TOTEM_USE = new SoundEvent("item.totem.use");
    public static final SoundEvent END_PORTAL_FRAME_FILL = new SoundEvent("block.end_portal_frame.fill");
    public static final SoundEvent ENDER_EYE_LAUNCH = new SoundEvent("entity.ender_eye.launch");
    public static final SoundEvent VILLAGER_NO = new SoundEvent("entity.villager.no");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_ATTACK_CRIT = new SoundEvent("entity.player.attack.crit");
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("block.beacon.activate");
    public static final SoundEvent BEACON_DEACTIVATE = new SoundEvent("block.beacon.deactivate");
    public static final SoundEvent SCULK_CLICKING = new SoundEvent("block.sculk_sensor.clicking");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent RAVAGER_STEP = new SoundEvent("entity.ravager.step");
    public static final SoundEvent RAVAGER_ATTACK = new SoundEvent("entity.ravager.attack");

    private SoundEvents() {
    }
}
