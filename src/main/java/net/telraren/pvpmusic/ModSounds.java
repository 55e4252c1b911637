/*
 * Registers five sound events under the "pvpmusic" namespace when the class first initializes, and
 * picks random tracks for non-phased battles. BATTLE_MUSIC_LIST holds the candidates for that
 * random pick.
 */
package net.telraren.pvpmusic;

public class ModSounds {
    public static final net.minecraft.class_3414 FIRST_HALF = registerSoundEvent("first_half");
    public static final net.minecraft.class_3414 SECOND_HALF = registerSoundEvent("second_half");
    public static final net.minecraft.class_3414 SHORT_END = registerSoundEvent("short_end");
    public static final net.minecraft.class_3414 LONG_END = registerSoundEvent("long_end");
    public static final net.minecraft.class_3414 BATTLE_MUSIC = registerSoundEvent("battle_music");

    /**
     * Empty until registerSounds runs; each call appends BATTLE_MUSIC again, so repeated calls add
     * duplicates.
     */
    public static final java.util.List<net.minecraft.class_3414> BATTLE_MUSIC_LIST = new java.util.ArrayList<>();
    private static final java.util.Random RANDOM = new java.util.Random();

    private static net.minecraft.class_3414 registerSoundEvent(String name) {
        net.minecraft.class_2960 id = net.minecraft.class_2960.method_60655("pvpmusic", name);
        return net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41172, id,
                net.minecraft.class_3414.method_47908(id));
    }

    public static void registerSounds() {
        // Add the single battle music to the list for random selection
        BATTLE_MUSIC_LIST.add(BATTLE_MUSIC);
    }

    public static net.minecraft.class_3414 getRandomBattleMusic() {
        // Falls back to BATTLE_MUSIC when registerSounds has not filled the list yet.
        if (BATTLE_MUSIC_LIST.isEmpty())
            return BATTLE_MUSIC;
        return BATTLE_MUSIC_LIST.get(RANDOM.nextInt(BATTLE_MUSIC_LIST.size()));
    }
}
