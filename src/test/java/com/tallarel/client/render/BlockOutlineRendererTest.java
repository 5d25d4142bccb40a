package com.tallarel.client.render;

import com.tallarel.GameTestBase;
import com.tallarel.client.config.BlockSettings;

import net.minecraft.class_2338;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BlockOutlineRendererTest extends GameTestBase {
    @BeforeEach
    void configureOres() {
        BlockSettings diamond = new BlockSettings();
        diamond.g = 0f;
        diamond.b = 0.5f;
        BlockSettings gold = new BlockSettings();
        gold.rainbow = true;
        gold.a = 0.25f;
        config().blocks.put("minecraft:diamond_ore", diamond);
        config().blocks.put("minecraft:gold_ore", gold);
        config().radius = 16;
    }

    @Test
    void eachFoundBlockIsDrawnInItsOwnColourThroughWalls() throws Exception {
        String frame = run("block 3 64 0 minecraft:diamond_ore", "block 0 50 -16 minecraft:gold_ore",
                "block 17 64 0 minecraft:diamond_ore", "block 1 64 1 minecraft:stone", "tick 10", "frame");
        String[] lines = frame.split("\n");
        assertEquals(3, lines.length, frame);
        assertEquals("frame: 2 boxes", lines[0]);
        assertEquals("box 0 50 -16", lines[1].substring(0, 12));
        assertEquals("box 3 64 0 rgba 1.00 0.00 0.50 1.00 line 2.0 depth-test off", lines[2]);

        // Rainbow: a fully saturated, bright hue, with the block's own alpha.
        String[] rgba = lines[1].split(" ");
        float max = 0, min = 1;
        for (int i = 5; i <= 7; i++) {
            max = Math.max(max, Float.parseFloat(rgba[i]));
            min = Math.min(min, Float.parseFloat(rgba[i]));
        }
        assertEquals(1f, max);
        assertEquals(0f, min);
        assertEquals("0.25", rgba[8]);
    }

    @Test
    void nothingWhileDisabledOrWithNoWorldOrOutsideTheBuildLimit() throws Exception {
        run("block 3 64 0 minecraft:diamond_ore", "tick 10");
        config().enabled = false;
        assertEquals("frame: 0 boxes\n", run("frame"));

        config().enabled = true;
        var world = game.client.field_1687;
        game.client.field_1687 = null;
        run("tick 10");
        game.client.field_1687 = world;
        assertEquals("frame: 0 boxes\n", run("frame"));

        game.client.field_1724 = new class_746(new class_2338(0, -60, 0));
        String frame = run("block 0 -64 0 minecraft:diamond_ore", "block 0 -65 0 minecraft:diamond_ore", "tick 10", "frame");
        assertTrue(frame.startsWith("frame: 1 boxes\nbox 0 -64 0 "), frame);

        config().blocks.clear();
        assertEquals("frame: 0 boxes\n", run("tick 10", "frame"));

        // An id the registry doesn't hold finds nothing, not the air it resolves to.
        config().blocks.put("othermod:removed_ore", new BlockSettings());
        assertEquals("frame: 0 boxes\n", run("tick 10", "frame"));
    }
}
