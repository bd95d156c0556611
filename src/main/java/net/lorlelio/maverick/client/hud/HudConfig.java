package net.lorlelio.maverick.client.hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.lorlelio.maverick.util.MaverickDebug;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * the overlay panel's saved preferences ({@code config/maverick-hud.json}): corner, scale,
 * opacity, margins, and which panel segments to show. any unreadable file is replaced
 * with the defaults.
 */
@OnlyIn(Dist.CLIENT)
public final class HudConfig {

    public enum Corner { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "maverick-hud.json";

    /**
     * Loaded on the first get() and kept for the session. Later edits to the file are not reread.
     */
    private static HudConfig instance;

    public boolean enabled = true;
    public Corner corner = Corner.TOP_LEFT;
    /** Multiplier on the panel's pixel size. */
    public float scale = 1.0F;
    /** 0-1 blend alpha of the panel. */
    public float opacity = 1.0F;
    /** Gap to the chosen screen edge. */
    public int marginX = 8;
    public int marginY = 8;
    public boolean showHealth = true;
    public boolean showCooldowns = true;
    /** Search radius for the nearest owned maverick. */
    public double range = 32.0;

    public static HudConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Path path() {
        return Platform.getConfigFolder().resolve(FILE_NAME);
    }

    private static HudConfig load() {
        Path p = path();
        if (Files.exists(p)) {
            try (Reader r = Files.newBufferedReader(p)) {
                // Fields missing from the file keep their initializer defaults. An empty file
                // parses to null and falls through to writing the defaults over it.
                HudConfig cfg = GSON.fromJson(r, HudConfig.class);
                if (cfg != null) {
                    return cfg.sanitised();
                }
            } catch (Exception e) {
                MaverickDebug.log("config del HUD ilegible, se usan los valores por defecto: {}", e.toString());
                // A parse failure returns defaults without saving, so the unreadable file is left
                // on disk.
                return new HudConfig();
            }
        }
        HudConfig cfg = new HudConfig();
        cfg.save();
        return cfg;
    }

    /**
     * clamps hand-edited JSON back into sane ranges; an explicit {@code null} corner
     * falls back to the top-left.
     */
    private HudConfig sanitised() {
        if (corner == null) {
            corner = Corner.TOP_LEFT;
        }
        // The lower bound keeps the scale away from zero, since the draw step divides by it.
        scale = clamp(scale, 0.5F, 3.0F);
        opacity = clamp(opacity, 0.1F, 1.0F);
        if (range <= 0) {
            range = 32.0;
        }
        return this;
    }

    private static float clamp(float v, float min, float max) {
        return v < min ? min : (v > max ? max : v);
    }

    /**
     * Write failures are only logged. The in-memory values stay in effect either way.
     */
    public void save() {
        try {
            Path p = path();
            Files.createDirectories(p.getParent());
            try (Writer w = Files.newBufferedWriter(p)) {
                GSON.toJson(this, w);
            }
        } catch (IOException e) {
            MaverickDebug.log("no se pudo guardar la config del HUD: {}", e.toString());
        }
    }
}
