// Стенд-ин Minecraft, с миксином Spell Engine.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.spell_engine.interfaces.SkillTreeSpellHolder;

public class ServerPlayer implements SkillTreeSpellHolder {
    public final String name;
    public final List<String> messages = new ArrayList<>();
    private final MinecraftServer server;
    private Set<ResourceLocation> spells = new LinkedHashSet<>();

    public ServerPlayer(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public void m_213846_(Component message) {
        // Only records the text; nothing goes to a client.
        messages.add(message.getString());
    }

    @Override
    public boolean spell_engine$addSkillTreeSpell(ResourceLocation spell) {
        return spells.add(spell);
    }

    @Override
    public Set<ResourceLocation> spell_engine$getSkillTreeSpells() {
        return spells;
    }

    @Override
    public void spell_engine$setSkillTreeSpells(Set<ResourceLocation> spells) {
        this.spells = new LinkedHashSet<>(spells);
    }
}
