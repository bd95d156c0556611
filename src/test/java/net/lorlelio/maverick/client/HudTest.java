/*
 * Tests of the HUD panel the mod draws for the nearest Maverick the client player owns: its
 * layout, its health bar and ability cells, its settings file, the H key toggle and the action bar
 * notices when an ability is ready. Each frame comes from Start.frame, which fires the HUD render
 * event once on a 427 by 240 GUI and returns the recorded draws, so assertions match draws by
 * their atlas u and v. HudConfig is one shared instance across tests, which is why changed
 * settings are put back and why reload clears it through reflection.
 */
package net.lorlelio.maverick.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.client.hud.HudConfig;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD panel, its settings file, the H key and the ready notices. */
class HudTest {
    private static final String ATLAS = "maverick:textures/gui/hud.png";

    @BeforeAll
    static void load() {
        Host.load();
    }

    private static List<Draw> frame() {
        return Start.frame().draws;
    }

    /** The draws from the cell row of the atlas: background, fill and frame of each cell. */
    private static List<Draw> cells(List<Draw> draws) {
        // Keeps draws whose atlas v lies in 104 to 123, the 20 pixel row that holds the cell
        // images.
        return draws.stream().filter(d -> d.v() >= 104 && d.v() < 124).toList();
    }

    /**
     * Points the config at a new game directory through a system property, then clears the private
     * cached instance so that get reads or writes the file again.
     */
    private static HudConfig reload(Path gameDir) throws ReflectiveOperationException {
        System.setProperty("host.gameDir", gameDir.toString());
        var instance = HudConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return HudConfig.get();
    }

    @Test
    void panelShowsNameHealthAndCooldownsOfTheNearestOwnedMaverick() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Viewer");
        MaverickEntity maverick = Host.tamed(level, owner, 2, 0);
        List<Draw> draws = frame();
        Draw panel = draws.get(0);
        // The panel background comes first, at 8, 8 and 84 wide with the default settings.
        assertEquals(List.of(ATLAS, 8f, 8f, 84f), List.of(panel.what(), panel.x(), panel.y(), panel.width()));
        Draw name = draws.stream().filter(d -> d.kind().equals("text")).findFirst().orElseThrow();
        assertEquals("Maverick", name.what());
        Draw bar = draws.stream().filter(d -> d.u() == 88 && d.v() == 12).findFirst().orElseThrow();
        assertEquals(64f, bar.width());
        List<Draw> cells = cells(draws);
        // The layout runs top to bottom: panel, name, health bar, then the cells.
        assertTrue(panel.y() < name.y() && name.y() < bar.y() && bar.y() < cells.get(0).y());
        // Each cell is drawn as background u 0, fill u 48 and frame u 120, except the phase 2
        // cell, which has no fill and so gives eight draws instead of nine.
        assertEquals(List.of(0, 48, 120, 0, 48, 120, 0, 120), cells.stream().map(Draw::u).toList(), "third cell fills only in phase 2");
        maverick.setCustomName(Component.literal("Tiger"));
        assertTrue(frame().stream().anyMatch(d -> d.what().equals("Tiger")));

        maverick.setHealCooldown(300);
        maverick.setHealth(20f);
        draws = frame();
        // With a heal cooldown of 300 the heal cell draws a u 24 fill that is only 10 high rather
        // than full.
        assertEquals(List.of(24, 10f), cells(draws).stream().filter(d -> d.u() == 24).map(d -> List.of(d.u(), d.height())).findFirst().orElseThrow());
        Draw wounded = draws.stream().filter(d -> d.u() == 88 && d.v() == 24).findFirst().orElseThrow();
        // As health falls the bar changes to a lower atlas row: full health uses v 12 at 64 wide,
        // 20 health uses v 24 at 21 wide, and 15 health uses v 36 at 16 wide.
        assertEquals(21f, wounded.width());
        maverick.setHealth(15f);
        assertEquals(16f, frame().stream().filter(d -> d.u() == 88 && d.v() == 36).findFirst().orElseThrow().width());
        maverick.setHealCooldown(1);
        // A cooldown of 1 runs out in one tick, and the next frame shows the u 96 flash.
        Start.tick(level, 1);
        assertTrue(cells(frame()).stream().anyMatch(d -> d.u() == 96), "flash on ready");

        maverick.setPhase2(true);
        draws = frame();
        assertEquals("maverick:textures/gui/hud_2.png", draws.get(0).what());
        // The phase mark sits at 18 + 64 - 12 - 1 = 69, on the right end of the bar.
        assertTrue(draws.stream().anyMatch(d -> d.what().equals("II") && d.x() == 18 + 64 - 12 - 1));
        assertEquals(3, cells(draws).stream().filter(d -> d.u() != 0 && d.u() != 120).count(), "every cell fills in phase 2");
    }

    @Test
    void panelFollowsTheConfiguredCornerScaleAndOpacityAndHidesWhenItShould() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Placer");
        Host.tamed(level, owner, 2, 0);
        HudConfig config = HudConfig.get();
        config.corner = HudConfig.Corner.BOTTOM_RIGHT;
        config.scale = 2f;
        config.opacity = 0.5f;
        Draw panel = frame().get(0);
        // The settings are put back before the assertion so that a failure does not leave the
        // other tests with this corner, scale and opacity.
        config.corner = HudConfig.Corner.TOP_LEFT;
        config.scale = 1f;
        config.opacity = 1f;
        // At scale 2 the 427 by 240 GUI is laid out in a 213 by 120 space, integer halves. The
        // bottom right corner with an 8 margin gives x = 2 * (213 - 84 - 8) = 242 and y = 2 * (120
        // - 71 - 8) = 82, and the width doubles to 168.
        assertEquals(List.of(2 * (213 - 84 - 8f), 2 * (120 - 71 - 8f), 168f, 0.5f), List.of(panel.x(), panel.y(), panel.width(), panel.alpha()));

        Minecraft mc = Minecraft.getInstance();
        // An open screen hides the panel, and so does hideGui below.
        mc.screen = new Minecraft.Screen();
        assertTrue(frame().isEmpty());
        mc.screen = null;
        mc.options.hideGui = true;
        assertTrue(frame().isEmpty());
        mc.options.hideGui = false;
        // Key code 72 is H; the press takes effect on the next client tick, and a second press
        // shows the panel again.
        KeyMapping.click(72);
        Start.tick(level, 1);
        assertTrue(frame().isEmpty());
        KeyMapping.click(72);
        Start.tick(level, 1);
        assertEquals(ATLAS, frame().get(0).what());

        // In the new world the client player is Lonely, the first to join, and Lonely owns no
        // Maverick, so the Neighbour's Maverick nearby draws nothing.
        ServerLevel other = Start.newWorld();
        Start.join(other, "Lonely");
        Host.tamed(other, Start.join(other, "Neighbour"), 2, 0);
        assertTrue(frame().isEmpty());
    }

    @Test
    void settingsFileIsWrittenWithDefaultsReadAndClampedOrLeftAloneWhenUnreadable(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config/maverick-hud.json");
        HudConfig defaults = reload(dir);
        // With no file present, reload writes one holding the defaults.
        assertTrue(Files.readString(file).contains("\"corner\": \"TOP_LEFT\""));
        assertEquals(1f, defaults.scale);

        Files.writeString(file, "{\"scale\": 9, \"opacity\": 0, \"corner\": \"BOTTOM_LEFT\"}");
        HudConfig edited = reload(dir);
        // Values out of range are clamped, scale 9 to 3 and opacity 0 to 0.1, while a valid corner
        // is kept.
        assertEquals(List.of(3f, 0.1f, HudConfig.Corner.BOTTOM_LEFT), List.of(edited.scale, edited.opacity, edited.corner));

        Files.writeString(file, "this is not json");
        HudConfig fallback = reload(dir);
        // A file that is not JSON gives the defaults, and the next assertion shows the file is
        // left as it was.
        assertEquals(List.of(1f, 1f, HudConfig.Corner.TOP_LEFT), List.of(fallback.scale, fallback.opacity, fallback.corner));
        assertEquals("this is not json", Files.readString(file));
    }

    @Test
    void actionBarSaysOnceWhenAnAbilityComesOffCooldownInRange() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Listener");
        MaverickEntity maverick = Host.tamed(level, owner, 2, 0);
        maverick.setOrderedToSit(true);
        List<?> messages = Minecraft.getInstance().gui.overlayMessages;
        int before = messages.size();
        maverick.setHealCooldown(5);
        Start.tick(level, 20);
        // Twenty ticks cover the 5 tick cooldown and more, yet the notice appears only once.
        assertEquals(List.of("Heal is ready"), messages.subList(before, messages.size()).stream().map(Object::toString).toList());

        // This one becomes ready while 100 blocks away, and moving it in range afterwards brings
        // no late notice.
        MaverickEntity late = Host.tamed(level, owner, 100, 0);
        late.setOrderedToSit(true);
        maverick.discard();
        late.setHealCooldown(3);
        Start.tick(level, 10);
        late.setPos(2, 0, 0);
        Start.tick(level, 10);
        assertEquals(before + 1, messages.size());

        MaverickEntity scanning = Host.tamed(level, owner, -1, 0);
        scanning.setOrderedToSit(true);
        Host.hold(owner, Items.AMETHYST_SHARD, 1);
        owner.interactOn(scanning, InteractionHand.MAIN_HAND);
        Start.tick(level, 10);
        // This frame makes the HUD take the scanning Maverick as the current nearest before the
        // owner moves.
        frame();
        before = messages.size();
        owner.setPos(3, 0, 0);
        Start.tick(level, 1);
        // Moving the owner to x 3 makes a different Maverick the nearest; its abilities are
        // already ready, so they set the baseline and bring no notice.
        assertEquals(before, messages.size(), "a ready maverick that becomes the nearest is only a baseline");
        assertEquals(48, cells(frame()).get(1).u(), "and its scan cell does not flash");
    }
}
