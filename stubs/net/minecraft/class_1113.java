// Stand-in for Minecraft's sound instance: the sound event it plays and its current volume.
package net.minecraft;

public interface class_1113 {
    class_3414 getSound();

    float getVolume();

    enum class_1114 {
        field_5478
    }
}
