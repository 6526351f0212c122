// Стенд-ин Minecraft, с миксином Spell Engine.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.spell_engine.mixin.accessor.PlayerManagerAccessor;

public class PlayerList implements PlayerManagerAccessor {
    public final List<ServerPlayer> players = new ArrayList<>();
    public final Map<String, Set<ResourceLocation>> saved = new HashMap<>();

    @Override
    public void spell_engine$savePlayerData(ServerPlayer player) {
        // Copies into saved rather than writing player data to disk.
        saved.put(player.name, Set.copyOf(player.spell_engine$getSkillTreeSpells()));
    }
}
