// Stand-in for Minecraft's living entity: health, hurt time, the last attacker and damage, status effects.
package net.minecraft;

public class class_1309 extends class_1297 {
    public int field_6235;
    private float health = 20.0F;
    private class_1297 attacker;
    private class_1282 damageSource;
    private final java.util.Set<String> effects = new java.util.HashSet<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** Takes a hit as the game does: hurt time, attacker (or none) and source are set, health falls. */
    public void hurt(class_1282 source, class_1297 attacker, float amount) {
        field_6235 = 10;
        this.attacker = attacker;
        damageSource = source;
        health = Math.max(0.0F, health - amount);
    }

    public void addEffect(String effect) {
        effects.add(effect);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return 20.0F;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    public class_1297 method_6065() {
        return attacker;
    }

    public class_1282 method_6081() {
        return damageSource;
    }

    public boolean method_6059(String effect) {
        return effects.contains(effect);
    }
}
