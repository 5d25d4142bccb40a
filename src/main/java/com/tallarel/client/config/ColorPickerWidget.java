/*
 * Draws an HSV colour picker, a saturation/value square with hue and alpha bars to its right, and
 * turns mouse presses and drags into colour changes. The colour is held as hue, saturation, value
 * and alpha, each 0..1. setColor loads it from RGB without notifying anyone, while every mouse
 * update clamps the new value, converts back to RGB and hands a fresh [r, g, b, a] array to the
 * callback. A press chooses which region is dragged, drags keep updating that region, and a
 * release ends the drag.
 */
package com.tallarel.client.config;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

/**
 * Embedded HSV color picker: a saturation/value square plus vertical hue and
 * alpha bars. Works in float HSV internally. Emits {@code [r, g, b, a]} (0..1)
 * through {@code onChange}.
 */
public class ColorPickerWidget extends class_339 {
    /**
     * Width of each vertical bar; GAP separates the square from the hue bar and the hue bar from
     * the alpha bar.
     */
    private static final int BAR_W = 14;
    private static final int GAP = 6;

    private final int square;
    private float hue, sat, val, alpha;
    private final Consumer<float[]> onChange;
    /** 0 = none, 1 = SV square, 2 = hue bar, 3 = alpha bar */
    private int dragging = 0;

    /**
     * For a 100-pixel square the widget is 100 + 6 + 14 + 6 + 14 = 140 wide and 100 tall.
     */
    public ColorPickerWidget(int x, int y, int squareSize, float r, float g, float b, float a,
                             Consumer<float[]> onChange) {
        // Total width leaves room for the two vertical bars on the right.
        super(x, y, squareSize + GAP + BAR_W + GAP + BAR_W, squareSize, class_2561.method_43470("Color Picker"));
        this.square = squareSize;
        this.onChange = onChange;
        setColor(r, g, b, a);
    }

    /**
     * Converts RGB to HSV and stores it with alpha; unlike the mouse handlers it does not call
     * onChange, so callers can push a colour in without an echo.
     */
    public void setColor(float r, float g, float b, float a) {
        float[] hsv = ColorUtil.rgbToHsv(r, g, b);
        this.hue = hsv[0];
        this.sat = hsv[1];
        this.val = hsv[2];
        this.alpha = a;
    }

    private int svX() { return this.method_46426(); }
    private int svY() { return this.method_46427(); }
    private int hueBarX() { return this.method_46426() + square + GAP; }
    private int alphaBarX() { return hueBarX() + BAR_W + GAP; }
    private int barTop() { return this.method_46427(); }
    private int barH() { return square; }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        int ox = svX();
        int oy = svY();
        int s = square;

        // --- SV square: pure hue, white -> transparent L->R, transparent -> black T->B ---
        float[] pure = ColorUtil.hsvToRgb(hue, 1f, 1f);
        // Base fill is the fully saturated hue; each column then overlays white whose alpha falls
        // from left to right, and a vertical gradient adds black toward the bottom, so saturation
        // grows with x and value falls with y.
        ctx.method_25294(ox, oy, ox + s, oy + s, ColorUtil.toArgb(pure[0], pure[1], pure[2], 1f));
        for (int xx = 0; xx < s; xx++) {
            // For s = 100, column 0 gets alpha 255 and column 50 gets (int)(0.5 * 255) = 127,
            // shifted into the top byte over white RGB.
            int wa = (int) ((1f - (float) xx / s) * 0xFF) << 24 | 0xFFFFFF;
            ctx.method_25294(ox + xx, oy, ox + xx + 1, oy + s, wa);
        }
        ctx.method_25296(ox, oy, ox + s, oy + s, 0x00000000, 0xFF000000);
        ctx.method_49601(ox, oy, s, s, 0xFF000000);
        // Cursor ring
        int cx = ox + Math.round(sat * s);
        // The cursor reverses updateSquare's mapping: sat 0.25 and val 0.6 on a 100-pixel square
        // sit 25 pixels right and 40 down.
        int cy = oy + Math.round((1f - val) * s);
        ctx.method_49601(cx - 3, cy - 3, 6, 6, 0xFFFFFFFF);
        ctx.method_49601(cx - 2, cy - 2, 4, 4, 0xFF000000);

        // --- Hue bar ---
        int hx = hueBarX();
        int by = barTop();
        int bh = barH();
        for (int yy = 0; yy < bh; yy++) {
            // Row yy shows hue yy / bh, so the bar runs through the whole hue range top to bottom
            // and the marker sits at hue * bh.
            float[] rgb = ColorUtil.hsvToRgb((float) yy / bh, 1f, 1f);
            ctx.method_25294(hx, by + yy, hx + BAR_W, by + yy + 1, ColorUtil.toArgb(rgb[0], rgb[1], rgb[2], 1f));
        }
        ctx.method_49601(hx, by, BAR_W, bh, 0xFF000000);
        int hy = by + Math.round(hue * bh);
        ctx.method_25294(hx - 2, hy - 1, hx + BAR_W + 2, hy + 1, 0xFFFFFFFF);

        // --- Alpha bar (checkered so transparency reads visually) ---
        int ax = alphaBarX();
        drawChecker(ctx, ax, by, BAR_W, bh);
        float[] rgb = ColorUtil.hsvToRgb(hue, sat, val);
        // The current colour fades from opaque at the top to transparent at the bottom over a
        // checkerboard; the marker at (1 - alpha) * bh puts alpha 1 at the top.
        ctx.method_25296(ax, by, ax + BAR_W, by + bh,
                ColorUtil.toArgb(rgb[0], rgb[1], rgb[2], 1f),
                ColorUtil.toArgb(rgb[0], rgb[1], rgb[2], 0f));
        ctx.method_49601(ax, by, BAR_W, bh, 0xFF000000);
        int ay = by + Math.round((1f - alpha) * bh);
        ctx.method_25294(ax - 2, ay - 1, ax + BAR_W + 2, ay + 1, 0xFFFFFFFF);
    }

    private void drawChecker(class_332 ctx, int x, int y, int w, int h) {
        int cell = 4;
        for (int cy = 0; cy < h; cy += cell) {
            for (int cx = 0; cx < w; cx += cell) {
                boolean dark = ((cx / cell + cy / cell) % 2) == 0;
                int color = dark ? 0xFF888888 : 0xFFCCCCCC;
                int rx = x + cx;
                int ry = y + cy;
                ctx.method_25294(rx, ry, Math.min(rx + cell, x + w), Math.min(ry + cell, y + h), color);
            }
        }
    }

    @Override
    public void method_25348(double mx, double my) {
        // The square is tested first, then the hue and alpha bars; a press in the gaps between
        // them starts no drag.
        if (inSquare(mx, my)) { dragging = 1; updateSquare(mx, my); }
        else if (inBar(hueBarX(), mx, my)) { dragging = 2; updateHue(my); }
        else if (inBar(alphaBarX(), mx, my)) { dragging = 3; updateAlpha(my); }
    }

    @Override
    protected void method_25349(double mx, double my, double offsetX, double offsetY) {
        // Continues whichever region the press chose, even after the pointer has left it; clamp01
        // in the update methods pins the value at the edge.
        switch (dragging) {
            case 1 -> updateSquare(mx, my);
            case 2 -> updateHue(my);
            case 3 -> updateAlpha(my);
            default -> {}
        }
    }

    @Override
    public void method_25357(double mx, double my) {
        dragging = 0;
    }

    private boolean inSquare(double mx, double my) {
        // Edges are inclusive, so a press on the right or bottom edge gives sat 1 or val 0.
        return mx >= svX() && mx <= svX() + square && my >= svY() && my <= svY() + square;
    }

    private boolean inBar(int x, double mx, double my) {
        return mx >= x && mx <= x + BAR_W && my >= barTop() && my <= barTop() + barH();
    }

    private void updateSquare(double mx, double my) {
        // On a 100-pixel square, a point 25 right and 40 down of the corner gives sat 0.25 and val
        // 1 - 0.4 = 0.6; points outside are clamped into 0..1.
        sat = clamp01((float) ((mx - svX()) / square));
        val = clamp01(1f - (float) ((my - svY()) / square));
        emit();
    }

    private void updateHue(double my) {
        hue = clamp01((float) ((my - barTop()) / barH()));
        emit();
    }

    private void updateAlpha(double my) {
        // Inverted like the marker: the top of the bar is alpha 1, the bottom alpha 0.
        alpha = clamp01(1f - (float) ((my - barTop()) / barH()));
        emit();
    }

    private void emit() {
        float[] rgb = ColorUtil.hsvToRgb(hue, sat, val);
        // A new array is built on each call, combining the converted RGB with the current alpha.
        onChange.accept(new float[]{rgb[0], rgb[1], rgb[2], alpha});
    }

    private static float clamp01(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, this.method_25369());
    }
}
