package com.tallarel.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the older menu: one colour for every target block. Kept as JSON in the game's config
 * folder, in tallarel.json beside the current config.
 */
public class ModConfig {
    private static final String FILE = "tallarel.json";

    public boolean enabled = true;
    /** Scan radius, 8 to 64 in steps of 8. */
    public int radius = 32;
    public boolean rainbow = false;
    /** GLFW code of the menu key; 75 is K. */
    public int menuKeyCode = 75;
    public float colorR = 1f;
    public float colorG = 1f;
    public float colorB = 1f;
    public float colorA = 1f;
    /** Full block ids, such as minecraft:diamond_ore. */
    public List<String> targetBlocks = new ArrayList<>();

    public static ModConfig load() {
        ModConfig config = com.tallarel.client.config.ModConfig.read(FILE, ModConfig.class);
        return config != null ? config : new ModConfig();
    }

    public void save() {
        com.tallarel.client.config.ModConfig.write(FILE, this);
    }
}
