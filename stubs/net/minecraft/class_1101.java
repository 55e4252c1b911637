// Stand-in for Minecraft's ticking sound instance: the sound manager ticks it until it marks itself done.
package net.minecraft;

public abstract class class_1101 implements class_1113 {
    private final class_3414 sound;
    protected float field_5442 = 1.0F;
    protected boolean field_5446;
    protected int field_5451;
    protected class_1113.class_1114 field_5440;
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound;
    }

    public abstract void method_16896();

    protected final void method_24876() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public class_3414 getSound() {
        return sound;
    }

    @Override
    public float getVolume() {
        return field_5442;
    }
}
