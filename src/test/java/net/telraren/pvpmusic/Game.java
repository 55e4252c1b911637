package net.telraren.pvpmusic;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_3730;

/** Starts the mod in the stand-in game, in a game folder of the test's own, and drives the client. */
final class Game {
    static class_310 start(java.nio.file.Path gameDir) {
        System.setProperty("fabric.gameDir", gameDir.toString());
        return net.minecraft.client.main.Main.start();
    }

    /** A new world with no battle music playing. */
    static void newWorld(class_310 client) {
        BattleMusicManager.stopMusic();
        client.joinWorld();
    }

    static <T extends class_1297> T spawn(class_310 client, class_1299<T> type, double x) {
        T entity = client.field_1687.spawn(type.method_5883(client.field_1687, class_3730.field_16462));
        entity.x = x;
        return entity;
    }

    /** Ticks 20 times a second, as the game does. */
    static void run(class_310 client, double seconds) throws InterruptedException {
        for (int tick = 0; tick < seconds * 20; tick++) {
            client.tick();
            Thread.sleep(50);
        }
    }

    /** The names of the sounds that play. */
    static java.util.List<String> music(class_310 client) {
        return client.method_1483().playing().stream().map(sound -> sound.getSound().id().path()).toList();
    }

    static float volume(class_310 client) {
        return client.method_1483().playing().get(0).getVolume();
    }
}
