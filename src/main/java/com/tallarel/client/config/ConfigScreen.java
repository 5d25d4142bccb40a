/*
 * Shows the mod's global settings beside a scrollable list of configured blocks. Building the
 * widgets computes the panel and list rectangles and stores them in fields that the click, scroll
 * and draw methods reuse for hit tests. Each frame rebuilds the id list from the config's block
 * map and clamps the scroll offset, and clicks and wheel events are mapped onto the rows drawn in
 * the latest frame. The buttons write directly into the shared config, which is saved by the save
 * button, by a delete and on close.
 */
package com.tallarel.client.config;

import com.tallarel.client.Tallarel2Client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Configuration screen: controls on the left, a scrollable list of configured
 * blocks on the right. Click a block row to open its
 * {@link BlockSettingsScreen}; click the trash icon to delete directly.
 */
public class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final ModConfig config = Tallarel2Client.CONFIG;

    /**
     * Radius values the radius button steps through in order, wrapping from the last back to the
     * first.
     */
    private static final int[] RADIUS_STEPS = {16, 32, 48, 64, 96, 128, 192, 256};

    private class_4185 keyBindButton;
    /**
     * Set by the key-bind button; the next key press is then stored instead of being handled
     * normally.
     */
    private boolean waitingForKey = false;

    // Layout
    private int leftX, leftW, rightX, rightW, panelTop, panelBottom;
    private int listX, listY, listW, listH;
    /**
     * Index in shownIds of the first row shown.
     */
    private int scroll = 0;
    private static final int ROW_H = 20;
    /**
     * Ids in the order drawn by the most recent frame; click handling indexes into this list, so
     * it matches what was on screen.
     */
    private final List<String> shownIds = new ArrayList<>();

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("tallarel.menu.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int pad = 14;
        int gap = 14;
        panelTop = 42;
        panelBottom = this.field_22790 - 38;
        // Example at 400 by 240: totalW = 400 - 28 - 14 = 358, leftW = (int)(358 * 0.46) = 164,
        // rightW = 194, rightX = 14 + 164 + 14 = 192.
        int totalW = this.field_22789 - pad * 2 - gap;
        leftW = (int) (totalW * 0.46);
        rightW = totalW - leftW;
        leftX = pad;
        rightX = pad + leftW + gap;

        // Blocks list geometry
        listX = rightX + 10;
        listY = panelTop + 28;
        listW = rightW - 20;
        // Continuing the example: panelBottom = 202 and listY = 70, so listH = 202 - 70 - 22 = 110
        // and five full rows fit.
        listH = (panelBottom - listY) - 22; // leaves room for the count line

        // --- Left panel: settings ---
        int inner = 12;
        int bx = leftX + inner;
        int bw = leftW - inner * 2;
        int y = panelTop + 26;

        this.method_37063(class_4185.method_46430(statusText(), btn -> {
            config.enabled = !config.enabled;
            btn.method_25355(statusText());
        }).method_46434(bx, y, bw, 20).method_46431());
        y += 26;

        this.method_37063(class_4185.method_46430(radiusText(), btn -> {
            cycleRadius();
            btn.method_25355(radiusText());
        }).method_46434(bx, y, bw, 20).method_46431());
        y += 26;

        keyBindButton = class_4185.method_46430(keyBindText(), btn -> {
            waitingForKey = true;
            btn.method_25355(class_2561.method_43471("tallarel.menu.keybind.waiting"));
        }).method_46434(bx, y, bw, 20).method_46431();
        this.method_37063(keyBindButton);
        y += 34;

        this.method_37063(class_4185.method_46430(class_2561.method_43471("tallarel.menu.block.add"), btn -> {
            // Passes this screen as parent, the config, and config::save as the callback.
            if (this.field_22787 != null) this.field_22787.method_1507(new AddBlocksScreen(this, config, config::save));
        }).method_46434(bx, y, bw, 20).method_46431());

        // Footer save button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("tallarel.menu.button.save"), btn -> {
            config.save();
            method_25419();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431());
    }

    private int visibleRows() {
        // At least one row even when the list area is shorter than ROW_H, so the scroll maximum
        // stays sensible on very small windows.
        return Math.max(1, listH / ROW_H);
    }

    private void clampScroll() {
        // Largest offset that still fills the view: 8 blocks with 5 visible rows give 3; with no
        // more blocks than rows it is 0.
        int max = Math.max(0, config.blocks.size() - visibleRows());
        if (scroll > max) scroll = max;
        if (scroll < 0) scroll = 0;
    }

    private void cycleRadius() {
        int cur = config.radius;
        // A radius not found in RADIUS_STEPS falls back to 16, and 256 wraps to 16 through the
        // modulo.
        int next = RADIUS_STEPS[0];
        for (int i = 0; i < RADIUS_STEPS.length; i++) {
            if (RADIUS_STEPS[i] == cur) {
                next = RADIUS_STEPS[(i + 1) % RADIUS_STEPS.length];
                break;
            }
        }
        config.radius = next;
    }

    private String shorten(String id) {
        // Ids over 30 characters become their first 27 plus '...', 30 in all, to fit the row.
        return id.length() > 30 ? id.substring(0, 27) + "..." : id;
    }

    private class_2561 statusText() {
        return config.enabled
                ? class_2561.method_43471("tallarel.menu.status.enabled")
                : class_2561.method_43471("tallarel.menu.status.disabled");
    }

    private class_2561 radiusText() {
        return class_2561.method_43469("tallarel.menu.radius", config.radius);
    }

    private class_2561 keyBindText() {
        return class_2561.method_43469("tallarel.menu.keybind",
                class_3675.method_15985(config.menuKeyCode, -1).method_27445());
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While waiting, any key, Escape included, becomes the new menu key and the event is
        // consumed, so it never reaches the default handling.
        if (waitingForKey) {
            config.menuKeyCode = keyCode;
            keyBindButton.method_25355(keyBindText());
            waitingForKey = false;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Any mouse button over the list is handled here; the row is scroll plus the pointer's
        // offset divided by ROW_H, so 45 pixels down with scroll 2 gives index 2 + 2 = 4.
        if (mx >= listX && mx <= listX + listW && my >= listY && my < listY + listH) {
            int idx = scroll + (int) ((my - listY) / ROW_H);
            // Positions past the end of shownIds, such as the blank space under a short list, fall
            // through to the default handling.
            if (idx >= 0 && idx < shownIds.size()) {
                String id = shownIds.get(idx);
                int trashX = listX + listW - 20;
                // The rightmost 20 pixels of a row delete the entry at once and save; clampScroll
                // keeps the offset valid for the shorter list.
                if (mx >= trashX) {
                    config.blocks.remove(id);
                    config.save();
                    clampScroll();
                } else if (this.field_22787 != null) {
                    this.field_22787.method_1507(new BlockSettingsScreen(this, id));
                }
                return true;
            }
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontal, double vertical) {
        if (mx >= listX && mx <= listX + listW && my >= listY && my < listY + listH) {
            // One row per wheel event whatever its magnitude; a positive vertical amount moves the
            // view toward the top.
            scroll -= (int) Math.signum(vertical);
            clampScroll();
            return true;
        }
        return super.method_25401(mx, my, horizontal, vertical);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFD700);

        panel(ctx, leftX, panelTop, leftW, panelBottom - panelTop);
        panel(ctx, rightX, panelTop, rightW, panelBottom - panelTop);

        ctx.method_27535(field_22793, class_2561.method_43471("tallarel.menu.settings"), leftX + 12, panelTop + 7, 0xFFD700);
        ctx.method_27535(field_22793, class_2561.method_43471("tallarel.menu.blocks"), rightX + 12, panelTop + 7, 0xFFD700);

        renderBlockList(ctx, mouseX, mouseY);

        ctx.method_27535(field_22793,
                class_2561.method_43469("tallarel.menu.blocks.total", config.blocks.size()),
                rightX + 12, panelBottom - 16, 0xFFAAAAAA);

        // Children are drawn after the panels and the list so the buttons sit on top.
        for (class_364 element : this.method_25396()) {
            if (element instanceof class_4068 d) d.method_25394(ctx, mouseX, mouseY, delta);
        }

        if (waitingForKey) {
            ctx.method_27534(this.field_22793,
                    class_2561.method_43471("tallarel.menu.keybind.waiting"),
                    this.field_22789 / 2, this.field_22790 - 48, 0xFFFF55);
        }
    }

    private void renderBlockList(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_25294(listX, listY, listX + listW, listY + listH, 0xFF181818);
        ctx.method_49601(listX, listY, listW, listH, 0xFF333333);

        // Rebuilt every frame so additions and deletions show at once; the order follows the map's
        // key iteration.
        shownIds.clear();
        shownIds.addAll(config.blocks.keySet());
        clampScroll();

        // An empty list draws a hint and returns before the scissor is enabled, so this path needs
        // no matching disable.
        if (shownIds.isEmpty()) {
            ctx.method_27534(this.field_22793,
                    class_2561.method_43471("tallarel.menu.blocks.hint"),
                    listX + listW / 2, listY + listH / 2 - 4, 0xFF777777);
            return;
        }

        // Drawing is clipped to the list rectangle until method_44380; one row more than fits is
        // drawn so a partly visible last row is cut off at the edge.
        ctx.method_44379(listX, listY, listX + listW, listY + listH);
        for (int i = 0; i < visibleRows() + 1; i++) {
            int idx = scroll + i;
            if (idx >= shownIds.size()) break;
            String id = shownIds.get(idx);
            int rowY = listY + i * ROW_H;
            // Row hover leaves out the trash strip, which has its own hover test, so at most one
            // of the two highlights at a time.
            boolean rowHover = mouseX >= listX && mouseX <= listX + listW - 20
                    && mouseY >= rowY && mouseY < rowY + ROW_H;
            int trashX = listX + listW - 20;
            boolean trashHover = mouseX >= trashX && mouseX <= listX + listW
                    && mouseY >= rowY && mouseY < rowY + ROW_H;

            if (rowHover) ctx.method_25294(listX, rowY, listX + listW - 20, rowY + ROW_H, 0x44FFFFFF);

            // Colour swatch
            BlockSettings s = config.blocks.get(id);
            // The list swatch is always opaque, whatever alpha is stored.
            ctx.method_25294(listX + 3, rowY + 5, listX + 15, rowY + 16, ColorUtil.toArgb(s.r, s.g, s.b, 1f));
            ctx.method_49601(listX + 3, rowY + 5, 12, 12, 0xFF000000);

            ctx.method_27535(field_22793, class_2561.method_43470(shorten(id)), listX + 19, rowY + 6, 0xFFFFFFFF);

            // Trash hit area (visual glyph; whole strip is clickable)
            ctx.method_25294(trashX, rowY + 1, listX + listW, rowY + ROW_H - 1, trashHover ? 0xFFAA3333 : 0x00000000);
            ctx.method_27535(field_22793, class_2561.method_43470("\uD83D\uDDD1"), trashX + 4, rowY + 6, trashHover ? 0xFFFFFFFF : 0xFFCC6666);
        }
        ctx.method_44380();
    }

    private void panel(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF141414);
        ctx.method_49601(x, y, w, h, 0xFF3A3A3A);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + 19, 0xFF242424);
    }

    @Override
    public void method_25419() {
        // Saves on every close, including the one the save button triggers after its own save,
        // then returns to the parent when field_22787 is set.
        config.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
