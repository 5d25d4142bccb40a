package com.tallarel;

import com.tallarel.client.config.ConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends GameTestBase {
    @Test
    void theGameStartsTheModAndItsKeyOpensTheMenu() throws Exception {
        assertNotNull(config());
        assertNotNull(TallaRel.CONFIG);
        assertEquals("screen: none\n", run("screen"));

        openMenu();
        assertEquals("screen: com.tallarel.client.config.ConfigScreen \"TallaRel Settings\"\n", run("screen"));
        Path shot = gameDir.resolve("menu.png");
        run("shot " + shot);
        assertEquals(856, ImageIO.read(Files.newInputStream(shot)).getWidth());
        assertTrue(texts().contains("Outlines: ON"));
    }

    @Test
    void holdingTheKeyOpensTheMenuOnceAndAnOpenScreenBlocksIt() throws Exception {
        run("press 75", "tick 1", "press 256", "tick 3");
        assertNull(screen(), "still held after Escape: not opened again");

        run("release 75", "tick 1", "press 75", "tick 1", "click 100 160",
                "release 75", "tick 1", "press 75", "tick 1");
        assertEquals("AddBlocksScreen", screen().getClass().getSimpleName());
    }

    @Test
    void withNoWindowTheTickIsSkipped() throws Exception {
        var window = game.client.window;
        window.keysDown.add(75);
        game.client.window = null;
        run("tick 2");
        assertNull(screen());

        game.client.window = window;
        run("tick 1");
        assertInstanceOf(ConfigScreen.class, screen());
    }
}
