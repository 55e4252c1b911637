// Stand-in for Minecraft's entity type: creates entities of one kind and names them.
package net.minecraft;

/**
 * Always creates the entity, where Minecraft's create gives null for a type the world has not
 * enabled.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", class_1657::new);
    public static final class_1299<class_1308> ZOMBIE = new class_1299<>("zombie", class_1308::new);
    public static final class_1299<class_1308> BEE = new class_1299<>("bee", class_1308::new);
    public static final class_1299<class_1528> WITHER = new class_1299<>("wither", class_1528::new);
    public static final class_1299<class_1297> ITEM = new class_1299<>("item", class_1297::new);

    private final String name;
    private final java.util.function.BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(String name, java.util.function.BiFunction<class_1299<T>, class_1937, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /** Entities are only created in a world. */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.apply(this, java.util.Objects.requireNonNull(world));
    }

    public class_2561 method_5897() {
        return class_2561.method_43471(method_5882());
    }

    public String method_5882() {
        return "entity.minecraft." + name;
    }
}
