// Stand-in for Minecraft's built-in registries: sound events, and the entity types the stand-in game knows.
package net.minecraft;

/**
 * Holds no vanilla sounds and only five entity types, unlike the game's full registries.
 */
public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    static {
        class_2378.method_10230(field_41177, class_2960.method_60655("minecraft", "player"), class_1299.field_6097);
        class_2378.method_10230(field_41177, class_2960.method_60655("minecraft", "zombie"), class_1299.ZOMBIE);
        class_2378.method_10230(field_41177, class_2960.method_60655("minecraft", "bee"), class_1299.BEE);
        class_2378.method_10230(field_41177, class_2960.method_60655("minecraft", "wither"), class_1299.WITHER);
        class_2378.method_10230(field_41177, class_2960.method_60655("minecraft", "item"), class_1299.ITEM);
    }
}
