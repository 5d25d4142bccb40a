package net.minecraft;

/** Stand-in for Minecraft's NarrationPart (intermediary class_6381). */
public enum class_6381 {
    field_33788
}
