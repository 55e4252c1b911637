// Stand-in for the game's start, as Fabric Loader and Minecraft run a client mod: the entrypoints, the
// client with its world and player, then one short fight, printing the pvpmusic sound that plays.
package net.minecraft.client.main;

import net.minecraft.*;

public class Main {
    /** Runs the "main", then the "client" entrypoints, and creates the client. */
    public static class_310 start() {
        net.fabricmc.loader.api.FabricLoader loader = net.fabricmc.loader.api.FabricLoader.getInstance();
        loader.getEntrypoints("main", net.fabricmc.api.ModInitializer.class).forEach(net.fabricmc.api.ModInitializer::onInitialize);
        loader.getEntrypoints("client", net.fabricmc.api.ClientModInitializer.class).forEach(net.fabricmc.api.ClientModInitializer::onInitializeClient);
        return new class_310();
    }

    public static void main(String[] args) throws InterruptedException {
        class_310 client = start();
        class_746 you = client.field_1724;
        class_1657 other = client.field_1687.spawn(class_1299.field_6097.method_5883(client.field_1687, class_3730.field_16462));
        other.x = 3;
        for (int tick = 0; tick < 30 * 20; tick++) {
            switch (tick) {
                case 0 -> you.hurt(new class_1282("player"), other, 4);
                case 20 -> you.attack(other, 6);
                case 40 -> you.hurt(new class_1282("player"), other, 9);
                case 60 -> you.attack(other, 14);
            }
            client.tick();
            java.util.List<class_1113> sounds = client.method_1483().playing();
            sounds.removeIf(sound -> !sound.getSound().id().namespace().equals("pvpmusic"));
            if (tick % 20 == 0)
                for (class_1113 sound : sounds) System.out.printf("%2d s: %s, volume %.2f%n", tick / 20, sound.getSound().id(), sound.getVolume());
            if (tick > 0 && sounds.isEmpty()) break;
            Thread.sleep(50);
        }
        System.out.println("The fight is over.");
    }
}
