// Стенд-ин Minecraft.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage target) {
        g = target.createGraphics();
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v,
                          int uWidth, int vHeight, int texWidth, int texHeight) {
        String path = "/assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        try (InputStream in = GuiGraphics.class.getResourceAsStream(path)) {
            // texWidth and texHeight are ignored; u and v are pixels of the loaded image.
            g.drawImage(ImageIO.read(in), x, y, x + w, y + h, (int) u, (int) v, (int) u + uWidth, (int) v + vHeight,
                    null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int argb) {
        g.setFont(font);
        g.setColor(new Color(argb, true));
        String s = text.getString();
        // No text shadow, unlike Minecraft.
        g.drawString(s, centerX - g.getFontMetrics().stringWidth(s) / 2, y + g.getFontMetrics().getAscent());
    }
}
