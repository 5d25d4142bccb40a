package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Registries (intermediary class_7923): a block registry of a few vanilla ids. */
public final class class_7923 {
    /** Defaulted, as in the game: an id it doesn't hold gives air. */
    public static final class_2378<class_2248> field_41175 = new class_2378<>() {
        @Override
        public class_2248 method_10223(class_2960 id) {
            return super.method_10223(method_10250(id) ? id : class_2960.method_12829("air"));
        }
    };

    static {
        for (String path : List.of("air", "stone", "deepslate", "granite", "dirt", "grass_block", "cobblestone",
                "bedrock", "gravel", "sand", "water", "lava", "netherrack", "obsidian", "spawner", "chest",
                "coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore", "copper_ore",
                "deepslate_copper_ore", "gold_ore", "deepslate_gold_ore", "redstone_ore", "deepslate_redstone_ore",
                "emerald_ore", "deepslate_emerald_ore", "lapis_ore", "deepslate_lapis_ore", "diamond_ore",
                "deepslate_diamond_ore", "nether_gold_ore", "nether_quartz_ore", "ancient_debris")) {
            class_2378.method_10230(field_41175, class_2960.method_12829(path), new class_2248());
        }
    }

    private class_7923() {
    }
}
