package com.tallarel.client.config;

import com.tallarel.GameTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BlockSettingsScreenTest extends GameTestBase {
    private BlockSettings settings;

    @BeforeEach
    void openBlockSettings() throws Exception {
        settings = new BlockSettings();
        config().blocks.put("minecraft:diamond_ore", settings);
        openMenu();
        run("click 250 80");
        assertInstanceOf(BlockSettingsScreen.class, screen());
    }

    private void assertColor(float r, float g, float b, float a) {
        assertArrayEquals(new float[]{r, g, b, a}, new float[]{settings.r, settings.g, settings.b, settings.a}, 0.02f);
    }

    @Test
    void thePickerSetsTheColourLiveAndTheHexFollows() throws Exception {
        run("drag 76 142 126 92");
        assertColor(1f, 0f, 0f, 1f);
        assertTrue(texts().contains("#FF0000"));

        run("drag 139 92 139 142", "click 159 142");
        assertColor(0f, 1f, 1f, 0.5f);
        // The drag keeps its target after leaving it, pinned at the edge.
        run("drag 80 150 400 0");
        assertColor(0f, 1f, 1f, 0.5f);
    }

    @Test
    void aTypedHexSetsTheColourAndMovesThePickerAPartialOneNothing() throws Exception {
        run("click 60 214");
        erase(7);
        run("type #0000f");
        assertColor(1f, 1f, 1f, 1f);
        run("type f");
        assertColor(0f, 0f, 1f, 1f);
        run("press 259", "type g");
        assertColor(0f, 0f, 1f, 1f);

        // The picker took the blue hue: a press in the square's corner keeps it.
        run("click 126 92");
        assertColor(0f, 0f, 1f, 1f);
        assertTrue(texts().contains("#0000FF"));
    }

    @Test
    void rainbowDeleteAndBack() throws Exception {
        run("click 200 238");
        assertTrue(settings.rainbow);
        run("click 200 220");
        assertInstanceOf(ConfigScreen.class, screen());
        assertTrue(ModConfig.load().blocks.get("minecraft:diamond_ore").rainbow, "Back saves");

        run("click 250 80", "click 200 265");
        assertInstanceOf(ConfigScreen.class, screen());
        assertFalse(config().blocks.containsKey("minecraft:diamond_ore"));
        assertEquals(0, ModConfig.load().blocks.size());
    }
}
