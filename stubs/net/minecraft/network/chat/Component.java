// Stand-in for Minecraft 1.19.2 (stubs/): chat text, translated from the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** Reads assets/<namespace>/lang/en_us.json from the classpath, when it is there. */
    public static void loadLanguage(String namespace) {
        InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            // Only en_us files on the classpath are merged, and only when this is called.
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType()));
        }
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    /** There is no renderer, so the style is not kept. */
    public Component m_130940_(ChatFormatting style) {
        return this;
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    /**
     * Minecraft's components print their structure from toString, not the plain text this gives.
     */
    @Override
    public String toString() {
        return getString();
    }
}
