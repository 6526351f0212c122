// Стенд-ин Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.*;
import java.util.function.Predicate;

public class CommandNode<S> {
    final String name;
    final ArgumentType<?> type; // null у литерала
    final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    Predicate<S> requirement = source -> true;
    SuggestionProvider<S> suggestions;
    Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public CommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        // Replaces a child of the same name; Brigadier's addChild merges into the existing one.
        children.put(child.name, child);
        return this;
    }

    public CommandNode<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }

    public CommandNode<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
