package com.tallarel.config;

import com.tallarel.GameTestBase;
import com.tallarel.TallaRel;
import com.tallarel.client.config.BlockPopup;
import com.tallarel.client.config.BlockSettings;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Classes of other versions that no route of this one reaches: a caller opens or hosts them. */
class OlderVersionsTest extends GameTestBase {
    @Test
    void blockPopupAddsAndRemovesForItsHost() {
        AtomicInteger changes = new AtomicInteger();
        BlockPopup popup = new BlockPopup(game.client.field_1772, config(), changes::incrementAndGet);
        config().blocks.put("minecraft:stone", new BlockSettings());

        // Add mode: 20 + 16 + 3 + 18 puts the list top at y 57, rows of 15.
        popup.open(true, 50, 20, 200, 150);
        "diamond".chars().forEach(c -> popup.charTyped((char) c, 0));
        popup.keyPressed(259, 0, 0);
        popup.charTyped('d', 0);
        assertTrue(popup.mouseClicked(60, 58, 0));
        assertEquals(List.of("minecraft:stone", "minecraft:diamond_ore"), List.copyOf(config().blocks.keySet()));
        assertEquals(1, changes.get());

        popup.open(true, 50, 20, 200, 150);
        popup.mouseScrolled(60, 100, -1);
        popup.mouseScrolled(60, 100, -1);
        popup.mouseClicked(60, 58, 0);
        assertTrue(config().blocks.containsKey("minecraft:granite"), "two rows down from air, stone being configured");

        // Remove mode lists the configured blocks from the title bar down.
        popup.open(false, 50, 20, 200, 150);
        popup.mouseClicked(60, 40, 0);
        assertEquals(List.of("minecraft:diamond_ore", "minecraft:granite"), List.copyOf(config().blocks.keySet()));
        assertEquals(3, changes.get());

        popup.mouseClicked(240, 25, 0);
        assertFalse(popup.isOpen(), "the X closes it");
        popup.open(false, 50, 20, 200, 150);
        assertTrue(popup.mouseClicked(10, 10, 0));
        assertFalse(popup.isOpen(), "a click outside closes it");
    }

    @Test
    void olderConfigScreenWorksWhenACallerOpensIt() throws Exception {
        ModConfig old = TallaRel.CONFIG;
        old.targetBlocks.clear();
        game.client.method_1507(new ConfigScreen(null));

        int radius = old.radius;
        run("click 100 40", "click 100 64", "click 100 88", "click 100 112", "press 77");
        assertFalse(old.enabled);
        assertEquals(radius == 64 ? 8 : radius + 8, old.radius);
        assertTrue(old.rainbow);
        assertEquals(77, old.menuKeyCode);
        old.radius = 64;
        run("click 100 64");
        assertEquals(8, old.radius, "64 wraps to 8");

        run("drag 20 150 106 146");
        assertEquals(1f, old.colorR);
        assertEquals(0f, old.colorG);
        run("click 50 250");
        erase(7);
        run("type #00ff00");
        assertEquals(0f, old.colorR);
        assertEquals(1f, old.colorG);

        run("click 230 40", "type diamond_ore", "click 380 40");
        assertEquals(List.of("minecraft:diamond_ore"), old.targetBlocks);
        assertTrue(texts().contains("Added minecraft:diamond_ore"));
        run("click 230 40", "type diamond_ore", "click 380 40");
        assertTrue(texts().contains("Already in the list: minecraft:diamond_ore"));
        run("click 230 40");
        erase(3);
        run("type xx", "click 380 40");
        assertTrue(texts().contains("Block not found: minecraft:diamond_xx"));

        run("click 230 40");
        erase(11);
        run("type emerald", "click 250 60", "click 250 91");
        assertEquals(List.of("minecraft:diamond_ore", "minecraft:emerald_ore", "minecraft:gold_ore"), old.targetBlocks);

        run("click 300 175");
        assertEquals(List.of("minecraft:emerald_ore", "minecraft:gold_ore"), old.targetBlocks);

        run("press 256");
        assertNull(screen());
        assertEquals(List.of("minecraft:emerald_ore", "minecraft:gold_ore"), ModConfig.load().targetBlocks);
    }
}
