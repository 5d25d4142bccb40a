package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

/**
 * Stand-in for Blaze3D's RenderSystem: there is no GPU, so it keeps only the line width and
 * whether the depth test is on, which BufferRenderer's stand-in reads when a buffer is drawn.
 */
public final class RenderSystem {
    public static float lineWidth = 1f;
    public static boolean depthTest = true;

    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> shader) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }
}
