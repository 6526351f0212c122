// Стенд-ин Spell Engine.
package net.spell_engine.mixin.accessor;

import net.minecraft.server.level.ServerPlayer;

public interface PlayerManagerAccessor {
    void spell_engine$savePlayerData(ServerPlayer player);
}
