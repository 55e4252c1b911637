/*
 * Client entry point that loads the config before anything reads it. It then runs
 * BattleMusicManager.tick at the end of every client tick and forwards attacks to onAttack.
 */
package net.telraren.pvpmusic;

import net.fabricmc.api.ClientModInitializer;

public class PvpmusicClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        net.telraren.pvpmusic.PvpmusicConfig.load();
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK
                .register(client -> net.telraren.pvpmusic.BattleMusicManager
                        .tick());
        net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT
                .register((player, world, hand, entity, hitResult) -> {
                    // Forwards only when world.method_8608() is true, and returns field_5811 for
                    // every attack, forwarded or not.
                    if (world.method_8608()) {
                        net.telraren.pvpmusic.BattleMusicManager.onAttack(entity);
                    }
                    return net.minecraft.class_1269.field_5811;
                });
    }
}
