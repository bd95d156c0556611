package net.lorlelio.maverick.util;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

/**
 * Central switch for debug tracing. Grep {@code [MAVERICK-DEBUG]}.
 *
 * <p>{@link #BUILD_MARKER} is logged on every boot by {@link #banner()}.
 *
 * <p>Enable via JVM property: {@code -Dmaverick.debug=true}.
 */
public final class MaverickDebug {

    public static final String BUILD_MARKER = "feat/stonecutter";

    /**
     * Read once at class load; a missing property or any value other than "true"
     * (case-insensitive) leaves debugging off.
     */
    public static final boolean ENABLED = Boolean.getBoolean("maverick.debug");

    private static final Logger LOGGER = LogUtils.getLogger();

    private MaverickDebug() {}

    public static void log(String format, Object... args) {
        // Prefix is concatenated before the format, so SLF4J placeholders still bind to args;
        // nothing is logged when disabled.
        if (ENABLED) LOGGER.info("[MAVERICK-DEBUG] " + format, args);
    }

    /** Always logged regardless of the debug flag; reports the build marker. */
    public static void banner() {
        LOGGER.info("[MAVERICK] build marker = {} | debug = {}", BUILD_MARKER, ENABLED);
    }
}
