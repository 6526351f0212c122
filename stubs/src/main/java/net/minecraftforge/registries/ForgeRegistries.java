// Стенд-ин Forge.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistries {
    /**
     * A plain, empty mutable map, unlike Forge's registry object.
     */
    public static final Map<ResourceLocation, Object> PARTICLE_TYPES = new HashMap<>();
}
