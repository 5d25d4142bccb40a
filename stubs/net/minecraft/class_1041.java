package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's Window (intermediary class_1041): its GUI size and the keys held down. */
public class class_1041 {
    private static final Map<Long, class_1041> BY_HANDLE = new HashMap<>();

    private final long handle;
    public final int scaledWidth;
    public final int scaledHeight;
    /** GLFW codes of the keys held down now. */
    public final Set<Integer> keysDown = new HashSet<>();

    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.handle = BY_HANDLE.size() + 1L;
        BY_HANDLE.put(handle, this);
    }

    public long method_4490() {
        return handle;
    }

    static class_1041 byHandle(long handle) {
        return BY_HANDLE.get(handle);
    }
}
