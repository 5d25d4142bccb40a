package net.minecraft;

/** Stand-in for Minecraft's WorldRenderer (intermediary class_761): drawBox. */
public final class class_761 {
    private class_761() {
    }

    public static void method_22982(class_4587 matrices, class_287 buffer, class_238 box,
                                    float r, float g, float b, float a) {
        double[] t = matrices.translation();
        // Records one whole box here, where the game's drawBox writes the box's edges into the
        // buffer as line vertices.
        buffer.boxes.add(new class_287.Box(new class_238(box.field_1323 + t[0], box.field_1322 + t[1],
                box.field_1321 + t[2], box.field_1320 + t[0], box.field_1325 + t[1], box.field_1324 + t[2]), r, g, b, a));
    }
}
