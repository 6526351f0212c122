// Стенд-ин Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.CommandNode;
import com.mojang.brigadier.arguments.ArgumentType;

public final class Commands {
    public static CommandNode<CommandSourceStack> m_82127_(String name) {
        // Gives a node, not a builder.
        return new CommandNode<>(name, null);
    }

    public static <T> CommandNode<CommandSourceStack> m_82129_(String name, ArgumentType<T> type) {
        return new CommandNode<>(name, type);
    }
}
