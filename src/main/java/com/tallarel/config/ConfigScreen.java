package com.tallarel.config;

import com.tallarel.TallaRel;
import com.tallarel.client.config.ColorUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Полностью кастомное меню настроек TallaRel.
 *
 * Левая панель: общие настройки (вкл/выкл, радиус, радуга, клавиша меню, цвет).
 * Правая панель: добавление блоков-целей по ID с автодополнением
 *   + быстрые пресеты + прокручиваемый список выбранных блоков с удалением.
 *
 * Список рисуется кнопками и скроллится колесом мыши вручную.
 */
public class ConfigScreen extends class_437 {

    private final class_437 parent;
    private final ModConfig config = TallaRel.CONFIG;

    // Быстрые пресеты: ключ подписи кнопки → id блока.
    private static final Map<String, String> QUICK_BLOCKS = new LinkedHashMap<>();
    static {
        QUICK_BLOCKS.put("tallarel.menu.quick.diamond", "minecraft:diamond_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.diamond_deep", "minecraft:deepslate_diamond_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.emerald", "minecraft:emerald_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.gold", "minecraft:gold_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.iron", "minecraft:iron_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.lapis", "minecraft:lapis_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.redstone", "minecraft:redstone_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.copper", "minecraft:copper_ore");
        QUICK_BLOCKS.put("tallarel.menu.quick.ancient_debris", "minecraft:ancient_debris");
        QUICK_BLOCKS.put("tallarel.menu.quick.chest", "minecraft:chest");
    }

    /** Ожидание нажатия клавиши для перепривязки. */
    private boolean waitingForKey = false;
    /** Защита от рекурсии HEX ↔ пикер. */
    private boolean updatingHex = false;
    /** Ссылка на кнопку привязки клавиши — нужна для обновления подписи. */
    private class_4185 keyBindButton;
    private class_4185 rainbowButton;

    // Цветовой пикер и HEX-ввод.
    private ColorPickerWidget colorPicker;
    private class_342 hexField;
    private int colorLabelY;
    private int swatchX, swatchY, swatchSize;

    // Кастомный список блоков-целей. Рисуется и скроллится вручную.
    private int listX, listY, listWidth, listHeight;
    private int scrollOffset = 0;
    private static final int ROW_HEIGHT = 20;
    private final List<class_4185> blockRowButtons = new ArrayList<>();

    private class_342 blockIdField;

    // Автодополнение ID при вводе.
    private final List<String> suggestions = new ArrayList<>();
    private static final int SUGG_ROW = 15;
    private static final int SUGG_MAX = 8;

    private String statusMessage = "";

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("tallarel.menu.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int pad = 16;
        int colLeftX = pad;
        int colRightX = this.field_22789 / 2 + 10;
        int colWidth = this.field_22789 / 2 - pad - 10;

        int y = 34;

        // --- Левая колонка: общие настройки ---
        this.method_37063(class_4185.method_46430(statusText(), btn -> {
            config.enabled = !config.enabled;
            btn.method_25355(statusText());
        }).method_46434(colLeftX, y, colWidth, 20).method_46431());
        y += 24;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43469("tallarel.menu.radius", config.radius), btn -> {
            config.radius += 8;
            if (config.radius > 64) config.radius = 8;
            btn.method_25355(class_2561.method_43469("tallarel.menu.radius", config.radius));
        }).method_46434(colLeftX, y, colWidth, 20).method_46431());
        y += 24;

        rainbowButton = class_4185.method_46430(rainbowText(), btn -> {
            config.rainbow = !config.rainbow;
            btn.method_25355(rainbowText());
        }).method_46434(colLeftX, y, colWidth, 20).method_46431();
        this.method_37063(rainbowButton);
        y += 24;

        keyBindButton = class_4185.method_46430(keyBindText(), btn -> {
            waitingForKey = true;
            btn.method_25355(class_2561.method_43471("tallarel.menu.keybind.waiting"));
        }).method_46434(colLeftX, y, colWidth, 20).method_46431();
        this.method_37063(keyBindButton);
        y += 28;

        // --- Цвет: HSV-пикер + HEX + предпросмотр ---
        colorLabelY = y;
        int pickerY = y + 12;
        int squareSize = Math.min(colWidth - 40, 90);
        colorPicker = new ColorPickerWidget(colLeftX, pickerY, squareSize,
                config.colorR, config.colorG, config.colorB, config.colorA, rgba -> {
                    config.colorR = rgba[0]; config.colorG = rgba[1];
                    config.colorB = rgba[2]; config.colorA = rgba[3];
                    updateHexField();
                });
        this.method_37063(colorPicker);

        swatchSize = 20;
        swatchX = colLeftX;
        swatchY = pickerY + squareSize + 6;
        int hexWidth = this.field_22793.method_1727("#RRGGBB") + 10;
        int hexX = swatchX + swatchSize + 6;
        hexField = new class_342(this.field_22793, hexX, swatchY, hexWidth, 20,
                class_2561.method_43470("HEX"));
        hexField.method_1880(7);
        hexField.method_47404(class_2561.method_43470("#RRGGBB"));
        hexField.method_1852(ColorUtil.rgbToHex(config.colorR, config.colorG, config.colorB));
        hexField.method_1863(this::onHexChanged);
        this.method_37063(hexField);
        y = swatchY + 26;

        // --- Правая колонка: управление блоками ---
        int ry = 34;

        this.fieldX = colRightX;
        this.fieldY = ry;
        this.fieldW = colWidth - 50;
        blockIdField = new class_342(this.field_22793, fieldX, fieldY, fieldW, 20, class_2561.method_43470("ID"));
        blockIdField.method_1880(128);
        blockIdField.method_47404(class_2561.method_43471("tallarel.menu.block.placeholder"));
        blockIdField.method_1863(this::updateSuggestions);
        this.method_37063(blockIdField);

        this.method_37063(class_4185.method_46430(class_2561.method_43471("tallarel.menu.block.add"),
                btn -> tryAddBlock(blockIdField.method_1882().trim()))
                .method_46434(colRightX + colWidth - 46, ry, 46, 20).method_46431());
        ry += 28;

        // Сетка быстрых пресетов.
        int cols = 3;
        int btnW = (colWidth - (cols - 1) * 4) / cols;
        int i = 0;
        for (Map.Entry<String, String> entry : QUICK_BLOCKS.entrySet()) {
            int col = i % cols;
            int row = i / cols;
            int bx = colRightX + col * (btnW + 4);
            int by = ry + row * 20;
            String blockId = entry.getValue();
            this.method_37063(class_4185.method_46430(class_2561.method_43471(entry.getKey()),
                            btn -> tryAddBlock(blockId))
                    .method_46434(bx, by, btnW, 18).method_46431());
            i++;
        }
        int quickRows = (int) Math.ceil(QUICK_BLOCKS.size() / (double) cols);
        ry += quickRows * 20 + 10;

        // Кастомный список выбранных блоков (рисуется и скроллится вручную).
        this.listX = colRightX;
        this.listY = ry + 14;
        this.listWidth = colWidth;
        this.listHeight = Math.max(80, this.field_22790 - 40 - this.listY);
        rebuildBlockRows();

        // --- Низ: кнопка сохранения ---
        this.method_37063(class_4185.method_46430(class_2561.method_43471("tallarel.menu.button.save"), btn -> {
            config.save();
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 26, 200, 20).method_46431());
    }

    // ----------------- Цвет: HEX-синхронизация с пикером -----------------

    /** Перерисовать HEX-поле из текущего цвета конфига (без рекурсии). */
    private void updateHexField() {
        if (hexField == null) return;
        updatingHex = true;
        hexField.method_1852(ColorUtil.rgbToHex(config.colorR, config.colorG, config.colorB));
        updatingHex = false;
    }

    /** Пользователь правит HEX — применяем к конфигу и перепозиционируем пикер. */
    private void onHexChanged(String text) {
        if (updatingHex) return; // программное обновление поля, не пользовательский ввод
        float[] rgb = ColorUtil.hexToRgb(text);
        if (rgb == null) return; // пока невалидно — ждём завершения ввода
        config.colorR = rgb[0];
        config.colorG = rgb[1];
        config.colorB = rgb[2];
        if (colorPicker != null) {
            // Синхронизация HSV маркерных позиций в пикере; colorPicker не эмитит
            // обратно (мы только ставим цвет через setColor, не пользовательский ввод).
            colorPicker.setColor(rgb[0], rgb[1], rgb[2], config.colorA);
        }
    }

    // ----------------- Список блоков: рисование и скролл -----------------

    /** Сколько строк списка помещается в видимую область. */
    private int visibleRows() {
        return Math.max(1, this.listHeight / ROW_HEIGHT);
    }

    private void tryAddBlock(String id) {
        if (id == null || id.isEmpty()) return;
        if (!id.contains(":")) id = "minecraft:" + id;
        class_2960 ident = class_2960.method_12829(id);
        if (ident == null || !class_7923.field_41175.method_10250(ident)) {
            statusMessage = class_2561.method_43469("tallarel.menu.block.notfound", id).getString();
            return;
        }
        if (config.targetBlocks.contains(id)) {
            statusMessage = class_2561.method_43469("tallarel.menu.block.duplicate", id).getString();
            return;
        }
        config.targetBlocks.add(id);
        blockIdField.method_1852("");
        suggestions.clear();
        statusMessage = class_2561.method_43469("tallarel.menu.block.added", id).getString();
        rebuildBlockRows(); // обновить кнопки строк
    }

    /**
     * Пересоздать кнопки строк списка под текущий scrollOffset и размер целей.
     * Кнопки — дочерние виджеты, они получают события ввода из
     * class_437.method_25402 автоматически. Скролл ловим в
     * method_25401 до передачи события в super.
     */
    private void rebuildBlockRows() {
        // Снести предыдущие кнопки строк.
        for (class_4185 b : blockRowButtons) {
            this.method_37066(b);
        }
        blockRowButtons.clear();

        int rows = visibleRows();
        int maxOffset = Math.max(0, config.targetBlocks.size() - rows);
        if (this.scrollOffset > maxOffset) this.scrollOffset = maxOffset;
        if (this.scrollOffset < 0) this.scrollOffset = 0;

        List<String> blocks = config.targetBlocks;
        for (int i = 0; i < rows; i++) {
            int idx = this.scrollOffset + i;
            if (idx >= blocks.size()) break;
            final String id = blocks.get(idx);
            int rowY = this.listY + i * ROW_HEIGHT;
            // Кнопка-строка: имя + « ✕», вся кнопка удаляет блок.
            class_4185 removeBtn = class_4185.method_46430(
                    class_2561.method_43470(shorten(id) + "   ✕"),
                    btn -> { config.targetBlocks.remove(id); rebuildBlockRows(); })
                    .method_46434(this.listX, rowY, this.listWidth, 18)
                    .method_46431();
            this.method_37063(removeBtn);
            blockRowButtons.add(removeBtn);
        }
    }

    /** Обрезать длинные id для компактного отображения. */
    private String shorten(String id) {
        return id.length() > 36 ? id.substring(0, 33) + "..." : id;
    }

    // ----------------- Автодополнение ID блока -----------------

    /** Позиция поля ввода ID — нужна для рисования и хит-теста автодополнения. */
    private int fieldX, fieldY, fieldW;

    /** Пересчитать список подсказок по тексту в поле ввода. */
    private void updateSuggestions(String text) {
        suggestions.clear();
        statusMessage = "";
        if (text == null || text.isBlank()) return;

        String q = text.toLowerCase().trim();
        String pathQ = q.contains(":") ? q.substring(q.indexOf(':') + 1) : q;
        for (class_2960 id : class_7923.field_41175.method_10235()) {
            String full = id.toString();
            if (full.contains(q) || id.method_12832().contains(pathQ)) {
                if (!config.targetBlocks.contains(full)) {
                    suggestions.add(full);
                    if (suggestions.size() >= SUGG_MAX) break;
                }
            }
        }
    }

    /** Индекс подсказки под курсором мыши (в пикселях экрана) или -1. */
    private int suggestionAt(double mx, double my) {
        int sx = fieldX, sy = fieldY + 22;
        if (mx < sx || mx > sx + fieldW) return -1;
        for (int i = 0; i < suggestions.size(); i++) {
            int rowY = sy + i * SUGG_ROW;
            if (my >= rowY && my < rowY + SUGG_ROW) return i;
        }
        return -1;
    }

    // ----------------- Текст на кнопках -----------------

    private class_2561 statusText() {
        return config.enabled
                ? class_2561.method_43471("tallarel.menu.status.enabled")
                : class_2561.method_43471("tallarel.menu.status.disabled");
    }

    private class_2561 rainbowText() {
        final String onOff = config.rainbow
                ? "tallarel.menu.rainbow.on"
                : "tallarel.menu.rainbow.off";
        return class_2561.method_43469("tallarel.menu.rainbow", class_2561.method_43471(onOff));
    }

    private class_2561 keyBindText() {
        class_2561 key = class_3675.method_15985(config.menuKeyCode, -1).method_27445();
        return class_2561.method_43469("tallarel.menu.keybind", key);
    }

    // ----------------- Ввод и рендер -----------------

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (waitingForKey) {
            config.menuKeyCode = keyCode;
            keyBindButton.method_25355(keyBindText());
            waitingForKey = false;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Перехватываем клики по строкам автодополнения до вызова super.
     * Вызов super передаёт событие кнопкам и полям ввода.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (blockIdField != null && blockIdField.method_25370() && !suggestions.isEmpty()) {
            int idx = suggestionAt(mouseX, mouseY);
            if (idx >= 0) {
                tryAddBlock(suggestions.get(idx));
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // ----------------- Прокрутка списка блоков колесом мыши -----------------

    @Override
    public boolean method_25401(double mouseX, double mouseY, double h, double v) {
        // Если курсор над нашим списком — прокручиваем его; иначе событие
        // уходит базовому классу и остальным виджетам.
        if (mouseX >= this.listX && mouseX <= this.listX + this.listWidth
                && mouseY >= this.listY && mouseY <= this.listY + this.listHeight) {
            int rows = visibleRows();
            int maxOffset = Math.max(0, config.targetBlocks.size() - rows);
            // v > 0 — колесо вверх; сдвиг на одну строку.
            this.scrollOffset -= (int) Math.signum(v);
            if (this.scrollOffset < 0) this.scrollOffset = 0;
            if (this.scrollOffset > maxOffset) this.scrollOffset = maxOffset;
            rebuildBlockRows();
            return true;
        }
        return super.method_25401(mouseX, mouseY, h, v);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Полупрозрачный фон для разграничения колонок.
        int colRightX = this.field_22789 / 2 + 10;
        context.method_25294(8, 8, this.field_22789 / 2 - 6, this.field_22790 - 34, 0x66000000);
        context.method_25294(colRightX - 8, 8, this.field_22789 - 8, this.field_22790 - 34, 0x66000000);

        super.method_25394(context, mouseX, mouseY, delta);

        // Заголовки колонок и счётчик целей.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43471("tallarel.menu.settings"), 16, 22, 0xFFD700);
        context.method_27535(this.field_22793, class_2561.method_43471("tallarel.menu.color"), 16, colorLabelY, 0xFFD700);
        context.method_27535(this.field_22793, class_2561.method_43471("tallarel.menu.blocks"), colRightX, 22, 0xFFD700);

        // Предпросмотр цвета под пикером.
        drawChecker(context, swatchX, swatchY, swatchSize, swatchSize);
        int color = ColorUtil.toArgb(config.colorR, config.colorG, config.colorB, config.colorA);
        context.method_25294(swatchX, swatchY, swatchX + swatchSize, swatchY + swatchSize, color);
        context.method_49601(swatchX, swatchY, swatchSize, swatchSize, 0xFF000000);

        // Счётчик + статус внизу правой колонки (под виджетами).
        context.method_27535(this.field_22793,
                class_2561.method_43469("tallarel.menu.blocks.total", config.targetBlocks.size()),
                colRightX, this.field_22790 - 30, 0xAAAAAA);
        if (!statusMessage.isEmpty()) {
            context.method_27535(this.field_22793, class_2561.method_43470(statusMessage),
                    colRightX, this.field_22790 - 42, 0xFFFFFF);
        }

        if (waitingForKey) {
            context.method_27534(this.field_22793, class_2561.method_43471("tallarel.menu.keybind.waiting"),
                    this.field_22789 / 2, this.field_22790 - 44, 0xFFFF55);
        }

        // Автодополнения — рисуем поверх остального, чтобы перекрыть нижние элементы.
        if (blockIdField != null && blockIdField.method_25370() && !suggestions.isEmpty()) {
            int sx = fieldX, sy = fieldY + 22;
            int h = suggestions.size() * SUGG_ROW;
            context.method_25294(sx, sy, sx + fieldW, sy + h, 0xF01A1A1A);
            context.method_49601(sx, sy, fieldW, h, 0xFF666666);
            for (int i = 0; i < suggestions.size(); i++) {
                int rowY = sy + i * SUGG_ROW;
                boolean hover = mouseX >= sx && mouseX <= sx + fieldW
                        && mouseY >= rowY && mouseY < rowY + SUGG_ROW;
                if (hover) context.method_25294(sx, rowY, sx + fieldW, rowY + SUGG_ROW, 0x66FFFFFF);
                context.method_27535(this.field_22793, class_2561.method_43470(suggestions.get(i)),
                        sx + 4, rowY + 4, 0xFFFFFF);
            }
        }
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

    @Override
    public void method_25419() {
        config.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
