/*
 * Lets the user choose block ids from a searchable left list and collect them in a right preview
 * list, then save them as new default entries in the shared config. Layout coordinates are
 * computed once in method_25426 and then read by the click, scroll and render handlers.
 * updateFilter turns allBlocks into filteredBlocks on every search edit, and scroll indexes into
 * filteredBlocks. Saving writes the config, runs the caller's callback and returns to the parent
 * screen.
 */
package com.tallarel.client.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Screen for picking blocks to add to the config.
 *
 * Left half: searchable list of blocks that have no outline settings yet.
 * Right half: preview list of the blocks selected so far.
 * A save button adds them to the config and fires the callback.
 */
public class AddBlocksScreen extends class_437 {

    /**
     * Screen restored by method_25419; Save, Back and Escape all reach the parent through it.
     */
    private final class_437 parent;
    private final ModConfig config;
    /**
     * Run after the config is saved, so the caller sees the added blocks.
     */
    private final Runnable onAdd;

    private class_342 searchField;

    // All block ids (excluding ones already configured) - shown in the LEFT list.
    private final List<String> allBlocks = new ArrayList<>();
    // Filtered view + scroll offset for the LEFT list.
    private final List<String> filteredBlocks = new ArrayList<>();
    // Blocks selected so far (the pending import) - shown in the RIGHT list.
    private final List<String> selectedBlocks = new ArrayList<>();

    /**
     * Set by method_25426 and zero until it runs; clicks, scrolling and drawing all hit-test
     * against these rectangles.
     */
    private int listX, listY, listW, listH;     // left list
    private int previewX, previewY, previewW, previewH; // right preview
    /**
     * Index in filteredBlocks of the first row drawn in the left list; only clampScroll and the
     * search listener change it besides the wheel handler.
     */
    private int scroll = 0;

    private static final int ROW_H = 18;

    public AddBlocksScreen(class_437 parent, ModConfig config, Runnable onAdd) {
        super(class_2561.method_43471("tallarel.menu.popup.add.title"));
        this.parent = parent;
        this.config = config;
        this.onAdd = onAdd;
    }

    @Override
    protected void method_25426() {
        int pad = 14;
        int gap = 14;
        int panelTop = 42;
        int panelBottom = this.field_22790 - 38;

        // Two columns: list (left) + preview (right).
        listX = pad;
        // The left column takes 48% of the width left after padding and gap, and the preview takes
        // the rest; for a width of 400, listW = (400 - 28 - 14) * 0.48 = 171, previewX = 199 and
        // previewW = 187.
        listW = (int) ((this.field_22789 - pad * 2 - gap) * 0.48);
        listY = panelTop + 28; // leave room for search field above the list
        // For a height of 300, panelBottom is 262, listY is 70 and listH is 170, which gives 9
        // full rows of 18.
        listH = panelBottom - listY - 22; // leave room at the bottom of the panel

        previewX = pad + listW + gap;
        previewW = this.field_22789 - pad * 2 - listW - gap;
        previewY = panelTop + 28;
        previewH = panelBottom - previewY - 22;

        // Search field above the LEFT list.
        int searchW = listW - 8;
        this.searchField = new class_342(this.field_22793, listX + 4, panelTop + 6, searchW, ROW_H,
                class_2561.method_43470("search"));
        this.searchField.method_1880(128);
        this.searchField.method_47404(class_2561.method_43471("tallarel.menu.popup.search"));
        // Every text change resets the scroll to the top before rebuilding, so the offset cannot
        // point past a shorter filtered list.
        this.searchField.method_1863((text) -> {
            this.scroll = 0;
            updateFilter();
        });
        this.searchField.method_25365(true);
        this.method_37063(this.searchField);

        // Populate the list with every block not already added to the config.
        this.allBlocks.clear();
        // Clearing first means a repeated method_25426 call rebuilds the list instead of appending
        // duplicates; ids already present in config.blocks are skipped, so only unconfigured
        // blocks can be picked. selectedBlocks is not cleared, so choices survive a rebuild.
        for (class_2960 id : class_7923.field_41175.method_10235()) {
            String full = id.toString();
            if (config.blocks.containsKey(full)) {
                continue;
            }
            this.allBlocks.add(full);
        }
        this.updateFilter();

        // Save (add selected) + Back buttons under the preview list.
        int btnY = panelBottom - 20;
        int btnW = (previewW - 6) / 2;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("tallarel.menu.button.save"),
                (b) -> {
                    // putIfAbsent leaves any existing settings for an id untouched; the config is
                    // saved before onAdd runs, and the screen closes last.
                    for (String id : selectedBlocks) {
                        config.blocks.putIfAbsent(id, new BlockSettings());
                    }
                    config.save();
                    onAdd.run();
                    this.method_25419();
                }).method_46434(previewX, btnY, btnW, 18).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("tallarel.menu.perblock.back"),
                (b) -> this.method_25419()).method_46434(previewX + btnW + 6, btnY, btnW, 18).method_46431());
    }

    private void updateFilter() {
        this.filteredBlocks.clear();
        // The query is lowercased and trimmed, and an empty query shows every candidate.
        String q = this.searchField.method_1882().toLowerCase().trim();
        if (q.isEmpty()) {
            this.filteredBlocks.addAll(this.allBlocks);
            return;
        }
        // The text after the first colon is also tried against each id's path; for the query
        // "foo:stone", "minecraft:stone_bricks" fails the full-id test but matches because
        // "stone_bricks" contains "stone".
        String pathQ = q.contains(":") ? q.substring(q.indexOf(':') + 1) : q;
        for (String id : this.allBlocks) {
            String lower = id.toLowerCase();
            // For an id without a colon, indexOf returns -1, so the path is the whole id.
            String path = id.substring(id.indexOf(':') + 1).toLowerCase();
            if (lower.contains(q) || path.contains(pathQ)) {
                this.filteredBlocks.add(id);
            }
        }
    }

    private int visibleRows() {
        // Never below 1, so clamping and drawing still work when listH is smaller than a row or
        // negative.
        return Math.max(1, listH / ROW_H);
    }

    private void clampScroll() {
        // The highest offset still fills the view; 50 entries with 9 visible rows give a maximum
        // of 41, and fewer entries than rows give 0.
        int max = Math.max(0, this.filteredBlocks.size() - this.visibleRows());
        if (this.scroll > max) this.scroll = max;
        if (this.scroll < 0) this.scroll = 0;
    }

    private String shorten(String id) {
        // Ids longer than 26 characters keep their first 23 characters plus "...", so the result
        // is still 26 long.
        return id.length() > 26 ? id.substring(0, 23) + "..." : id;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape is checked before the search field gets the key, so typing focus cannot stop the
        // screen from closing.
        if (keyCode == 256) { // escape
            this.method_25419();
            return true;
        }
        // Keys go to the search field first, and only keys it does not handle reach the default
        // handling.
        if (this.searchField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (this.searchField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (this.searchField.method_25402(mx, my, button)) {
            this.searchField.method_25365(true);
            return true;
        }
        // Left list click -> toggle selection.
        if (mx >= listX && mx <= listX + listW && my >= listY && my < listY + listH) {
            // The row is the scroll offset plus the whole rows below listY; with listY 70, my 110
            // and scroll 5 it is 5 + 2 = 7.
            int idx = this.scroll + (int) ((my - listY) / ROW_H);
            if (idx >= 0 && idx < this.filteredBlocks.size()) {
                String id = this.filteredBlocks.get(idx);
                // Clicking toggles the row, and because ids are added only when absent,
                // selectedBlocks holds no duplicates.
                if (this.selectedBlocks.contains(id)) {
                    this.selectedBlocks.remove(id);
                } else {
                    this.selectedBlocks.add(id);
                }
                return true;
            }
        }
        // Right preview click -> remove from pending selection.
        if (mx >= previewX && mx <= previewX + previewW && my >= previewY && my < previewY + previewH) {
            // The preview has no scroll offset, so the row index maps straight into
            // selectedBlocks; rows below the preview box cannot be hit because of the my bound.
            int idx = (int) ((my - previewY) / ROW_H);
            if (idx >= 0 && idx < this.selectedBlocks.size()) {
                this.selectedBlocks.remove(idx);
                return true;
            }
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25401(double mx, double my, double h, double v) {
        if (mx >= listX && mx <= listX + listW && my >= listY && my < listY + listH) {
            // Each wheel event moves one row by sign only, with a positive v moving toward the
            // top; the wheel works only over the left list.
            this.scroll -= (int) Math.signum(v);
            this.clampScroll();
            return true;
        }
        return super.method_25401(mx, my, h, v);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFD700);

        // Left panel background
        int panelTop = 42;
        int panelBottom = this.field_22790 - 38;
        panel(ctx, listX - 4, panelTop, listW + 8, panelBottom - panelTop);
        // Right panel background
        panel(ctx, previewX - 4, panelTop, previewW + 8, panelBottom - panelTop);

        // Preview title
        ctx.method_27535(this.field_22793, class_2561.method_43471("tallarel.menu.popup.selected"),
                previewX, panelTop + 7, 0xFFD700);

        // --- Left list ---
        ctx.method_25294(listX, listY, listX + listW, listY + listH, 0xFF181818);
        ctx.method_49601(listX, listY, listW, listH, 0xFF333333);
        // Drawing is clipped to the list rectangle until method_44380, so the extra partial row
        // from the loop below does not spill outside.
        ctx.method_44379(listX, listY, listX + listW, listY + listH);
        if (this.filteredBlocks.isEmpty()) {
            ctx.method_27535(this.field_22793, class_2561.method_43471("tallarel.menu.popup.empty"),
                    listX + 2, listY + 2, 0xAAAAAA);
        }
        // One more row than visibleRows is drawn so a partly visible row at the bottom edge still
        // shows.
        for (int i = 0; i < this.visibleRows() + 1; i++) {
            int idx = this.scroll + i;
            if (idx >= this.filteredBlocks.size()) break;
            String id = this.filteredBlocks.get(idx);
            int rowY = listY + i * ROW_H;
            boolean selected = this.selectedBlocks.contains(id);
            boolean hover = mouseX >= listX && mouseX <= listX + listW && mouseY >= rowY && mouseY < rowY + ROW_H;
            // The selected highlight takes priority over hover, and selected rows use black text
            // so they stay readable on gold.
            if (selected) {
                ctx.method_25294(listX, rowY, listX + listW, rowY + ROW_H, 0x88FFD700);
            } else if (hover) {
                ctx.method_25294(listX, rowY, listX + listW, rowY + ROW_H, 0x44FFFFFF);
            }
            ctx.method_27535(this.field_22793, class_2561.method_43470(shorten(id)),
                    listX + 2, rowY + 3, selected ? 0xFF000000 : 0xFFFFFFFF);
        }
        ctx.method_44380();

        // --- Right preview ---
        ctx.method_25294(previewX, previewY, previewX + previewW, previewY + previewH, 0xFF181818);
        ctx.method_49601(previewX, previewY, previewW, previewH, 0xFF333333);
        ctx.method_44379(previewX, previewY, previewX + previewW, previewY + previewH);
        if (this.selectedBlocks.isEmpty()) {
            ctx.method_27535(this.field_22793, class_2561.method_43471("tallarel.menu.popup.empty"),
                    previewX + 2, previewY + 2, 0xAAAAAA);
        }
        for (int i = 0; i < this.selectedBlocks.size(); i++) {
            int rowY = previewY + i * ROW_H;
            // Drawing stops once a row would start below the box; later selections are kept and
            // saved, just not shown.
            if (rowY >= previewY + previewH) break;
            boolean hover = mouseX >= previewX && mouseX <= previewX + previewW && mouseY >= rowY
                    && mouseY < rowY + ROW_H;
            if (hover) {
                ctx.method_25294(previewX, rowY, previewX + previewW, rowY + ROW_H, 0x66FFFFFF);
            }
            ctx.method_27535(this.field_22793, class_2561.method_43470("\u2713 " + shorten(this.selectedBlocks.get(i))),
                    previewX + 2, rowY + 3, 0xFF99FF99);
        }
        ctx.method_44380();

        // Widgets are drawn after the custom panels so the search field and buttons appear on top
        // of them.
        for (class_364 element : this.method_25396()) {
            if (element instanceof class_4068 drawable) {
                drawable.method_25394(ctx, mouseX, mouseY, delta);
            }
        }
    }

    /**
     * Draws a filled box with a border and a 19-pixel header strip inside the top edge.
     */
    private void panel(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF141414);
        ctx.method_49601(x, y, w, h, 0xFF3A3A3A);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + 19, 0xFF242424);
    }

    @Override
    public void method_25419() {
        // Closing replaces this screen with parent instead of clearing the screen; nothing happens
        // when field_22787 is null.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
