package com.tallarel.config;

import com.tallarel.client.config.ColorUtil;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

/**
 * Простой цветовой пикер:
 * <ul>
 *   <li>Большой квадрат Saturation/Value — текущий Hue.</li>
 *   <li>Вертикальная полоса Hue.</li>
 *   <li>Вертикальная полоса Alpha для текущего цвета.</li>
 * </ul>
 * Полностью автономный виджет: при изменении цвета вызывается {@code onChange}.
 */
public class ColorPickerWidget extends class_339 {
    private static final int BAR_W = 14;
    private static final int GAP = 6;

    private float hue, sat, val, alpha;
    private final int square;
    private final Consumer<float[]> onChange; // {r,g,b,a}

    public ColorPickerWidget(int x, int y, int squareSize, float r, float g, float b, float a, Consumer<float[]> onChange) {
        super(x, y, squareSize + GAP + BAR_W + GAP + BAR_W, squareSize, class_2561.method_43470("Выбор цвета"));
        this.square = squareSize;
        this.onChange = onChange;
        setColor(r, g, b, a);
    }

    /** Устанавливает текущий цвет (RGB + alpha), синхронизируя HSV. */
    public void setColor(float r, float g, float b, float a) {
        float[] hsv = ColorUtil.rgbToHsv(r, g, b);
        this.hue = hsv[0]; this.sat = hsv[1]; this.val = hsv[2]; this.alpha = a;
    }

    private int svX() { return method_46426(); }
    private int svY() { return method_46427(); }
    private int hueX() { return method_46426() + square + GAP; }
    private int alphaX() { return hueX() + BAR_W + GAP; }
    private int barTop() { return method_46427(); }
    private int barH() { return square; }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int sx = svX(), sy = svY(), s = square;

        // Квадрат S/V — рисуем вертикальными однопиксельными полосками.
        float[] pure = ColorUtil.hsvToRgb(hue, 1f, 1f);
        // Фон квадрата = чистый hue (S=1,V=1)
        context.method_25294(sx, sy, sx + s, sy + s, ColorUtil.toArgb(pure[0], pure[1], pure[2], 1f));
        // Белый градиент слева→направо (S от 0 до 1)
        for (int i = 0; i < s; i++) {
            int shade = (int) ((1f - (float) i / s) * 255f); // слева белее (S=0)
            context.method_25294(sx + i, sy, sx + i + 1, sy + s, (shade << 24) | 0xFFFFFF);
        }
        // Тёмный градиент сверху→вниз (V от 1 до 0) — поверх
        context.method_25296(sx, sy, sx + s, sy + s, 0x00000000, 0xFF000000);
        // Рамка + маркер
        context.method_49601(sx, sy, s, s, 0xFF000000);
        int cx = sx + Math.round(sat * s);
        int cy = sy + Math.round((1f - val) * s);
        context.method_49601(cx - 3, cy - 3, 6, 6, 0xFFFFFFFF);
        context.method_49601(cx - 2, cy - 2, 4, 4, 0xFF000000);

        // Полоса Hue — горизонтальные однопиксельные полосы цветового спектра.
        int hx = hueX(), by = barTop(), bh = barH();
        for (int i = 0; i < bh; i++) {
            float[] rgb = ColorUtil.hsvToRgb((float) i / bh, 1f, 1f);
            context.method_25294(hx, by + i, hx + BAR_W, by + i + 1, ColorUtil.toArgb(rgb[0], rgb[1], rgb[2], 1f));
        }
        context.method_49601(hx, by, BAR_W, bh, 0xFF000000);
        int hueMark = by + Math.round(hue * bh);
        context.method_25294(hx - 2, hueMark - 1, hx + BAR_W + 2, hueMark + 1, 0xFFFFFFFF);

        // Полоса Alpha — под шашечкой, затем градиент текущего цвета.
        int ax = alphaX();
        drawChecker(context, ax, by, BAR_W, bh);
        float[] cur = ColorUtil.hsvToRgb(hue, sat, val);
        int top = ColorUtil.toArgb(cur[0], cur[1], cur[2], 1f);
        int bot = ColorUtil.toArgb(cur[0], cur[1], cur[2], 0f);
        context.method_25296(ax, by, ax + BAR_W, by + bh, top, bot);
        context.method_49601(ax, by, BAR_W, bh, 0xFF000000);
        int aMark = by + Math.round((1f - alpha) * bh);
        context.method_25294(ax - 2, aMark - 1, ax + BAR_W + 2, aMark + 1, 0xFFFFFFFF);
    }

    private void drawChecker(class_332 ctx, int x, int y, int w, int h) {
        int cell = 4;
        for (int yy = 0; yy < h; yy += cell) {
            for (int xx = 0; xx < w; xx += cell) {
                boolean dark = ((xx / cell) + (yy / cell)) % 2 == 0;
                int col = dark ? 0xFF888888 : 0xFFCCCCCC;
                ctx.method_25294(x + xx, y + yy, Math.min(x + xx + cell, x + w), Math.min(y + yy + cell, y + h), col);
            }
        }
    }

    // Какую область тащим: 0 — ничего, 1 — квадрат, 2 — hue, 3 — alpha.
    private int dragging = 0;

    @Override
    public void method_25348(double mx, double my) {
        if (inSquare(mx, my)) { dragging = 1; updateSquare(mx, my); }
        else if (inBar(hueX(), mx, my)) { dragging = 2; updateHue(my); }
        else if (inBar(alphaX(), mx, my)) { dragging = 3; updateAlpha(my); }
    }

    @Override
    protected void method_25349(double mx, double my, double dx, double dy) {
        switch (dragging) {
            case 1: updateSquare(mx, my); break;
            case 2: updateHue(my); break;
            case 3: updateAlpha(my); break;
            default: break;
        }
    }

    @Override
    public void method_25357(double mx, double my) { dragging = 0; }

    private boolean inSquare(double mx, double my) {
        return mx >= svX() && mx <= svX() + square && my >= svY() && my <= svY() + square;
    }
    private boolean inBar(int x, double mx, double my) {
        return mx >= x && mx <= x + BAR_W && my >= barTop() && my <= barTop() + barH();
    }

    private void updateSquare(double mx, double my) {
        sat = clamp01((float) ((mx - svX()) / square));
        val = clamp01(1f - (float) ((my - svY()) / square));
        emit();
    }
    private void updateHue(double my) {
        hue = clamp01((float) ((my - barTop()) / barH()));
        emit();
    }
    private void updateAlpha(double my) {
        alpha = clamp01(1f - (float) ((my - barTop()) / barH()));
        emit();
    }
    private void emit() {
        float[] rgb = ColorUtil.hsvToRgb(hue, sat, val);
        onChange.accept(new float[]{rgb[0], rgb[1], rgb[2], alpha});
    }

    private static float clamp01(float v) { return v < 0f ? 0f : (v > 1f ? 1f : v); }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, method_25369());
    }
}
