// Стенд-ин Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.progress.StoringChunkProgressListener;

public class LevelLoadingScreen {
    private final StoringChunkProgressListener progressListener;

    public LevelLoadingScreen(StoringChunkProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        int x = mc.m_91268_().m_85445_() / 2;
        int y = mc.m_91268_().m_85446_() / 2;
        m_96149_(graphics, progressListener, x, y + 30, 2, 0);
        graphics.m_280653_(mc.f_91062_, Component.m_237113_(progressListener.m_9674_() + "%"), x, y - 24, -1);
    }

    public static void m_96149_(GuiGraphics graphics, StoringChunkProgressListener listener, int x, int y,
                                int size, int spacing) {
        int step = size + spacing;
        int d = listener.m_9673_();
        int x0 = x - d * step / 2;
        int y0 = y - d * step / 2;
        for (int i = 0; i < d; i++) {
            for (int j = 0; j < d; j++) {
                // Two colours from the done flag; the game colours each chunk by its load status.
                graphics.m_280509_(x0 + i * step, y0 + j * step, x0 + i * step + size, y0 + j * step + size,
                        listener.done[i][j] ? 0xFF7FB238 : 0xFF545454);
            }
        }
    }
}
