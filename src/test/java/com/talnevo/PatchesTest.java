/*
 * Checks two guards: the plugin of talnevo.mixins.json applies VestigeMixin only while mod id vp
 * is loading and other mixins regardless, and WeatherGuard.particlesPresent turns true once
 * impactfulweather:updraft is registered.
 */
package com.talnevo;

import static org.junit.jupiter.api.Assertions.*;

import com.talnevo.patches.WeatherGuard;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

class PatchesTest {

    @Test
    void appliesAPatchOnlyWithItsHostMod() {
        IMixinConfigPlugin plugin = Config.create("talnevo.mixins.json", MixinEnvironment.getDefaultEnvironment())
                .getConfig().getPlugin();
        String vestige = "com.talnevo.patches.mixin.VestigeMixin";
        assertFalse(plugin.shouldApplyMixin("x", vestige));
        LoadingModList.get().mods.add("vp");
        assertTrue(plugin.shouldApplyMixin("x", vestige));
        // The mod list is a shared singleton, so vp is removed before the next assertion and other
        // tests.
        LoadingModList.get().mods.remove("vp");
        assertTrue(plugin.shouldApplyMixin("x", "com.talnevo.patches.mixin.OtherMixin"));
    }

    @Test
    void seesTheUpdraftParticleOnceRegistered() {
        // Holds only if nothing earlier registered the particle; nothing here resets the registry.
        assertFalse(WeatherGuard.particlesPresent());
        ForgeRegistries.PARTICLE_TYPES.put(new ResourceLocation("impactfulweather", "updraft"), "updraft");
        assertTrue(WeatherGuard.particlesPresent());
    }
}
