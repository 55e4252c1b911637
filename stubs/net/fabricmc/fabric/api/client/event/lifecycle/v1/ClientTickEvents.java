// Stand-in for Fabric API's client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

public final class ClientTickEvents {
    public static final net.fabricmc.fabric.api.event.Event<EndTick> END_CLIENT_TICK = new net.fabricmc.fabric.api.event.Event<>(
            listeners -> client -> listeners.forEach(listener -> listener.onEndTick(client)));

    public interface EndTick {
        void onEndTick(net.minecraft.class_310 client);
    }
}
