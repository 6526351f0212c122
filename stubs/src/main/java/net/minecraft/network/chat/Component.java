// Стенд-ин Minecraft.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.mojang.brigadier.Message;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Component implements Message {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237115_(String key) {
        // Read once from the en_us.json of the key's first segment, not the game's current
        // language.
        String lang = "/assets/" + key.split("\\.")[0] + "/lang/en_us.json";
        try (InputStream in = Component.class.getResourceAsStream(lang)) {
            Object text = in == null ? null
                    : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class).get(key);
            return new Component(text == null ? key : text.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String getString() {
        return text;
    }
}
