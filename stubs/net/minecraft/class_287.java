package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's BufferBuilder (intermediary class_287): collects the boxes put in it. */
public class class_287 {
    /** A box put in the buffer, in the coordinates its matrices gave it, with its colour. */
    public record Box(class_238 box, float r, float g, float b, float a) {
    }

    final List<Box> boxes = new ArrayList<>();

    public class_9801 method_60800() {
        return new class_9801(List.copyOf(boxes));
    }
}
