/*
 * Mod entry point: the constructor subscribes SpellEngineCommand.onRegisterCommands to the Forge
 * event bus, so /spellengine is offered whenever commands are registered, and then logs that the
 * mod loaded.
 */
package com.talnevo.patches;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Мод с правками Talnevo: при загрузке регистрирует обработчик,
 * добавляющий команду /spellengine.
 */
@Mod(TalnevoPatches.MODID)
public final class TalnevoPatches {

    public static final String MODID = "talnevo";
    public static final Logger LOG = LogUtils.getLogger();

    public TalnevoPatches() {
        MinecraftForge.EVENT_BUS.addListener(SpellEngineCommand::onRegisterCommands);
        LOG.info("Talnevo Content: загружен");
    }
}
