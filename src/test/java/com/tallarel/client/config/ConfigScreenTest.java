package com.tallarel.client.config;

import com.tallarel.GameTestBase;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigScreenTest extends GameTestBase {
    private static final String[] ORES = {"minecraft:gold_ore", "minecraft:iron_ore", "minecraft:coal_ore",
            "minecraft:lapis_ore", "minecraft:emerald_ore", "minecraft:copper_ore", "minecraft:redstone_ore"};

    @Test
    void settingsToggleCycleAndRebind() throws Exception {
        openMenu();
        run("click 100 75");
        assertFalse(config().enabled);
        assertTrue(texts().contains("Outlines: OFF"));

        StringBuilder radii = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            run("click 100 100");
            radii.append(config().radius).append(' ');
        }
        assertEquals("48 64 96 128 192 256 16 32 ", radii.toString());
        config().radius = 40;
        run("click 100 100");
        assertEquals(16, config().radius, "an unknown radius goes to the first step");

        run("click 100 125", "press 77");
        assertEquals(77, config().menuKeyCode);
        assertTrue(texts().contains("Menu key: M"));
        run("click 100 125", "press 256");
        assertEquals(256, config().menuKeyCode, "Escape becomes the key while waiting");
        assertInstanceOf(ConfigScreen.class, screen());
    }

    @Test
    void blockListRowsOpenDeleteAndScroll() throws Exception {
        openMenu();
        assertTrue(texts().contains(lang("tallarel.menu.blocks.hint")));
        for (String id : ORES) config().blocks.put(id, new BlockSettings());
        assertTrue(texts().contains("Blocks: 7"));

        run("click 250 80");
        assertEquals("minecraft:gold_ore", screen().method_25440().getString());
        run("click 200 220");
        assertInstanceOf(ConfigScreen.class, screen());

        run("click 395 80");
        assertFalse(config().blocks.containsKey("minecraft:gold_ore"));
        assertFalse(ModConfig.load().blocks.containsKey("minecraft:gold_ore"), "the delete is saved");

        // Six blocks with five rows: the wheel moves one row at a time, clamped at one.
        run("scroll 250 100 -3", "scroll 250 100 -1", "click 250 80");
        assertEquals("minecraft:coal_ore", screen().method_25440().getString());
        run("click 200 220", "scroll 250 100 1", "scroll 250 100 1", "click 250 80");
        assertEquals("minecraft:iron_ore", screen().method_25440().getString());

        run("click 200 220", "click 100 160");
        assertInstanceOf(AddBlocksScreen.class, screen());
    }

    @Test
    void saveAndEscapeWriteTheConfigAndGoBack() throws Exception {
        openMenu();
        run("click 100 75", "click 200 220");
        assertNull(screen());
        assertFalse(ModConfig.load().enabled);

        openMenu();
        run("click 100 100", "press 256");
        assertNull(screen());
        assertEquals(48, ModConfig.load().radius);
    }
}
