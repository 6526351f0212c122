// Стенд-ин Spell Engine.
package net.spell_engine.interfaces;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface SkillTreeSpellHolder {
    boolean spell_engine$addSkillTreeSpell(ResourceLocation spell);

    Set<ResourceLocation> spell_engine$getSkillTreeSpells();

    void spell_engine$setSkillTreeSpells(Set<ResourceLocation> spells);
}
