package com.talnevo.loading;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.progress.StoringChunkProgressListener;

/**
 * Рисует брендированный экран загрузки мира вместо ванильного.
 *
 * Отрисовку перехватываем через миксин: фон с оверлеем, логотип, полоса
 * прогресса с процентами и сам вид чанков в правом нижнем углу.
 *
 * Приватное поле с {@link StoringChunkProgressListener} ищем по типу, а не по
 * имени. Если поля нет — {@link #render} возвращает {@code false},
 * и вызывающий показывает ванильный экран.
 */
public final class LoadingScreenRenderer {

    private LoadingScreenRenderer() {
    }

    /**
     * Both textures are looked up under NAMESPACE, so the PNGs must sit in that namespace's
     * textures/gui folder.
     */
    private static final ResourceLocation BACKGROUND = new ResourceLocation(TalnevoLoading.NAMESPACE,
            "textures/gui/background.png");
    private static final ResourceLocation LOGO = new ResourceLocation(TalnevoLoading.NAMESPACE, "textures/gui/logo.png");

    // PNG растягиваем во весь экран с сохранением пропорций (скейл до покрытия,
    // вылезающие края режутся по центру).
    private static final int BG_W = 1672, BG_H = 941;
    private static final int LOGO_W = 612, LOGO_H = 408;

    /**
     * The phrase keys are NAMESPACE.phrase.0 through NAMESPACE.phrase.5. Each stays on screen for
     * 2.6 s, so a full cycle takes 15.6 s.
     */
    private static final int PHRASES = 6;
    private static final long PHRASE_MS = 2600L;

    private static final int COLOR_BORDER = 0xFF6B5A2E;
    private static final int COLOR_TRACK  = 0xFF14100B;
    private static final int COLOR_FILL   = 0xFFD8B45A;
    private static final int COLOR_TEXT   = 0xFFEDE3C8;
    private static final int COLOR_DIM    = 0xFF9A8F76;

    /**
     * The field lookup runs once per session, and all these flags are only touched from the render
     * call.
     */
    private static Field listenerField;
    private static boolean listenerFieldSearched;
    private static boolean loggedOnce;

    /**
     * Возвращает слушатель прогресса чанков, найдя его поле по типу.
     * {@code null}, если такого поля нет — тогда ничего не рисуем,
     * ванильный экран остаётся.
     */
    private static StoringChunkProgressListener listener(LevelLoadingScreen screen) {
        if (!listenerFieldSearched) {
            // Set before the search so that a failed search is not repeated every frame.
            listenerFieldSearched = true;
            for (Field f : LevelLoadingScreen.class.getDeclaredFields()) {
                if (StoringChunkProgressListener.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        listenerField = f;
                    } catch (Throwable t) {
                        TalnevoLoading.LOG.warn("не удалось открыть поле прогресса", t);
                    }
                    // Stops at the first field of the right type even if opening it failed. In
                    // that case listenerField stays null and the vanilla screen is used.
                    break;
                }
            }
            if (listenerField == null) {
                TalnevoLoading.LOG.warn("поле StoringChunkProgressListener не найдено "
                        + "— остаёмся на ванильном экране загрузки");
            }
        }
        if (listenerField == null) {
            return null;
        }
        try {
            // Any read failure also falls back to vanilla for this frame instead of crashing the
            // render.
            return (StoringChunkProgressListener) listenerField.get(screen);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * @return {@code true}, если экран отрисован и ванильный рендер нужно
     *         отменить
     */
    public static boolean render(LevelLoadingScreen screen, GuiGraphics gg) {
        StoringChunkProgressListener listener = listener(screen);
        if (listener == null) {
            return false;
        }

        Minecraft mc = Minecraft.m_91087_();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();
        // A zero-sized window would make the cover scale zero or infinite, so the vanilla screen
        // draws instead.
        if (w <= 0 || h <= 0) {
            return false;
        }

        if (!loggedOnce) {
            loggedOnce = true;
            TalnevoLoading.LOG.info("Talnevo Loading Screen: экран загрузки мира перехвачен");
        }

        // 1) Фон: PNG на весь экран с сохранением пропорций (экран шире картинки
        //    → скейл до ширины, края режутся по центру). На нём — затемняющий оверлей.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Example: on a 1280x1024 screen, cover = max(0.766, 1.088) = 1.088, giving fw=1819 and
        // fh=1024. The x offset is -539/2 = -269, so about 269 px are cut from each side.
        float cover = Math.max(w / (float) BG_W, h / (float) BG_H);
        int fw = Math.round(BG_W * cover);
        int fh = Math.round(BG_H * cover);
        gg.m_280411_(BACKGROUND, (w - fw) / 2, (h - fh) / 2, fw, fh, 0, 0, BG_W, BG_H, BG_W, BG_H);
        // ARGB overlay with alpha 0x73 (115/255, about 45%) in black.
        gg.m_280509_(0, 0, w, h, 0x73000000);

        // 2) Логотип.
        int logoW = Math.min(320, Math.round(w * 0.40f));
        // Keeps the 612:408 (3:2) ratio. For example, logoW=320 gives logoH=213.
        int logoH = Math.round(logoW * (float) LOGO_H / LOGO_W);
        gg.m_280411_(LOGO, (w - logoW) / 2, Math.round(h * 0.14f), logoW, logoH, 0, 0, LOGO_W, LOGO_H, LOGO_W, LOGO_H);

        // 3) Панель прогресса.
        int progress = Math.max(0, Math.min(100, listener.m_9674_()));
        int barW = Math.min(400, Math.round(w * 0.52f));
        int barH = 9;
        int barX = (w - barW) / 2;
        int barY = Math.round(h * 0.74f);
        // The border rectangle is one pixel larger than the track on every side.
        gg.m_280509_(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, COLOR_BORDER);
        gg.m_280509_(barX, barY, barX + barW, barY + barH, COLOR_TRACK);
        // Example: barW=400 at 50% gives 200 px. At 0% nothing is filled, so the guard skips a
        // zero-width rectangle.
        int filled = Math.round(barW * progress / 100.0f);
        if (filled > 0) {
            gg.m_280509_(barX, barY, barX + filled, barY + barH, COLOR_FILL);
        }

        // Uses wall-clock time, so the phrase changes on the same schedule regardless of frame
        // rate.
        int phrase = (int) ((System.currentTimeMillis() / PHRASE_MS) % PHRASES);
        gg.m_280653_(mc.f_91062_, Component.m_237115_(TalnevoLoading.NAMESPACE + ".phrase." + phrase),
                w / 2, barY - 16, COLOR_TEXT);
        gg.m_280653_(mc.f_91062_, Component.m_237113_(progress + "%"), w / 2, barY + barH + 6, COLOR_DIM);

        // 4) Чанки без рамки в правом нижнем углу.
        int half = Math.max(16, listener.m_9673_());
        int x0 = w - half - 12;
        int y0 = h - half - 12;
        // Клетка чанка — 2px, без отступа между клетками.
        LevelLoadingScreen.m_96149_(gg, listener, x0, y0, 2, 0);

        // Undoes enableBlend above. Only the success path reaches here, and the early returns
        // happen before blending was enabled.
        RenderSystem.disableBlend();
        return true;
    }
}
