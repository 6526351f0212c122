/*
 * main renders one loading frame into target/loading.png through frame, then builds an Example
 * from the spells in args[1] and passes each non-empty stdin line to chat until end of input. chat
 * runs or completes a line through the shared dispatcher as the host. It then reports and clears
 * every joined player's messages, and the tests reuse frame and these fields.
 */
package com.talnevo;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talnevo.patches.TalnevoPatches;

import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.progress.StoringChunkProgressListener;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.spell_engine.internals.SpellRegistry;

/**
 * Пример: делает то, что в одиночном мире делает игра. Грузит мир с экраном загрузки,
 * затем выполняет строки чата от хоста (строка с Tab в конце — подсказки).
 */
public final class Example {

    final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    final MinecraftServer server = new MinecraftServer();
    /**
     * Field initialisers run top to bottom, so server must stay above host and guest because join
     * reads it; Host joins first, so the player list is Host, Guest.
     */
    final ServerPlayer host = join("Host");
    final ServerPlayer guest = join("Guest");

    Example(String... spells) {
        for (String spell : spells) {
            // "wizards:fireball" gives namespace "wizards" and path "fireball"; an entry without a
            // colon throws ArrayIndexOutOfBoundsException, and text after a second colon is
            // dropped.
            String[] id = spell.split(":");
            SpellRegistry.all().put(new ResourceLocation(id[0], id[1]), spell);
        }
        new TalnevoPatches();
        // Posted after TalnevoPatches is built, so anything that constructor adds to the event bus
        // already sees this dispatcher.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(name, server);
        server.m_6846_().players.add(player);
        return player;
    }

    String chat(String line) {
        CommandSourceStack source = new CommandSourceStack(server, 4, host);
        String out;
        try {
            // The first character, normally the slash, is dropped; with a trailing tab that goes
            // too and the rest is completed instead of run.
            out = line.endsWith("\t")
                    ? "подсказки: " + dispatcher.complete(line.substring(1, line.length() - 1), source)
                    : "результат: " + dispatcher.execute(line.substring(1), source);
        } catch (CommandSyntaxException e) {
            out = "ошибка: " + e.getMessage();
        }
        // saved.get gives null for a player whose data was never saved; clearing messages keeps
        // each report to what this line produced.
        for (ServerPlayer player : server.m_6846_().players) {
            out += "\n" + player.name + ": " + player.messages
                    + ", сохранено " + server.m_6846_().saved.get(player.name);
            player.messages.clear();
        }
        return out;
    }

    /** Кадр экрана загрузки мира на данном прогрессе — как его рисует игра. */
    static void frame(int progress, Window window, BufferedImage image) {
        StoringChunkProgressListener listener = new StoringChunkProgressListener(11);
        int d = listener.m_9673_();
        // Radius 11 gives 23 by 23 = 529 chunks, marked row by row until the percentage reaches
        // progress: 40 needs 212, since 211*100/529 is 39. Above 100 the loop runs off the grid.
        for (int i = 0; listener.m_9674_() < progress; i++) {
            listener.done[i / d][i % d] = true;
        }
        Minecraft.m_91087_().window = window;
        new LevelLoadingScreen(listener).m_88315_(new GuiGraphics(image), 0, 0, 0);
    }

    /** args: прогресс загрузки в процентах, заклинания через запятую. */
    public static void main(String[] args) throws IOException {
        BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB);
        frame(Integer.parseInt(args[0]), new Window(640, 360), image);
        File png = new File("target/loading.png");
        ImageIO.write(image, "png", png);
        System.out.println("кадр загрузки: " + png.getAbsolutePath());
        Example game = new Example(args[1].split(","));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Skipped because chat always drops a first character.
            if (!line.isEmpty()) {
                System.out.println(game.chat(line));
            }
        }
    }
}
