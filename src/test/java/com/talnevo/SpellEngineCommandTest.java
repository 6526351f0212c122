/*
 * Drives the spellengine command that posting RegisterCommandsEvent adds, through a fresh Example
 * per test with three spells in two namespaces and an op source acting as the host. Covers adding
 * and clearing by selector, rejecting unknown or wrongly cased spells, counts of 0 for no change,
 * the permission check, an existing node and completion.
 */
package com.talnevo;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.Test;

class SpellEngineCommandTest {

    private final Example game = new Example("wizards:fireball", "wizards:frostbolt", "paladins:heal");
    private final CommandSourceStack op = new CommandSourceStack(game.server, 4, game.host);

    private int run(String command) throws CommandSyntaxException {
        return game.dispatcher.execute(command, op);
    }

    @Test
    void addsAndClearsSpellsOfPlayers() throws CommandSyntaxException {
        // The count is the number of players changed: @a covers Host and Guest.
        assertEquals(2, run("spellengine add wizards fireball @a"));
        assertEquals(List.of("Изучено заклинание: wizards:fireball"), game.guest.messages);
        assertEquals(Set.of(new ResourceLocation("wizards", "fireball")), game.server.m_6846_().saved.get("Guest"));
        assertEquals(2, run("spellengine clear @a"));
        // Index 1 because the learning message from the add is still there.
        assertEquals("Заклинания из дерева навыков сброшены", game.guest.messages.get(1));
        assertEquals(Set.of(), game.server.m_6846_().saved.get("Guest"));
    }

    @Test
    void refusesWhatChangesNothing() throws CommandSyntaxException {
        // Namespaces match exactly, so a capital letter fails like an unknown path.
        for (String bad : List.of("wizards nope", "Wizards fireball")) {
            assertEquals("Неизвестное заклинание",
                    assertThrows(CommandSyntaxException.class, () -> run("spellengine add " + bad + " @a")).getMessage());
        }
        assertEquals(1, run("spellengine add wizards fireball Host"));
        // Adding a spell already known changes nothing and returns 0.
        assertEquals(0, run("spellengine add wizards fireball Host"));
        assertEquals(0, run("spellengine clear Guest"));
        // A clear that changed nothing sends no message.
        assertEquals(List.of(), game.guest.messages);
        CommandSourceStack guest = new CommandSourceStack(game.server, 0, game.guest);
        // Level 0 is refused with a syntax error.
        assertThrows(CommandSyntaxException.class, () -> game.dispatcher.execute("spellengine clear @a", guest));
    }

    @Test
    void leavesAnExistingCommandAlone() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandNode<CommandSourceStack> own = new CommandNode<>("spellengine", null);
        dispatcher.register(own);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // The dispatcher's then would replace a same-named node, so this passes only if the
        // listener leaves an existing spellengine node in place.
        assertSame(own, dispatcher.getRoot().getChild("spellengine"));
    }

    @Test
    void suggestsNamespacesThenTheirSpells() throws CommandSyntaxException {
        // Namespaces come sorted, not in registration order, where wizards came first.
        assertEquals(List.of("paladins", "wizards"), game.dispatcher.complete("spellengine add ", op));
        assertEquals(List.of("fireball", "frostbolt"), game.dispatcher.complete("spellengine add wizards ", op));
        assertEquals(List.of("heal"), game.dispatcher.complete("spellengine add paladins h", op));
    }
}
