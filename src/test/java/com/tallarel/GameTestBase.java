package com.tallarel;

import com.tallarel.client.Tallarel2Client;
import com.tallarel.client.config.ConfigScreen;
import com.tallarel.client.config.ModConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod in the stand-in game, as the README's start command does, in a fresh game folder. */
public abstract class GameTestBase {
    @TempDir
    protected Path gameDir;
    protected Main game;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeEach
    void startGame() throws Exception {
        game = new Main(gameDir, new PrintStream(printed, true, StandardCharsets.UTF_8));
        // A first tick with no key held, as in a game just started; the mod's key state is static.
        run("tick 1");
    }

    /** Runs the host's commands and returns what they printed. */
    protected String run(String... lines) throws IOException {
        printed.reset();
        game.run(lines);
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Presses Backspace the given number of times. */
    protected void erase(int count) throws IOException {
        for (int i = 0; i < count; i++) run("press 259");
    }

    protected class_437 screen() {
        return game.client.field_1755;
    }

    protected static ModConfig config() {
        return Tallarel2Client.CONFIG;
    }

    /** Opens the menu with the default key, as a player does. */
    protected ConfigScreen openMenu() throws IOException {
        run("press 75", "tick 1", "release 75", "tick 1");
        return (ConfigScreen) screen();
    }

    /** The strings the open screen draws, in order. */
    protected List<String> texts() {
        class_332 context = new class_332(new BufferedImage(428, 240, BufferedImage.TYPE_INT_RGB), 1);
        screen().method_25394(context, -1, -1, 0f);
        return context.texts;
    }

    protected static String lang(String key, Object... args) {
        return class_2561.method_43469(key, args).getString();
    }
}
