// Stand-in for Minecraft's entity: an id, a type, a position in a world.
package net.minecraft;

/**
 * Names each entity by its type alone; Minecraft's entity gives its custom name first when one is
 * set.
 */
public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final class_1299<?> type;
    protected final class_1937 world;
    private boolean removed;
    public double x, y, z;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public class_2561 method_5477() {
        return type.method_5897();
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public boolean method_5805() {
        return !removed;
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void method_31472() {
        removed = true;
        if (world instanceof class_638 clientWorld) clientWorld.remove(this);
    }
}
