// Stand-in for the host: Minecraft's resource manager, reading the loaded mods' files from the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {
    }

    public static boolean exists(String path) {
        return ResourceManager.class.getClassLoader().getResource(path) != null;
    }

    /** The asset at {@code assets/<namespace>/<path>}. */
    public static String asset(ResourceLocation id) {
        return "assets/" + id.getNamespace() + "/" + id.getPath();
    }

    /** The JSON file at this classpath path; a missing file fails. */
    public static JsonElement readJson(String path) {
        URL url = ResourceManager.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new IllegalStateException("Missing resource: " + path);
        }
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The names in a classpath folder (folders only, not jars: the host runs from build output). */
    public static List<String> list(String folder) {
        URL url = ResourceManager.class.getClassLoader().getResource(folder);
        if (url == null || !url.getProtocol().equals("file")) {
            return List.of();
        }
        try (Stream<Path> names = Files.list(Path.of(url.toURI()))) {
            return names.map(p -> p.getFileName().toString()).sorted().toList();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids of the mods on the classpath, from their fabric.mod.json. */
    public static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    ids.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
