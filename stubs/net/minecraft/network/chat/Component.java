// Stand-in for the host: Minecraft's text component; translations come from the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Component {
    private static Map<String, String> language;

    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getString() {
        if (key == null) {
            return text;
        }
        String pattern = language().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        return String.format(pattern, shown);
    }

    /**
     * Reads each mod's en_us file once and never reloads it, where Minecraft loads the chosen
     * language from every resource pack, vanilla included.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String mod : ResourceManager.modIds()) {
                String path = "assets/" + mod + "/lang/en_us.json";
                if (ResourceManager.exists(path)) {
                    for (Map.Entry<String, JsonElement> e : ResourceManager.readJson(path).getAsJsonObject().entrySet()) {
                        language.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}
