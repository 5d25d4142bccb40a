package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's BufferRenderer (intermediary class_286): instead of drawing, keeps each
 * box, with the line width and depth test it would be drawn with, for the host to print.
 */
public final class class_286 {
    public record Drawn(class_287.Box box, float lineWidth, boolean depthTest) {
    }

    public static final List<Drawn> DRAWN = new ArrayList<>();

    private class_286() {
    }

    public static void method_43433(class_9801 built) {
        for (class_287.Box box : built.boxes()) {
            DRAWN.add(new Drawn(box, RenderSystem.lineWidth, RenderSystem.depthTest));
        }
    }
}
