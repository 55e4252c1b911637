// Stand-in for Minecraft's game client: the local player, its world, and the tick that drives sounds and mods.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    private final class_3300 resourceManager = new class_3300();
    private final class_1144 soundManager = new class_1144(resourceManager);
    private final class_1142 musicTracker = new class_1142();

    public class_310() {
        instance = this;
        joinWorld();
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Enters a new client world with the local player in it. */
    public void joinWorld() {
        field_1687 = new class_638();
        field_1724 = field_1687.spawn(new class_746(field_1687));
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1142 method_1538() {
        return musicTracker;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public void tick() {
        for (class_1297 entity : field_1687.method_18112())
            if (entity instanceof class_1309 living && living.field_6235 > 0) living.field_6235--;
        musicTracker.tick();
        soundManager.tick();
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
