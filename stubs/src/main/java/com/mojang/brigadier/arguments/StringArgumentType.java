// Стенд-ин Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String token) {
        // Strips quotes without handling backslash escapes, unlike Brigadier.
        return token.startsWith("\"") ? token.substring(1, token.length() - 1) : token;
    }
}
