package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's ClientWorld (intermediary class_638): a map of positions to block
 * states, air elsewhere; every chunk is loaded and the build limit is y -64 to 319.
 */
public class class_638 {
    private static final class_2680 AIR =
            class_7923.field_41175.method_10223(class_2960.method_12829("minecraft:air")).method_9564();

    private final Map<class_2338, class_2680> states = new HashMap<>();

    public boolean method_24794(class_2338 pos) {
        return pos.method_10264() >= -64 && pos.method_10264() < 320;
    }

    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, AIR);
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        states.put(pos.method_10062(), state);
    }
}
