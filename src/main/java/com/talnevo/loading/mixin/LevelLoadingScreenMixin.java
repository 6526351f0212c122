package com.talnevo.loading.mixin;

import com.talnevo.loading.LoadingScreenRenderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Подменяем отрисовку экрана загрузки (ванильный LevelLoadingScreen#render) на наш
 * брендированный. Если {@link LoadingScreenRenderer} успешно отрисовал — ванильный код
 * не выполняем. {@code cancellable=true} обязателен, иначе отмена не сработает.
 */
@Mixin(LevelLoadingScreen.class)
public class LevelLoadingScreenMixin {

    /**
     * Injected at HEAD, so the cancel skips the whole vanilla body. When render returns false, the
     * vanilla drawing runs unchanged.
     */
    @Inject(method = "m_88315_", at = @At("HEAD"), cancellable = true)
    private void talnevo$render(GuiGraphics gg, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class itself is not statically a
        // LevelLoadingScreen.
        if (LoadingScreenRenderer.render((LevelLoadingScreen) (Object) this, gg)) {
            ci.cancel();
        }
    }
}
