/*
 * Checks pixels of Example.frame: at 40% the test expects a progress bar in place of the plain
 * chunk grid, while a window of size 0 keeps the grid.
 */
package com.talnevo;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.Window;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class LoadingScreenTest {

    private static final int CHUNK_DONE = 0xFF7FB238, CHUNK_PENDING = 0xFF545454;

    @Test
    void drawsTheBrandedScreenInsteadOfTheVanillaOne() {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
        Example.frame(40, new Window(320, 240), image);
        // Полоса 166px от x=77 на y=178: заполнено 40% — 66px.
        assertEquals(-2575270, image.getRGB(78, 182));
        assertEquals(-2575270, image.getRGB(142, 182));
        assertEquals(-15462389, image.getRGB(144, 182));
        assertEquals(-15462389, image.getRGB(241, 182));
        // The plain grid would be centred at (160, 120 + 30) on this window.
        int centre = image.getRGB(160, 150);
        assertNotEquals(CHUNK_DONE, centre);
        assertNotEquals(CHUNK_PENDING, centre);
    }

    @Test
    void keepsTheVanillaScreenWhenTheWindowHasNoSize() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Example.frame(40, new Window(0, 0), image);
        // The grid centres at (0, 30); pixel (1, 30) is cell [12][11], index 287, past the 212
        // chunks marked at 40%.
        assertEquals(CHUNK_PENDING, image.getRGB(1, 30));
    }
}
