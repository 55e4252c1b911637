/*
 * Counts FIRST_HALF ticks passed in by BattleMusicManager.tick. Once field_1724's health is at or
 * below the configured fraction of its maximum, it waits for a tick on a beat grid and then swaps
 * to SECOND_HALF through BattleMusicManager.startPhase2. The duration and divisor are read from
 * config once, when the controller is constructed.
 */
package net.telraren.pvpmusic;

public class PhasedBattleMusicController {

    private boolean phase2Active = false;
    private long ticksPlayed = 0;
    private final double phase1Duration = net.telraren.pvpmusic.PvpmusicConfig.getInstance().phase1DurationSeconds;
    private final int beatDivisor = net.telraren.pvpmusic.PvpmusicConfig.getInstance().beatDivisor;

    public net.minecraft.class_3414 getStartSound() {
        return ModSounds.FIRST_HALF;
    }

    public void tick(FadingBattleMusic currentSound) {
        ticksPlayed++;

        if (!phase2Active) {
            checkPhase2Transition(currentSound);
        }
    }

    private void checkPhase2Transition(FadingBattleMusic currentSound) {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        net.minecraft.class_746 player = client.field_1724;
        if (player == null)
            return;

        float maxHealth = player.method_6063();
        float currentHealth = player.method_6032();
        boolean lowHealth = currentHealth <= (maxHealth * net.telraren.pvpmusic.PvpmusicConfig.getInstance().phase2HealthThreshold);

        if (lowHealth) {
            // With phase1Duration 60, totalTicks is 1200; with beatDivisor 8, syncInterval is 150.
            // At ticksPlayed 300 the remainder is 0, so it switches; at 301 it is 1, so it does
            // not. A fractional interval still gives one matching tick per window.
            double totalTicks = phase1Duration * 20.0;
            double syncInterval = totalTicks / beatDivisor;

            double remainder = ticksPlayed % syncInterval;
            boolean onBeat = remainder < 1.0;

            if (onBeat) {
                transitionToPhase2(currentSound);
            }
        }
    }

    private void transitionToPhase2(FadingBattleMusic currentSound) {
        // Set first, so later ticks stop checking for the switch.
        phase2Active = true;
        // Force stop and play next
        net.minecraft.class_310.method_1551().method_1483().method_4870(currentSound);
        BattleMusicManager.startPhase2();
    }
}
