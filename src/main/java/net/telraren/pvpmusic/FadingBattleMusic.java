/*
 * A looping-capable sound instance whose volume is recomputed on each method_16896 call. The
 * volume multiplies three things: fade-in since construction, fade-out since the last
 * notifyCombat, and the configured volume percentage. BattleMusicManager calls notifyCombat to
 * keep the track at volume and setDeathFade to change its fade-out speed. When fade-out reaches
 * zero, it calls method_24876.
 */
package net.telraren.pvpmusic;

import net.minecraft.class_1101;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public class FadingBattleMusic extends class_1101 {
    private final long startTime;
    private long lastCombatTime;
    private final float maxVolume = 1.0F;
    private boolean isDeathFade = false;
    private final boolean instantStart;
    private final net.minecraft.class_3414 soundEvent;
    private final boolean isMobBattle;

    public FadingBattleMusic(net.minecraft.class_3414 soundEvent, boolean isMobBattle) {
        this(soundEvent, isMobBattle, false);
    }

    public FadingBattleMusic(net.minecraft.class_3414 soundEvent, boolean isMobBattle, boolean instantStart) {
        super(soundEvent, class_3419.field_15250, class_5819.method_43047());
        this.soundEvent = soundEvent;
        this.isMobBattle = isMobBattle;
        this.instantStart = instantStart;

        // Only the two phase tracks set field_5446 to true; both branches set field_5451 to 0.
        if (soundEvent == ModSounds.FIRST_HALF || soundEvent == ModSounds.SECOND_HALF) {
            this.field_5446 = true;
            this.field_5451 = 0;
        } else {
            this.field_5446 = false;
            this.field_5451 = 0;
        }

        // Volume used before the first method_16896 update: full for instantStart, otherwise
        // 0.001.
        this.field_5442 = instantStart ? 1.0F : 0.001F;

        this.field_5440 = net.minecraft.class_1113.class_1114.field_5478;
        this.startTime = System.currentTimeMillis();
        // Fade-out counts from construction, so a track that never gets notifyCombat fades out
        // after the fade-out time.
        this.lastCombatTime = this.startTime;
    }

    public net.minecraft.class_3414 getSoundEvent() {
        return soundEvent;
    }

    /**
     * Also clears the death fade, so renewed combat restores the normal fade-out speed.
     */
    public void notifyCombat() {
        isDeathFade = false;
        lastCombatTime = System.currentTimeMillis();
    }

    public void setDeathFade(boolean deathFade) {
        this.isDeathFade = deathFade;
    }

    public void method_16896() {
        net.telraren.pvpmusic.PvpmusicConfig config = net.telraren.pvpmusic.PvpmusicConfig.getInstance();

        long currentTime = System.currentTimeMillis();

        float targetFadeIn = isMobBattle ? config.mobFadeInSeconds : config.fadeInSeconds;
        float targetFadeOut = isMobBattle ? config.mobFadeOutSeconds : config.fadeOutSeconds;

        float fadeInProgress;
        if (instantStart) {
            fadeInProgress = 1.0F;
        } else {
            // The 0.1 s floor avoids dividing by zero; with a 2 s fade-in, 1 s after start the
            // progress is 0.5.
            float fadeInSeconds = Math.max(0.1F, targetFadeIn);
            float timeSinceStart = (currentTime - startTime) / 1000.0F;
            fadeInProgress = Math.min(1.0F, timeSinceStart / fadeInSeconds);
        }

        float fadeOutProgress;
        if (this.soundEvent == net.telraren.pvpmusic.ModSounds.SHORT_END
                || this.soundEvent == net.telraren.pvpmusic.ModSounds.LONG_END) {
            // End tracks never fade out or call method_24876 here; their volume is fade-in times
            // volumeScale.
            fadeOutProgress = 1.0F;
        } else {
            float baseFadeOutSeconds = Math.max(0.1F, targetFadeOut);
            float multiplier = isMobBattle ? config.mobDeathFadeoutMultiplier : config.deathFadeoutMultiplier;
            // The multiplier is a percentage that divides the fade-out time. With a 4 s base and a
            // multiplier of 200, fade-out becomes 2 s, so 1 s after the last combat progress is
            // 0.5. A multiplier of 50 stretches it to 8 s. The 0.1 floor caps the stretch at ten
            // times.
            float deathMultiplier = isDeathFade ? (multiplier / 100.0f) : 1.0f;

            float effectiveFadeOutSeconds = baseFadeOutSeconds / Math.max(0.1f, deathMultiplier);

            float timeSinceCombat = (currentTime - lastCombatTime) / 1000.0F;
            fadeOutProgress = Math.max(0.0F, 1.0F - (timeSinceCombat / effectiveFadeOutSeconds));
        }

        // Apply global volume multiplier
        float volumeScale = config.pvpMusicVolume / 100.0F;

        // Calculate final volume
        // Note: method_16896 is called every tick by SoundManager, so this updates
        // live.
        this.field_5442 = maxVolume * fadeInProgress * fadeOutProgress * volumeScale;

        // Reached once the time since the last combat reaches the effective fade-out time.
        if (fadeOutProgress <= 0.0F) {
            this.method_24876();
        }
    }
}
