// Stand-in for Minecraft's Language: the English texts from each namespace's language file.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(String namespace) throws IOException {
        // Only en_us is read, from the class path, while Minecraft loads the chosen language
        // through resource packs.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> TEXTS.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    public static String get(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
