package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient (intermediary class_310): the open screen, the window,
 * the player and the world that the host sets up.
 */
public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    /** The game window; null when there is none. */
    public class_1041 window;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Shows the screen at the window's GUI size, or none. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.scaledWidth, window.scaledHeight);
    }
}
