package com.tallarel.client.config;

import com.tallarel.GameTestBase;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AddBlocksScreenTest extends GameTestBase {
    private void openAddBlocks() throws Exception {
        openMenu();
        run("click 100 160");
        assertInstanceOf(AddBlocksScreen.class, screen());
    }

    @Test
    void searchSelectAndSaveAddTheSelection() throws Exception {
        config().blocks.put("minecraft:diamond_ore", new BlockSettings());
        openAddBlocks();
        run("type diamond");
        List<String> shown = texts();
        assertFalse(shown.contains("minecraft:diamond_ore"), "configured blocks are not listed");
        assertTrue(shown.contains("minecraft:deepslate_dia..."));

        run("click 50 55");
        erase(7);
        run("type x:stone");
        shown = texts();
        assertTrue(shown.contains("minecraft:stone") && shown.contains("minecraft:cobblestone"), "matched by path");
        assertFalse(shown.contains("minecraft:dirt"));

        // Stone, cobblestone, stone off and on again; then the preview's first row, cobblestone, is dropped.
        run("click 50 79", "click 50 97", "click 50 79", "click 50 79", "click 300 79");
        assertEquals(List.of("\u2713 minecraft:stone"), texts().stream().filter(t -> t.startsWith("\u2713")).toList());

        BlockSettings red = new BlockSettings();
        red.g = 0f;
        config().blocks.put("minecraft:stone", red);
        run("click 250 190");
        assertInstanceOf(ConfigScreen.class, screen());
        assertEquals(List.of("minecraft:diamond_ore", "minecraft:stone"), List.copyOf(config().blocks.keySet()));
        assertEquals(0f, ModConfig.load().blocks.get("minecraft:stone").g, "an existing entry stays untouched");
    }

    @Test
    void wheelScrollsTheListAndBackOrEscapeAddNothing() throws Exception {
        openAddBlocks();
        run("scroll 50 100 -1", "click 50 79", "click 350 190");
        assertInstanceOf(ConfigScreen.class, screen());
        assertTrue(config().blocks.isEmpty());

        run("click 100 160", "click 50 79", "press 256");
        assertInstanceOf(ConfigScreen.class, screen());
        assertTrue(config().blocks.isEmpty());

        run("click 100 160", "scroll 50 100 1", "scroll 50 100 -1", "click 50 79", "click 250 190");
        assertEquals(List.of("minecraft:stone"), List.copyOf(config().blocks.keySet()), "clamped at air, then one row down");
    }
}
