package com.talnevo.loading;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

/**
 * TalnevoLoading — брендированный экран загрузки мира.
 *
 * Единственная точка входа — LevelLoadingScreen#render, куда подцепляется
 * миксин {@link com.talnevo.loading.mixin.LevelLoadingScreenMixin}; если нужный приватный
 * слушатель прогресса не найден, остаётся ванильный экран.
 */
public final class TalnevoLoading {

    private TalnevoLoading() {
    }

    /**
     * Used for texture paths and phrase translation keys, so it must match the asset folder name.
     */
    public static final String NAMESPACE = "valtheraloading";
    public static final Logger LOG = LogUtils.getLogger();
}
