package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's BuiltBuffer (intermediary class_9801): what a buffer holds when it ends. */
public record class_9801(List<class_287.Box> boxes) {
}
