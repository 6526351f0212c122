// Стенд-ин Blaze3D: смешивание всегда включено.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * Does nothing here. The real one turns on OpenGL blending.
     */
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }
}
