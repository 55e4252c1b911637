// Stand-in for Minecraft's player.
package net.minecraft;

/**
 * Spectator is a plain settable field here; Minecraft's player derives it from the game mode.
 */
public class class_1657 extends class_1309 {
    public boolean spectator;

    public class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_7325() {
        return spectator;
    }
}
