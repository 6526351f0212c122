// Стенд-ин Minecraft.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer server, int permissionLevel, ServerPlayer player) {
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }
}
