package com.tallarel.client.config;

/**
 * Colour conversions shared by the screens, the pickers and the outline renderer. Every channel,
 * hue included, is a float in 0..1.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** Packs the channels into the 0xAARRGGBB int that DrawContext takes. */
    public static int toArgb(float r, float g, float b, float a) {
        return channel(a) << 24 | channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    private static int channel(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }

    public static String rgbToHex(float r, float g, float b) {
        return String.format("#%02X%02X%02X", channel(r), channel(g), channel(b));
    }

    /**
     * Parses "#RRGGBB" (either case) into {r, g, b}. Anything else, such as a half-typed value, gives
     * null.
     */
    public static float[] hexToRgb(String text) {
        if (text == null || !text.matches("#[0-9a-fA-F]{6}")) return null;
        int rgb = Integer.parseInt(text.substring(1), 16);
        return new float[]{(rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f};
    }

    /** Hue 1 is the same red as hue 0. */
    public static float[] hsvToRgb(float h, float s, float v) {
        float sector = (h - (float) Math.floor(h)) * 6f;
        int i = (int) sector % 6;
        float f = sector - (int) sector;
        float p = v * (1f - s);
        float q = v * (1f - s * f);
        float t = v * (1f - s * (1f - f));
        return switch (i) {
            case 0 -> new float[]{v, t, p};
            case 1 -> new float[]{q, v, p};
            case 2 -> new float[]{p, v, t};
            case 3 -> new float[]{p, q, v};
            case 4 -> new float[]{t, p, v};
            default -> new float[]{v, p, q};
        };
    }

    /** Greys, black included, get hue 0 and saturation 0. */
    public static float[] rgbToHsv(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b));
        float delta = max - Math.min(r, Math.min(g, b));
        float h = 0f;
        if (delta > 0f) {
            if (max == r) h = ((g - b) / delta) / 6f;
            else if (max == g) h = ((b - r) / delta + 2f) / 6f;
            else h = ((r - g) / delta + 4f) / 6f;
            if (h < 0f) h += 1f;
        }
        return new float[]{h, max == 0f ? 0f : delta / max, max};
    }
}
