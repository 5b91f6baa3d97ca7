// Stand-in for the game's text component: a translatable one shows the text that the
// launcher loaded for its key, or else the key.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public record Component(String text, boolean translatable) {
    public static final Map<String, String> LANGUAGE = new ConcurrentHashMap<>();

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
