// Стенд-ин Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.awt.Font;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    public Window window = new Window(0, 0);

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }
}
