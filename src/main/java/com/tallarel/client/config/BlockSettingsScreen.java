/*
 * Edits the colour and rainbow flag of one block entry in the shared config. The picker, the HEX
 * field and the rainbow button all write into the same BlockSettings object, so each change shows
 * at once. The picker's callback refreshes the HEX text, and valid HEX text pushes the colour back
 * into the picker, with a flag keeping that round trip from looping. Closing saves the config and
 * returns to the parent screen.
 */
package com.tallarel.client.config;

import com.tallarel.client.Tallarel2Client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Per-block settings: the shared {@link ColorPickerWidget}, a HEX text field,
 * and a rainbow toggle. Every change applies live and is saved when the
 * screen closes.
 */
public class BlockSettingsScreen extends class_437 {
    private final class_437 parent;
    private final ModConfig config = Tallarel2Client.CONFIG;
    private final String blockId;
    /**
     * For an id already in config.blocks this is the map's own object, edited in place; otherwise
     * it is a new default BlockSettings.
     */
    private final BlockSettings settings;

    private ColorPickerWidget picker;
    private class_342 hexField;
    private class_4185 rainbowButton;
    /**
     * Set only while updateHexField writes text, so onHexChanged can ignore the change that write
     * causes instead of pushing it back into the picker.
     */
    private boolean updatingHex = false;

    /**
     * Swatch geometry worked out while building the widgets and reused by the draw method.
     */
    private int swatchX, swatchY, swatchSize;

    public BlockSettingsScreen(class_437 parent, String blockId) {
        super(class_2561.method_43470(blockId));
        this.parent = parent;
        this.blockId = blockId;
        this.settings = config.blocks.getOrDefault(blockId, new BlockSettings());
    }

    @Override
    protected void method_25426() {
        int pad = 14;
        int panelW = this.field_22789 - pad * 2;
        int panelX = pad;
        int panelTop = 42;
        int panelBottom = this.field_22790 - 38;

        int inner = 12;
        int squareSize = 100;
        int pickerX = panelX + inner;
        int pickerY = panelTop + 50;

        // The picker reports [r, g, b, a] in 0..1; all four are stored, and the refreshed HEX text
        // carries only r, g and b.
        picker = new ColorPickerWidget(pickerX, pickerY, squareSize, settings.r, settings.g, settings.b, settings.a, rgba -> {
            settings.r = rgba[0];
            settings.g = rgba[1];
            settings.b = rgba[2];
            settings.a = rgba[3];
            updateHexField();
        });
        this.method_37063(picker);

        swatchSize = 20;
        swatchX = panelX + inner;
        // With the 100-pixel square at panelTop + 50 = 92, the swatch row starts at 92 + 100 + 12
        // = 204, and the HEX field sits 8 pixels right of the 20-pixel swatch.
        swatchY = pickerY + squareSize + 12;

        int hexX = swatchX + swatchSize + 8;
        int hexW = 80;
        hexField = new class_342(this.field_22793, hexX, swatchY, hexW, 20, class_2561.method_43470("HEX"));
        // Seven characters fit the '#RRGGBB' form shown as the placeholder.
        hexField.method_1880(7);
        hexField.method_47404(class_2561.method_43470("#RRGGBB"));
        hexField.method_1852(ColorUtil.rgbToHex(settings.r, settings.g, settings.b));
        hexField.method_1863(this::onHexChanged);
        this.method_37063(hexField);

        int rx = panelX + inner;
        int rw = panelW - inner * 2;
        int ry = swatchY + 32;
        rainbowButton = class_4185.method_46430(rainbowText(), btn -> {
            settings.rainbow = !settings.rainbow;
            btn.method_25355(rainbowText());
        }).method_46434(rx, ry, rw, 20).method_46431();
        this.method_37063(rainbowButton);

        ry += 24;
        // Removes the entry, saves, then closes; closing saves once more.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("tallarel.menu.perblock.delete"), btn -> {
            config.blocks.remove(blockId);
            config.save();
            method_25419();
        }).method_46434(rx, ry, rw, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("tallarel.menu.perblock.back"), btn -> method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431());
    }

    private void updateHexField() {
        if (hexField == null) return;
        updatingHex = true;
        hexField.method_1852(ColorUtil.rgbToHex(settings.r, settings.g, settings.b));
        updatingHex = false;
    }

    private void onHexChanged(String text) {
        if (updatingHex) return;
        float[] rgb = ColorUtil.hexToRgb(text);
        // When hexToRgb returns null the colour stays as it was; alpha is never changed from this
        // field.
        if (rgb == null) return;
        settings.r = rgb[0];
        settings.g = rgb[1];
        settings.b = rgb[2];
        // setColor only updates the picker's HSV state and does not call back, so this does not
        // re-enter the HEX update.
        if (picker != null) picker.setColor(settings.r, settings.g, settings.b, settings.a);
    }

    private class_2561 rainbowText() {
        String key = settings.rainbow ? "tallarel.menu.rainbow.on" : "tallarel.menu.rainbow.off";
        return class_2561.method_43469("tallarel.menu.rainbow", class_2561.method_43471(key));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);

        int pad = 14;
        int panelW = field_22789 - pad * 2;
        int panelX = pad;
        int panelTop = 42;
        int panelH = field_22790 - 80;
        panel(ctx, panelX, panelTop, panelW, panelH);

        ctx.method_27535(field_22793, class_2561.method_43471("tallarel.menu.perblock.edit"),
                panelX + 12, panelTop + 7, 0xFFD700);
        // Ids longer than 40 characters are cut to their first 37 plus '...', giving 40.
        String shown = blockId.length() > 40 ? blockId.substring(0, 37) + "..." : blockId;
        ctx.method_27535(field_22793, class_2561.method_43470(shown), panelX + 12, panelTop + 28, 0xFFAAAAAA);

        // Checkerboard first, then the colour with its own alpha on top, so a translucent colour
        // lets the pattern show through.
        drawChecker(ctx, swatchX, swatchY, swatchSize, swatchSize);
        ctx.method_25294(swatchX, swatchY, swatchX + swatchSize, swatchY + swatchSize,
                ColorUtil.toArgb(settings.r, settings.g, settings.b, settings.a));
        ctx.method_49601(swatchX, swatchY, swatchSize, swatchSize, 0xFF000000);

        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFD700);

        // Children are drawn here, after the panel and swatch, so they appear on top of them.
        for (class_364 element : this.method_25396()) {
            if (element instanceof class_4068 d) d.method_25394(ctx, mouseX, mouseY, delta);
        }
    }

    private void panel(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF141414);
        ctx.method_49601(x, y, w, h, 0xFF3A3A3A);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + 19, 0xFF242424);
    }

    /**
     * Squares of 4 pixels alternate by the parity of column plus row index, starting dark at the
     * corner; Math.min trims the last row and column to the area, so a 20-pixel swatch gets
     * exactly 5 by 5 cells.
     */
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
    public void method_25419() {
        // Saves on every close, whether from the back button, delete or otherwise, then shows the
        // parent when field_22787 is set.
        config.save();
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
