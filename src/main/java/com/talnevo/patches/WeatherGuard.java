package com.talnevo.patches;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Проверка, зарегистрированы ли частицы Impactful Weather.
 */
public final class WeatherGuard {

    private WeatherGuard() { }

    private static final ResourceLocation UPDRAFT = new ResourceLocation("impactfulweather", "updraft");

    /** {@code true}, если тип частицы impactfulweather:updraft зарегистрирован. */
    public static boolean particlesPresent() {
        // Only meaningful once the particle types registry has been populated. Before that it
        // returns false.
        return ForgeRegistries.PARTICLE_TYPES.containsKey(UPDRAFT);
    }
}
