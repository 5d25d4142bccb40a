package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget (intermediary class_4185): runs its action on a click. */
public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.method_25306(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        // A flat grey fill and black border here, not the game's button textures, with no change
        // on hover or when inactive.
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF6B6B6B);
        context.method_49601(x, y, field_22758, field_22759, 0xFF000000);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + field_22758 / 2,
                y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    /** Stand-in for ButtonWidget.PressAction. */
    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        /**
         * Left unset, the size is 0 by 0 here; the game's builder defaults to 150 by 20.
         */
        private int x, y, width, height;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
