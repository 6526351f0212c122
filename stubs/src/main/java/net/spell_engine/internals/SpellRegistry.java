// Стенд-ин Spell Engine.
package net.spell_engine.internals;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class SpellRegistry {
    private static final Map<ResourceLocation, Object> SPELLS = new HashMap<>();

    public static Object getSpell(ResourceLocation id) {
        return SPELLS.get(id);
    }

    public static Map<ResourceLocation, Object> all() {
        return SPELLS;
    }
}
