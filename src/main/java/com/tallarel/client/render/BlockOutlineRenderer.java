/*
 * Highlights configured blocks near the player with outlines. tick() rescans a cube around the
 * player on every tenth call. It resolves the configured block ids and stores each matching
 * position with its settings in cachedPositions. render() reads that cache each frame and draws
 * every box into one line buffer, coloured from its settings or from a time-based rainbow shared
 * by all boxes. The two methods share only cachedPositions, which tick replaces whole rather than
 * editing, so render sees either the previous scan or the new one.
 */
package com.tallarel.client.render;

import com.tallarel.client.Tallarel2Client;
import com.tallarel.client.config.BlockSettings;
import com.tallarel.client.config.ColorUtil;
import com.tallarel.client.config.ModConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_7923;

public final class BlockOutlineRenderer {
    /**
     * Number of tick() calls per scan: calls one to nine only count, and the tenth resets the
     * counter and scans.
     */
    private static final int SCAN_INTERVAL = 10;

    // Cached block positions to draw outlines for, each with its block's settings.
    private static Map<class_2338, BlockSettings> cachedPositions = new LinkedHashMap<>();
    private static int tickCounter = 0;

    private BlockOutlineRenderer() {
    }

    /**
     * Rebuilds the cache on every tenth call. It clears the cache instead, so render draws
     * nothing, when the mod is disabled, no blocks are configured, there is no player or world, or
     * no configured id resolves to a registered block.
     */
    public static void tick() {
        tickCounter++;
        if (tickCounter < SCAN_INTERVAL) return;
        tickCounter = 0;

        ModConfig config = Tallarel2Client.CONFIG;
        class_310 client = class_310.method_1551();

        if (!config.enabled || config.blocks.isEmpty()
                || client.field_1724 == null || client.field_1687 == null) {
            cachedPositions = new LinkedHashMap<>();
            return;
        }

        class_638 world = client.field_1687;
        class_2338 playerPos = client.field_1724.method_24515();
        // The scan covers (2r+1)^3 positions, so a radius of 8 gives 17*17*17 = 4913 block lookups
        // per scan.
        int r = config.radius;

        // Resolve string IDs to Block objects once per scan, not once per block.
        Map<class_2248, BlockSettings> targets = new HashMap<>();
        for (Map.Entry<String, BlockSettings> entry : config.blocks.entrySet()) {
            // Ids that fail to parse give null and are skipped; if two ids name the same block,
            // the entry iterated later overwrites the earlier one's settings.
            class_2960 identifier = class_2960.method_12829(entry.getKey());
            if (identifier == null) continue;
            class_2248 block = class_7923.field_41175.method_10223(identifier);
            // The block registry gives air for an id it doesn't hold, such as a removed mod's block.
            if (class_7923.field_41175.method_10250(identifier)) {
                targets.put(block, entry.getValue());
            }
        }

        if (targets.isEmpty()) {
            cachedPositions = new LinkedHashMap<>();
            return;
        }

        Map<class_2338, BlockSettings> found = new LinkedHashMap<>();
        // One mutable position is reused across the whole cube instead of allocating one per
        // lookup.
        class_2338.class_2339 pos = new class_2338.class_2339();

        // Scan every position in the cube around the player.
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    pos.method_10103(playerPos.method_10263() + x, playerPos.method_10264() + y, playerPos.method_10260() + z);

                    // A position that fails either world check is skipped before its block state
                    // is read.
                    if (!world.method_24794(pos)) continue;
                    if (!world.method_22340(pos)) continue;

                    class_2680 state = world.method_8320(pos);
                    // Matching is by block, so every state of a configured block is found,
                    // whatever its properties.
                    BlockSettings settings = targets.get(state.method_26204());
                    if (settings != null) {
                        // The key is the result of method_10062 rather than pos itself, because
                        // pos gets new coordinates on the next iteration.
                        found.put(pos.method_10062(), settings);
                    }
                }
            }
        }

        cachedPositions = found;
    }

    /**
     * Returns before pushing the matrix stack in every early case, so each push is paired with the
     * pop at the end.
     */
    public static void render(WorldRenderContext context) {
        ModConfig config = Tallarel2Client.CONFIG;
        if (!config.enabled || cachedPositions.isEmpty()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // One hue for every rainbow block in the frame, cycling every 3 seconds.
        float hue = (System.currentTimeMillis() % 3000L) / 3000.0f;
        float[] rainbow = ColorUtil.hsvToRgb(hue, 1.0f, 1.0f);

        class_243 camPos = context.camera().method_19326();

        class_4587 matrices = context.matrixStack();
        if (matrices == null) return;

        matrices.method_22903();
        // Shift the render origin to camera-relative coordinates so that
        // world-space box coordinates can be used directly.
        matrices.method_22904(-camPos.field_1352, -camPos.field_1351, -camPos.field_1350);

        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // Disable depth testing so outlines render through walls.
        RenderSystem.depthMask(false);
        RenderSystem.disableDepthTest();
        RenderSystem.lineWidth(config.lineWidth);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(
            class_293.class_5596.field_29344,
            class_290.field_1576
        );

        for (Map.Entry<class_2338, BlockSettings> entry : cachedPositions.entrySet()) {
            BlockSettings s = entry.getValue();
            // Each box is one block grown by 0.002 on every side, 1.004 units wide, so its edges
            // sit just outside the block's faces.
            class_238 box = new class_238(entry.getKey()).method_1014(0.002);
            // All boxes go into one buffer, drawn once below.
            class_761.method_22982(
                matrices, buffer, box,
                s.rainbow ? rainbow[0] : s.r, s.rainbow ? rainbow[1] : s.g, s.rainbow ? rainbow[2] : s.b, s.a
            );
        }

        class_286.method_43433(buffer.method_60800());

        // Restores the depth, cull and blend state set above; the pop below then undoes the camera
        // translation.
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        matrices.method_22909();
    }
}
