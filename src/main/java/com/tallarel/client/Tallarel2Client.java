/*
 * Sets up the client side by loading the config into a shared static field, attaching the outline
 * renderer to world rendering, and running a per-tick handler that first advances the renderer and
 * then checks the menu key to open the config screen.
 */
package com.tallarel.client;

import com.tallarel.client.config.ConfigScreen;
import com.tallarel.client.config.ModConfig;
import com.tallarel.client.render.BlockOutlineRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_3675;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tallarel2Client implements ClientModInitializer {

    public static final String MOD_ID = "tallarel2";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned once in onInitializeClient and null before it runs; the tick handler reads
     * menuKeyCode from it on every tick.
     */
    public static ModConfig CONFIG;

    /**
     * Key state from the previous tick, so the screen opens only on an up-to-down change and
     * holding the key does not reopen it every tick.
     */
    private static boolean wasKeyDown = false;

    @Override
    public void onInitializeClient() {
        CONFIG = ModConfig.load();
        LOGGER.info("[TallaRel] Initialized. Menu key: {}", CONFIG.menuKeyCode);

        // Register the outline renderer.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(BlockOutlineRenderer::render);

        // Poll the configured menu key every client tick; a fresh press opens
        // the config screen when no other screen is open.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            BlockOutlineRenderer.tick();

            // With no handle to poll, the tick ends here and wasKeyDown keeps its old value.
            if (client.method_22683() == null) {
                return;
            }

            long handle = client.method_22683().method_4490();
            boolean down = class_3675.method_15987(handle, CONFIG.menuKeyCode);
            if (down && !wasKeyDown && client.field_1755 == null) {
                client.method_1507(new ConfigScreen(null));
            }
            wasKeyDown = down;
        });
    }
}
