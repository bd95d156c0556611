package net.lorlelio.maverick.client.hud;

import dev.architectury.event.events.client.ClientTickEvent;

import java.util.Comparator;
import java.util.List;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * tells the owner in the action bar when one of the nearest owned maverick's abilities
 * comes off cooldown.
 */
@OnlyIn(Dist.CLIENT)
public final class MaverickNotices {

    private MaverickNotices() {
    }

    /** The message keys, in the same order as the cooldowns read in {@link #init}. */
    private static final String[] KEYS = {
            "message.maverick.ready.scan", "message.maverick.ready.heal", "message.maverick.ready.seven_lives"
    };
    /**
     * Indexed like KEYS and the now array below. All three must stay in the same order.
     */
    private static final int[] previous = new int[KEYS.length];
    private static boolean primed = false;
    /** The id of the maverick that the previous values were read from. */
    private static int previousId = -1;

    public static void init() {
        ClientTickEvent.CLIENT_POST.register(mc -> {
            if (mc.player == null || mc.level == null) {
                // Reset so that entering a world, or regaining a maverick, records a fresh
                // baseline instead of comparing against old values.
                primed = false;
                return;
            }
            MaverickEntity m = nearestOwned(mc);
            if (m == null) {
                primed = false;
                return;
            }
            int[] now = {m.getEyesCooldown(), m.getHealCooldown(), m.getSevenLivesCooldown()};
            // The first read, and the first after another maverick became the nearest, only records
            // a baseline, so no notice fires for cooldowns that ended before it came into range.
            if (!primed || m.getId() != previousId) {
                System.arraycopy(now, 0, previous, 0, now.length);
                primed = true;
                previousId = m.getId();
                return;
            }
            // A cooldown dropping from > 0 to 0 means the ability is ready again.
            for (int i = 0; i < now.length; i++) {
                // Only a drop from above 0 to exactly 0 fires. A cooldown that stays at 0 or rises
                // says nothing, so each ready state is announced once.
                if (previous[i] > 0 && now[i] == 0) {
                    show(mc, Component.translatable(KEYS[i]));
                }
                previous[i] = now[i];
            }
        });
    }

    /**
     * shows {@code text} as the action bar overlay message.
     */
    public static void show(Minecraft mc, Component text) {
        if (mc.gui != null) {
            // False selects plain, non-animated text.
            mc.gui.setOverlayMessage(text, false);
        }
    }

    private static MaverickEntity nearestOwned(Minecraft mc) {
        // Same filter and ordering as the panel's lookup, so notices follow the maverick the panel
        // shows.
        double r = HudConfig.get().range;
        List<MaverickEntity> all = mc.level.getEntitiesOfClass(MaverickEntity.class,
                mc.player.getBoundingBox().inflate(r),
                e -> e.isTame() && e.isOwnedBy(mc.player) && e.isAlive());
        return all.stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(mc.player))).orElse(null);
    }
}
