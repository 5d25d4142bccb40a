package com.tallarel.render;

import com.tallarel.TallaRel;
import com.tallarel.config.ColorUtil;
import com.tallarel.config.ModConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
    private static final int SCAN_INTERVAL = 10;

    // Cached list of block positions to draw outlines for.
    private static List<class_2338> cachedPositions = new ArrayList<>();
    private static int tickCounter = 0;

    private BlockOutlineRenderer() {
    }

    public static void tick() {
        tickCounter++;
        if (tickCounter < SCAN_INTERVAL) return;
        tickCounter = 0;

        ModConfig config = TallaRel.CONFIG;
        class_310 client = class_310.method_1551();

        if (!config.enabled || config.targetBlocks.isEmpty()
                || client.field_1724 == null || client.field_1687 == null) {
            cachedPositions = new ArrayList<>();
            return;
        }

        class_638 world = client.field_1687;
        class_2338 playerPos = client.field_1724.method_24515();
        int r = config.radius;

        // Resolve string IDs to Block objects once per scan, not once per block.
        Set<class_2248> targets = new HashSet<>();
        for (String id : config.targetBlocks) {
            class_2960 identifier = class_2960.method_12829(id);
            if (identifier == null) continue;
            class_2248 block = class_7923.field_41175.method_10223(identifier);
            if (block != null) {
                targets.add(block);
            }
        }

        if (targets.isEmpty()) {
            cachedPositions = new ArrayList<>();
            return;
        }

        List<class_2338> found = new ArrayList<>();
        class_2338.class_2339 pos = new class_2338.class_2339();

        // Scan every position in the cube around the player.
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    pos.method_10103(playerPos.method_10263() + x, playerPos.method_10264() + y, playerPos.method_10260() + z);

                    if (!world.method_24794(pos)) continue;
                    if (!world.method_22340(pos)) continue;

                    class_2680 state = world.method_8320(pos);
                    if (targets.contains(state.method_26204())) {
                        found.add(pos.method_10062());
                    }
                }
            }
        }

        cachedPositions = found;
    }

    public static void render(WorldRenderContext context) {
        ModConfig config = TallaRel.CONFIG;
        if (!config.enabled || cachedPositions.isEmpty()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        float r = config.colorR;
        float g = config.colorG;
        float b = config.colorB;

        if (config.rainbow) {
            float hue = (System.currentTimeMillis() % 3000L) / 3000.0f;
            float[] rgb = ColorUtil.hsvToRgb(hue, 1.0f, 1.0f);
            r = rgb[0];
            g = rgb[1];
            b = rgb[2];
        }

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

        for (class_2338 pos : cachedPositions) {
            class_238 box = new class_238(pos).method_1014(0.002);
            // All boxes go into one buffer, drawn once below.
            class_761.method_22982(
                matrices, buffer, box,
                r, g, b, config.colorA
            );
        }

        class_286.method_43433(buffer.method_60800());

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        matrices.method_22909();
    }
}
