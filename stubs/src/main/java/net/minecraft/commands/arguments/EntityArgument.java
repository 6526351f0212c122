// Стенд-ин Minecraft.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(String token) {
        return token;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.server().m_6846_().players;
        // Only @a, @s and exact names; other selectors are taken as names and find nobody.
        List<ServerPlayer> found = switch (selector) {
            case "@a" -> online;
            case "@s" -> source.player() == null ? List.of() : List.of(source.player());
            default -> online.stream().filter(player -> player.name.equals(selector)).toList();
        };
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }
}
