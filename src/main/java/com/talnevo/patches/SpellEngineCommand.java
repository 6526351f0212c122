/*
 * Registers a server command that adds a spell to the skill-tree spell set of chosen players, or
 * clears that set, and reaches Spell Engine only through methods looked up by reflection in the
 * nested Bridge. Bridge resolves its six methods once, in its static initializer.
 * onRegisterCommands skips registration when any lookup failed or a root "spellengine" node
 * already exists. Both executors work through Bridge for each target player, message and save each
 * player they change, and return how many they changed. Tab suggestions come from the keys of the
 * map returned by the registry's all method.
 */
package com.talnevo.patches;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

/**
 * Команда Spell Engine:
 *
 *   /spellengine add &lt;namespace&gt; &lt;spell&gt; &lt;players&gt;   — добавить заклинание в дерево навыков
 *   /spellengine clear &lt;players&gt;                    — очистить дерево навыков
 *
 * Всё взаимодействие с движком идёт через рефлексию ({@link Bridge}). Рефлексия проверяется
 * один раз — если движок отсутствует или в нём изменились нужные методы, команда просто
 * не регистрируется.
 */
public final class SpellEngineCommand {

    private SpellEngineCommand() {
    }

    /**
     * Raised by add before any player is touched, both for an id that comes back null and for one
     * the registry returns null for.
     */
    private static final SimpleCommandExceptionType UNKNOWN_SPELL =
            new SimpleCommandExceptionType(Component.m_237113_("Неизвестное заклинание"));

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Reading Bridge.OK is the first use of Bridge, so the reflective lookups run here, during
        // the first command registration event.
        if (!Bridge.OK) {
            TalnevoPatches.LOG.info("Talnevo Content: Spell Engine не найден, /spellengine не добавлен");
            return;
        }
        // Only the root's direct children are checked, by literal name; an existing "spellengine"
        // node is left as it is, and this tree is not merged into it.
        if (event.getDispatcher().getRoot().getChild("spellengine") != null) {
            // Команда уже зарегистрирована — не дублируем её.
            TalnevoPatches.LOG.info("Talnevo Content: /spellengine уже есть, свою версию не добавляем");
            return;
        }
        // Namespace and spell are separate string arguments so that SPELLS can narrow its
        // suggestions to the namespace typed before it; both branches end in a players selector.
        event.getDispatcher().register(Commands.m_82127_("spellengine")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("namespace", StringArgumentType.string())
                                .suggests(NAMESPACES)
                                .then(Commands.m_82129_("spell", StringArgumentType.string())
                                        .suggests(SPELLS)
                                        .then(Commands.m_82129_("players", EntityArgument.m_91470_())
                                                .executes(SpellEngineCommand::add)))))
                .then(Commands.m_82127_("clear")
                        .then(Commands.m_82129_("players", EntityArgument.m_91470_())
                                .executes(SpellEngineCommand::clear))));
        TalnevoPatches.LOG.info("Talnevo Content: /spellengine добавлен");
    }

    private static int add(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String namespace = StringArgumentType.getString(ctx, "namespace");
        String path = StringArgumentType.getString(ctx, "spell");
        // A null id and an id unknown to the registry both end in UNKNOWN_SPELL.
        ResourceLocation id = ResourceLocation.m_214293_(namespace, path);
        if (id == null || Bridge.spell(id) == null) {
            throw UNKNOWN_SPELL.create();
        }
        // Counts only players for whom addSpell gave Boolean true; false, or null from a failed
        // reflective call, means no message and no save. Example: three targets with true for two
        // of them returns 2.
        int changed = 0;
        for (ServerPlayer player : EntityArgument.m_91477_(ctx, "players")) {
            if (Bridge.addSpell(player, id)) {
                player.m_213846_(Component.m_237113_("Изучено заклинание: " + id));
                Bridge.save(player);
                changed++;
            }
        }
        return changed;
    }

    /**
     * Skips players whose set is empty or null, including null from a failed call or a result that
     * is not a Set; all others get an empty set, a message and a save.
     */
    private static int clear(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        int changed = 0;
        for (ServerPlayer player : EntityArgument.m_91477_(ctx, "players")) {
            Set<?> current = Bridge.spells(player);
            if (current != null && !current.isEmpty()) {
                Bridge.setSpells(player, Collections.emptySet());
                player.m_213846_(Component.m_237113_("Заклинания из дерева навыков сброшены"));
                Bridge.save(player);
                changed++;
            }
        }
        return changed;
    }

    // Подсказки берутся из реестра заклинаний Spell Engine.
    private static final SuggestionProvider<CommandSourceStack> NAMESPACES = (ctx, builder) ->
            SharedSuggestionProvider.m_82970_(Bridge.parts(null, true), builder);

    /**
     * If the namespace argument cannot be read, argument gives null and parts lists the paths of
     * every namespace.
     */
    private static final SuggestionProvider<CommandSourceStack> SPELLS = (ctx, builder) ->
            SharedSuggestionProvider.m_82970_(Bridge.parts(argument(ctx, "namespace"), false), builder);

    /**
     * Any RuntimeException thrown while reading the argument becomes null, so suggestions never
     * fail on a missing argument.
     */
    private static String argument(CommandContext<CommandSourceStack> ctx, String name) {
        try {
            return StringArgumentType.getString(ctx, name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Доступ к Spell Engine через рефлексию. Если хоть один метод не найден,
     * команда отключается.
     */
    private static final class Bridge {

        static {
            // Results go into locals first so that each final field below is assigned exactly once
            // after the try, whichever branch ran; anything not found stays null.
            Method spell = null; Method all = null; Method add = null; Method get = null;
            Method set = null; Method save = null;
            boolean ok = false;
            try {
                // If any of the three classes is missing, the ClassNotFoundException branch runs,
                // the lookups after it are not tried, and OK stays false.
                Class<?> registry = Class.forName("net.spell_engine.internals.SpellRegistry");
                spell = find(registry, "getSpell", 1);
                all = find(registry, "all", 0);

                Class<?> holder = Class.forName("net.spell_engine.interfaces.SkillTreeSpellHolder");
                add = find(holder, "spell_engine$addSkillTreeSpell", 1);
                get = find(holder, "spell_engine$getSkillTreeSpells", 0);
                set = find(holder, "spell_engine$setSkillTreeSpells", 1);

                Class<?> accessor = Class.forName("net.spell_engine.mixin.accessor.PlayerManagerAccessor");
                save = find(accessor, "spell_engine$savePlayerData", 1);

                // OK is true only when all six lookups succeeded; find has already logged each
                // method it could not find.
                ok = spell != null && all != null && add != null && get != null
                        && set != null && save != null;
                if (!ok) {
                    TalnevoPatches.LOG.warn("Talnevo Content: Spell Engine есть, но его методы "
                            + "изменились, команда /spellengine отключена");
                }
            } catch (ClassNotFoundException e) {
                TalnevoPatches.LOG.info("Talnevo Content: Spell Engine не найден ({})", e.getMessage());
            } catch (Throwable t) {
                TalnevoPatches.LOG.warn("Talnevo Content: не удалось связаться со Spell Engine", t);
            }
            SPELL = spell;
            ALL = all;
            ADD = add;
            GET = get;
            SET = set;
            SAVE = save;
            OK = ok;
        }

        /**
         * A field left null here is not fatal on its own, because call returns null for a null
         * method.
         */
        private static final Method SPELL;
        private static final Method ALL;
        private static final Method ADD;
        private static final Method GET;
        private static final Method SET;
        private static final Method SAVE;
        private static final boolean OK;

        /**
         * getMethods lists public methods, inherited ones included; the first method with a
         * matching name and parameter count wins, and its parameter types are not checked.
         */
        private static Method find(Class<?> owner, String name, int argc) {
            for (Method m : owner.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == argc) {
                    m.setAccessible(true);
                    return m;
                }
            }
            TalnevoPatches.LOG.warn("Talnevo Content: не найден метод {}.{} с {} аргументами",
                    owner.getSimpleName(), name, argc);
            return null;
        }

        static Object spell(ResourceLocation id) {
            // Static call, so the receiver is null.
            return call(SPELL, null, id);
        }

        static boolean addSpell(ServerPlayer player, ResourceLocation id) {
            return Boolean.TRUE.equals(call(ADD, player, id));
        }

        static Set<?> spells(ServerPlayer player) {
            Object v = call(GET, player);
            // Gives null for any result that is not a Set, so callers cannot tell a failed call
            // from a non-Set return.
            return v instanceof Set<?> s ? s : null;
        }

        static void setSpells(ServerPlayer player, Collection<?> spells) {
            call(SET, player, spells);
        }

        static void save(ServerPlayer player) {
            // When m_20194_ gives null, nothing is saved; otherwise the save method runs with the
            // result of m_6846_ as receiver and the player as argument.
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                call(SAVE, server.m_6846_(), player);
            }
        }

        /** listNamespaces → вернуть неймспейсы; иначе пути (только этого неймспейса, если он задан). */
        static Set<String> parts(String namespace, boolean listNamespaces) {
            // TreeSet sorts and removes duplicates. Example: keys a:x, a:y and b:x give namespaces
            // [a, b], paths [x, y] for "a", and [x, y] with no namespace, since x appears once.
            Set<String> out = new TreeSet<>();
            Object v = call(ALL, null);
            // A result that is not a Map, including null from a failed call, gives an empty set;
            // keys that are not ResourceLocation are skipped.
            if (!(v instanceof Map<?, ?> map)) {
                return out;
            }
            for (Object key : map.keySet()) {
                if (!(key instanceof ResourceLocation id)) {
                    continue;
                }
                if (listNamespaces) {
                    out.add(id.m_135827_());
                } else if (namespace == null || namespace.equals(id.m_135827_())) {
                    out.add(id.m_135815_());
                }
            }
            return out;
        }

        private static Object call(Method method, Object self, Object... args) {
            if (method == null) {
                return null;
            }
            try {
                // A Throwable from invoke, including one wrapping an exception thrown by the
                // target method, is logged and turned into null.
                return method.invoke(self, args);
            } catch (Throwable t) {
                TalnevoPatches.LOG.warn("Talnevo Content: вызов {} не удался", method.getName(), t);
                return null;
            }
        }
    }
}
