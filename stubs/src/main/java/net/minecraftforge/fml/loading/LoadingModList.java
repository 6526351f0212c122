// Стенд-ин Forge.
package net.minecraftforge.fml.loading;

import java.util.*;

public final class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();
    public final Set<String> mods = new HashSet<>();

    public static LoadingModList get() {
        return INSTANCE;
    }

    public String getModFileById(String modid) {
        // Returns the id, not a mod file info.
        return mods.contains(modid) ? modid : null;
    }
}
