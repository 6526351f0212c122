// Стенд-ин Minecraft.
package net.minecraft.commands;

import java.util.*;

public interface SharedSuggestionProvider {
    static List<String> m_82970_(Iterable<String> candidates, String remaining) {
        List<String> out = new ArrayList<>();
        for (String candidate : candidates) {
            // Case-sensitive prefix match; Minecraft's ignores case.
            if (candidate.startsWith(remaining)) {
                out.add(candidate);
            }
        }
        return out;
    }
}
