// Stand-in for Minecraft's Language: the en_us translations, read from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ClassPathResources;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Language instance;

    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        // The instance is loaded on the first call and never replaced, while Minecraft loads it
        // when the class initializes and lets the client inject another language.
        if (instance == null) {
            instance = new Language();
            for (String file : ClassPathResources.list("assets", "/lang/en_us.json")) {
                for (String text : ClassPathResources.readAll(file)) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                        instance.entries.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
