// Стенд-ин Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;
import java.util.regex.*;

public class CommandDispatcher<S> {
    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|\\S+");
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public void register(CommandNode<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = parse(input, context);
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(context);
    }

    public List<String> complete(String input, S source) throws CommandSyntaxException {
        int cut = input.lastIndexOf(' ') + 1;
        String remaining = input.substring(cut);
        CommandContext<S> context = new CommandContext<>(source);
        List<String> out = new ArrayList<>();
        for (CommandNode<S> child : parse(input.substring(0, cut), context).children.values()) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child.type == null && child.name.startsWith(remaining)) {
                out.add(child.name);
            } else if (child.suggestions != null) {
                out.addAll(child.suggestions.getSuggestions(context, remaining));
            }
        }
        return out;
    }

    private CommandNode<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Matcher token = TOKEN.matcher(input);
        while (token.find()) {
            CommandNode<S> next = null;
            // Takes the first child in insertion order that passes its requirement and is an
            // argument or has the token's name; Brigadier prefers a matching literal.
            for (CommandNode<S> child : node.children.values()) {
                if (child.requirement.test(context.getSource())
                        && (child.type != null || child.name.equals(token.group()))) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            if (next.type != null) {
                context.arguments.put(next.name, next.type.parse(token.group()));
            }
            node = next;
        }
        return node;
    }
}
