package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's InputUtil (intermediary class_3675): key state and key names. */
public final class class_3675 {
    private static final Map<Integer, String> NAMES = Map.ofEntries(
            Map.entry(32, "Space"), Map.entry(256, "Escape"), Map.entry(257, "Enter"), Map.entry(258, "Tab"),
            Map.entry(259, "Backspace"), Map.entry(260, "Insert"), Map.entry(261, "Delete"),
            Map.entry(262, "Right Arrow"), Map.entry(263, "Left Arrow"), Map.entry(264, "Down Arrow"),
            Map.entry(265, "Up Arrow"), Map.entry(280, "Caps Lock"), Map.entry(340, "Left Shift"),
            Map.entry(341, "Left Control"), Map.entry(342, "Left Alt"), Map.entry(344, "Right Shift"),
            Map.entry(345, "Right Control"), Map.entry(346, "Right Alt"));

    private class_3675() {
    }

    public static boolean method_15987(long windowHandle, int keyCode) {
        class_1041 window = class_1041.byHandle(windowHandle);
        return window != null && window.keysDown.contains(keyCode);
    }

    public static class_306 method_15985(int keyCode, int scanCode) {
        // The scan code is ignored here; the game uses it when the key code is -1.
        return new class_306(keyCode);
    }

    /** Stand-in for InputUtil.Key. */
    public static final class class_306 {
        private final int code;

        class_306(int code) {
            this.code = code;
        }

        /** Printable keys name themselves, F1 to F25 by number, the rest by the table above. */
        public class_2561 method_27445() {
            String name = code > 32 && code <= 96 ? String.valueOf((char) code)
                    : code >= 290 && code <= 314 ? "F" + (code - 289)
                    : NAMES.getOrDefault(code, "Key " + code);
            // A literal name here; the game gives a translatable text that follows the chosen
            // language.
            return class_2561.method_43470(name);
        }
    }
}
