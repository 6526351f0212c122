/*
 * Mixin config plugin that lets a mixin apply only when its host mod is in the loading mod list.
 * OWNER ties mixin class names to mod ids; shouldApplyMixin applies any unlisted mixin and checks
 * the rest against LoadingModList. The other hooks do nothing.
 */
package com.talnevo.patches;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Решает, применять ли миксин, по наличию соответствующего хост-мода:
 * нет хоста — миксин пропускается.
 */
public final class TalnevoMixinPlugin implements IMixinConfigPlugin {

    /**
     * Keys must match the full mixin class name exactly; a mixin whose name is absent is always
     * applied.
     */
    private static final Map<String, String> OWNER = Map.of(
            "com.talnevo.patches.mixin.CommandBonusMixin", "skilltree",
            "com.talnevo.patches.mixin.VestigeMixin", "vp",
            "com.talnevo.patches.mixin.ParticleEngineMixin", "impactfulweather");

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        String modid = OWNER.get(mixinClassName);
        if (modid == null) {
            return true; // миксины без хост-мода применяем всегда
        }
        // A skipped mixin is logged with its short name, for example VestigeMixin, taken from the
        // text after the last dot.
        boolean present = LoadingModList.get().getModFileById(modid) != null;
        if (!present) {
            TalnevoPatches.LOG.info("Talnevo Content: мода {} нет, правка {} пропущена",
                    modid, mixinClassName.substring(mixinClassName.lastIndexOf('.') + 1));
        }
        return present;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those the config already lists.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass,
                         String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass,
                          String mixinClassName, IMixinInfo mixinInfo) {
    }
}
