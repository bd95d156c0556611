/*
 * Sets maverick.debug in a static initializer, before the test calls Host.load, then joins a
 * player to a new world and checks the log for the debug build marker and the guide book trace.
 */
package net.lorlelio.maverick.world;

import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Start;

import net.lorlelio.maverick.Host;

import org.junit.jupiter.api.Test;

/** -Dmaverick.debug=true, set before the mod loads in this JVM, turns the tracing on. */
class DebugTracingTest {
    static {
        System.setProperty("maverick.debug", "true");
    }

    @Test
    void theFlagPrintsDebugLines() {
        Host.load();
        Start.join(Start.newWorld(), "Traced");
        String log = Host.LOG.toString();
        assertTrue(log.contains("[MAVERICK] build marker = feat/stonecutter | debug = true"), log);
        assertTrue(log.contains("[MAVERICK-DEBUG] guide book registered = true | books = [maverick:guide]"), log);
    }
}
