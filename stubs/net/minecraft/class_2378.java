// Stand-in for Minecraft's registry: values stored under identifiers, in the order registered.
package net.minecraft;

public class class_2378<T> implements Iterable<T> {
    private final java.util.Map<class_2960, T> values = new java.util.LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A repeated identifier silently overwrites here; Minecraft's registry rejects a duplicate
        // key.
        registry.values.put(id, value);
        return value;
    }

    public class_2960 method_10221(T value) {
        for (java.util.Map.Entry<class_2960, T> entry : values.entrySet())
            if (entry.getValue() == value) return entry.getKey();
        return null;
    }

    @Override
    public java.util.Iterator<T> iterator() {
        return values.values().iterator();
    }
}
