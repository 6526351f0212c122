// Стенд-ин Brigadier.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
    private final S source;
    public final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "'");
        }
        // A wrong type gives ClassCastException; Brigadier throws IllegalArgumentException.
        return type.cast(arguments.get(name));
    }
}
