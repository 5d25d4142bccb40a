package com.tallarel.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_7923;

/**
 * Popup helper drawn by a host screen: a box with a title bar
 * ("Add..." / "Remove..."), a search field (add mode only), a scrollable
 * list of entries (click a row to add/remove it), and an "X" close button
 * in the corner. All coordinates are raw screen-space.
 */
public class BlockPopup {

    private static final int TITLE_H = 16;
    private static final int PAD = 6;
    private static final int ROW_H = 15;
    private static final int X_SIZE = 12;

    private final class_327 tr;
    private final ModConfig config;
    private final Runnable onChange; // called after add/remove so the host can refresh

    private boolean open = false;
    private boolean addMode = true;
    private int x, y, w, height;

    private class_342 search;
    private final List<String> entries = new ArrayList<>();
    private int scroll = 0;

    public BlockPopup(class_327 tr, ModConfig config, Runnable onChange) {
        this.tr = tr;
        this.config = config;
        this.onChange = onChange;
    }

    public boolean isOpen() {
        return this.open;
    }

    /**
     * Opens the popup at the given rect (x,y,w,h in absolute screen coords;
     * height is at least 200). addMode=true -> "Add..." popup with a search
     * field, listing every block not already configured.
     * addMode=false -> "Remove..." popup listing every currently configured
     * block, clicking removes it from the config.
     */
    public void open(boolean addMode, int x, int y, int w, int h) {
        this.addMode = addMode;
        this.open = true;
        this.scroll = 0;
        this.x = x;
        this.y = y;
        this.w = w;
        // Height is floored at 200 px so the list always has room below the title bar and search
        // field.
        this.height = Math.max(200, h);

        if (addMode) {
            this.search = new class_342(tr, sx(), sy(), sw(), 14, class_2561.method_43470("search"));
            this.search.method_1880(128);
            this.search.method_47404(class_2561.method_43471("tallarel.menu.popup.search"));
            this.search.method_1863((text) -> {
                this.scroll = 0;
                this.rebuild();
            });
            // Focused on open so typing goes straight into the search.
            this.search.method_25365(true);
        } else {
            this.search = null;
        }
        this.rebuild();
    }

    public void close() {
        this.open = false;
        // With the field dropped, key and char input is ignored until the popup is opened again.
        this.search = null;
    }

    private int sx() { return x + PAD; }
    private int sy() { return y + TITLE_H + 3; }
    private int sw() { return w - PAD * 2; }
    /**
     * Without a search field the list starts right under the title bar. With one, it starts 18 px
     * lower to clear the 14 px field.
     */
    private int listTop() { return addMode ? sy() + 18 : y + TITLE_H + 3; }
    private int listBottom() { return (y + height) - PAD; }
    private int listLeft() { return x + PAD; }
    private int listRight() { return x + w - PAD; }
    /**
     * With height 200 in add mode, the list spans 200-6-(16+3+18) = 157 px, which gives 10 rows of
     * 15.
     */
    private int visibleRows() { return Math.max(1, (listBottom() - listTop()) / ROW_H); }

    private void rebuild() {
        this.entries.clear();
        if (addMode) {
            String q = this.search == null ? "" : this.search.method_1882().toLowerCase().trim();
            // As in the add screen, a "ns:path" query also matches on its path part.
            String pathQ = q.contains(":") ? q.substring(q.indexOf(':') + 1) : q;
            for (class_2960 id : class_7923.field_41175.method_10235()) {
                String full = id.toString();
                if (config.blocks.containsKey(full)) continue;
                if (q.isEmpty() || full.contains(q) || id.method_12832().contains(pathQ)) {
                    this.entries.add(full);
                }
            }
        } else {
            // Remove mode lists every configured key in the map's iteration order.
            this.entries.addAll(config.blocks.keySet());
        }
        this.clampScroll();
    }

    private void clampScroll() {
        int max = Math.max(0, this.entries.size() - this.visibleRows());
        if (this.scroll > max) this.scroll = max;
        if (this.scroll < 0) this.scroll = 0;
    }

    private String shorten(String id) {
        return id.length() > 28 ? id.substring(0, 25) + "..." : id;
    }

    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!this.open) return;

        // Dim the screen behind the popup.
        ctx.method_25294(0, 0, 9999, 9999, 0xAA000000);

        // Popup panel
        ctx.method_25294(x, y, x + w, y + height, 0xFF0F0F0F);
        ctx.method_49601(x, y, w, height, 0xFF5A5A5A);

        // Title bar
        ctx.method_25294(x, y, x + w, y + TITLE_H, 0xFF1F1F1F);
        String titleKey = addMode ? "tallarel.menu.popup.add.title"
                : "tallarel.menu.popup.remove.title";
        ctx.method_27535(this.tr, class_2561.method_43471(titleKey), x + PAD, y + 4, 0xFFD700);

        // "X" close button (top-right), X_SIZE box with a 2px inset.
        int xbx = x + w - X_SIZE - 2;
        boolean xHover = inRect(mouseX, mouseY, xbx, y + 2, X_SIZE, X_SIZE);
        ctx.method_25294(xbx, y + 2, xbx + X_SIZE, y + 2 + X_SIZE, xHover ? 0xFFAA3333 : 0xFF444444);
        ctx.method_27535(this.tr, class_2561.method_43470("✕"), xbx + 2, y + 4, 0xFFFFFFFF);

        // Add mode: search field directly under the title bar.
        if (this.addMode && this.search != null) {
            // Repositioned every frame so the field follows the popup rect.
            this.search.method_46421(sx());
            this.search.method_46419(sy());
            this.search.method_25394(ctx, mouseX, mouseY, delta);
        }

        // Entry list (scrollable, clipped to the popup bounds).
        int top = listTop();
        int bottom = listBottom();
        ctx.method_44379(listLeft(), top, listRight(), bottom);

        if (this.entries.isEmpty()) {
            ctx.method_27535(this.tr, class_2561.method_43471("tallarel.menu.popup.empty"),
                    listLeft(), top + 2, 0xAAAAAA);
        }
        // One extra row covers the partly visible bottom row; the clip set above cuts it off.
        for (int i = 0; i < this.visibleRows() + 1; i++) {
            int idx = this.scroll + i;
            if (idx >= this.entries.size()) break;
            int rowY = top + i * ROW_H;
            boolean hover = inRect(mouseX, mouseY, listLeft(), rowY, listRight() - listLeft(), ROW_H);
            if (hover) {
                ctx.method_25294(listLeft(), rowY, listRight(), rowY + ROW_H, 0x66FFFFFF);
            }
            // "+"/"✕" prefix so add vs remove intent is obvious even without
            // hovering on the row.
            String prefix = this.addMode ? "+ " : "✕ ";
            int color = this.addMode ? 0xFFFFFFFF : 0xFFFF8888;
            ctx.method_27535(this.tr, class_2561.method_43470(prefix + shorten(this.entries.get(idx))),
                    listLeft() + 2, rowY + 4, color);
        }
        ctx.method_44380();
    }

    public boolean mouseClicked(double mx, double my, int button) {
        if (!this.open) return false;

        // Click outside the popup -> dismiss it.
        if (!inRect(mx, my, x, y, w, height)) {
            this.close();
            return true;
        }

        // Close button
        int xbx = x + w - X_SIZE - 2;
        if (inRect(mx, my, xbx, y + 2, X_SIZE, X_SIZE)) {
            this.close();
            return true;
        }

        // Search field (add mode only)
        if (this.addMode && this.search != null && this.search.method_25402(mx, my, button)) {
            return true;
        }

        // Entry row click -> add/remove then rebuild + notify host.
        int top = listTop();
        int bottom = listBottom();
        if (mx >= listLeft() && mx <= listRight() && my >= top && my < bottom) {
            // Same row math as rendering: scroll 3 and my = top+31 give index 5.
            int idx = this.scroll + (int) ((my - top) / ROW_H);
            if (idx >= 0 && idx < this.entries.size()) {
                String id = this.entries.get(idx);
                if (this.addMode) {
                    config.blocks.putIfAbsent(id, new BlockSettings());
                } else {
                    config.blocks.remove(id);
                }
                // The host is notified before rebuild. Rebuild then drops the clicked row, and
                // clampScroll keeps the offset in range.
                this.onChange.run();
                this.rebuild();
                return true;
            }
            // A click on empty list space below the last entry is still consumed.
            return true;
        }
        // Clicked inside the popup but outside the list/search - swallow it
        // so the underlying screen widgets don't receive it.
        return true;
    }

    public boolean mouseScrolled(double mx, double my, double amount) {
        if (!this.open) return false;
        if (inRect(mx, my, x, y, w, height)) {
            // One row per wheel event anywhere inside the popup, not only over the list.
            this.scroll -= (int) Math.signum(amount);
            this.clampScroll();
            return true;
        }
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.open && this.addMode && this.search != null) {
            // The field's return value decides whether the host also handles the key. In remove
            // mode keys always fall through.
            return this.search.method_25404(keyCode, scanCode, modifiers);
        }
        return false;
    }

    public boolean charTyped(char chr, int modifiers) {
        if (this.open && this.addMode && this.search != null) {
            return this.search.method_25400(chr, modifiers);
        }
        return false;
    }

    private static boolean inRect(double mx, double my, int rx, int ry, int rw, int rh) {
        // Both edges are inclusive, so a click exactly on the right or bottom border counts as
        // inside.
        return mx >= rx && mx <= rx + rw && my >= ry && my <= ry + rh;
    }
}
