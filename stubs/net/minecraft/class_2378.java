package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's Registry (intermediary class_2378): entries by id, in registration order. */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <T> T method_10230(class_2378<T> registry, class_2960 id, T entry) {
        // A repeated id silently replaces the entry here; the game's registries throw on a
        // duplicate id.
        registry.entries.put(id, entry);
        return entry;
    }

    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }
}
