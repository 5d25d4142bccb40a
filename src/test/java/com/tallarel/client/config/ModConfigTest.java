package com.tallarel.client.config;

import com.tallarel.GameTestBase;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModConfigTest extends GameTestBase {
    @Test
    void withNoFileTheDefaultsHold() {
        assertFalse(Files.exists(gameDir.resolve("config/tallarel2.json")));
        assertTrue(config().enabled);
        assertEquals(32, config().radius);
        assertEquals(75, config().menuKeyCode);
        assertEquals(2f, config().lineWidth);
        assertTrue(config().blocks.isEmpty());
    }

    @Test
    void everySettingSurvivesARestart() throws Exception {
        config().enabled = false;
        config().radius = 96;
        config().menuKeyCode = 344;
        config().lineWidth = 3.5f;
        BlockSettings chest = new BlockSettings();
        chest.r = 0.2f;
        chest.a = 0.6f;
        chest.rainbow = true;
        config().blocks.put("minecraft:stone", new BlockSettings());
        config().blocks.put("minecraft:chest", chest);
        config().blocks.put("minecraft:coal_ore", new BlockSettings());
        config().save();

        new Main(gameDir, System.out);
        assertFalse(config().enabled);
        assertEquals(96, config().radius);
        assertEquals(344, config().menuKeyCode);
        assertEquals(3.5f, config().lineWidth);
        assertEquals(List.of("minecraft:stone", "minecraft:chest", "minecraft:coal_ore"), List.copyOf(config().blocks.keySet()));
        BlockSettings loaded = config().blocks.get("minecraft:chest");
        assertArrayEquals(new float[]{0.2f, 1f, 1f, 0.6f}, new float[]{loaded.r, loaded.g, loaded.b, loaded.a});
        assertTrue(loaded.rainbow);
    }

    @Test
    void aFailedSaveIsLoggedAndTheGameGoesOn() throws Exception {
        Files.writeString(gameDir.resolve("config"), "a file where the folder should be");
        config().save();
        assertEquals("frame: 0 boxes\n", run("frame"));
    }

    @Test
    void hexTextMustBeAWholeColour() {
        assertArrayEquals(new float[]{1f, 0x80 / 255f, 0f}, ColorUtil.hexToRgb("#ff8000"));
        for (String bad : new String[]{"", "#", "#FF800", "FF8000", "#FF8000F", "#GG8000", "#FF 800"}) {
            assertNull(ColorUtil.hexToRgb(bad), bad);
        }
        assertEquals("#FF8000", ColorUtil.rgbToHex(1f, 0x80 / 255f, 0f));
        assertEquals(0x80FF8000, ColorUtil.toArgb(1f, 0x80 / 255f, 0f, 0x80 / 255f));
    }

    @Test
    void hsvAndRgbRoundTrip() {
        for (float[] rgb : new float[][]{{1f, 0f, 0f}, {0.2f, 0.6f, 0.4f}, {0.5f, 0.1f, 0.9f}, {0.3f, 0.3f, 0.3f}, {0f, 0f, 0f}}) {
            float[] hsv = ColorUtil.rgbToHsv(rgb[0], rgb[1], rgb[2]);
            assertArrayEquals(rgb, ColorUtil.hsvToRgb(hsv[0], hsv[1], hsv[2]), 1e-5f);
        }
        assertArrayEquals(new float[]{1f, 0f, 0f}, ColorUtil.hsvToRgb(1f, 1f, 1f), "hue 1 is red again");
    }
}
