// Stand-in for Minecraft's local player: its attacks go through AttackEntityCallback, as the game's client sends them.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world) {
        super(class_1299.field_6097, world);
    }

    public void attack(class_1297 target, float amount) {
        class_1269 result = net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT.invoker()
                .interact(this, world, class_1268.MAIN_HAND, target, new class_3966(target));
        if (result == class_1269.field_5811 && target instanceof class_1309 living)
            living.hurt(new class_1282("player"), this, amount);
    }
}
