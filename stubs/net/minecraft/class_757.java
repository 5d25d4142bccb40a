package net.minecraft;

/** Stand-in for Minecraft's GameRenderer (intermediary class_757): the position-colour shader. */
public final class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944();

    private class_757() {
    }

    public static class_5944 method_34540() {
        return POSITION_COLOR;
    }
}
