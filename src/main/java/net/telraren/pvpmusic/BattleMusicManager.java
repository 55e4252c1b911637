/*
 * Decides from client-side combat signals when battle music starts, is kept going, fades and ends,
 * with all state in static fields shared by onAttack and the per-tick tick method. Hits on
 * class_1657 targets are held for up to TARGET_TIMEOUT ms and confirmed in tick. Mob battles need
 * the mob's id in both attack maps within MOB_ATTACK_MEMORY. startBattleMusic either refreshes the
 * playing FadingBattleMusic or picks phased or single-track music and plays it. Once field_1724 or
 * currentTarget fails its alive checks, tick sets the death fade and may queue an end track that
 * plays after the current sound ends.
 */
package net.telraren.pvpmusic;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class BattleMusicManager {
    /**
     * The one sound instance the manager tracks; every "is it playing" check passes it to
     * method_4877, and startPhase2, tick and stopMusic stop or replace it.
     */
    private static FadingBattleMusic currentSound;
    private static class_1297 currentTarget;
    private static class_1297 potentialTarget;
    /**
     * Millisecond time of the held hit: with TARGET_TIMEOUT 500, a hit stored at t=1000 is dropped
     * on the first tick after t=1500 unless it is confirmed first.
     */
    private static long potentialTargetTime;
    private static final long TARGET_TIMEOUT = 500;
    private static PhasedBattleMusicController phasedController;
    /**
     * Set only when startBattleMusic plays a new sound, not when it merely refreshes one, so
     * checkAndQueueEndSound measures the whole battle; startPhase2 leaves it unchanged.
     */
    private static long battleStartTime;
    /**
     * Queued by checkAndQueueEndSound and played by tick once currentSound is null or no longer
     * active; startBattleMusic clears it, so renewed combat cancels a queued ending.
     */
    private static net.minecraft.class_3414 pendingEndSound;
    /**
     * Records whether the last started battle chose phased music; end sounds are only queued while
     * it is true, and stopMusic does not reset it.
     */
    private static boolean isPhasedActive = false;

    // Track combat interactions to prevent random monster triggers
    private static final java.util.Map<Integer, Long> recentPlayerAttacks = new java.util.HashMap<>();
    /**
     * Both maps go from entity id (method_5628) to the last time it was recorded; an id present in
     * both counts as mutual combat, and tick prunes entries older than MOB_ATTACK_MEMORY.
     */
    private static final java.util.Map<Integer, Long> recentMobAttacks = new java.util.HashMap<>();
    private static final long MOB_ATTACK_MEMORY = 5000; // 5 seconds memory of attack

    /**
     * Runs for each client-side attack. A class_1657 target does not start music here but waits
     * for tick to confirm it; another class_1309 target is recorded, and music starts at once if
     * that mob already attacked or targeted us. recentMobAttacks only gets ids under
     * mobBattleEnabled and isValidMob, so those checks apply here indirectly.
     */
    public static void onAttack(class_1297 target) {
        if (target instanceof class_1657) {
            potentialTarget = target;
            potentialTargetTime = System.currentTimeMillis();
        } else if (target instanceof net.minecraft.class_1309) {
            // Record that we attacked this mob
            recentPlayerAttacks.put(target.method_5628(), System.currentTimeMillis());
            System.out.println("We Hit Mob: " + target.method_5477().getString() + " ID: " + target.method_5628());

            if (recentMobAttacks.containsKey(target.method_5628())) {
                System.out.println("Mutual Combat Detected (onAttack)! Starting Music.");
                startBattleMusic(target, true);
            }
        }
    }

    /**
     * Rejects anything that is not a class_1309, then looks up the entity type's registry id
     * string and rejects it if config disabledMobs contains that string.
     */
    private static boolean isValidMob(class_1297 entity) {
        if (!(entity instanceof net.minecraft.class_1309))
            return false;
        String id = net.minecraft.class_7923.field_41177.method_10221(entity.method_5864()).toString();
        return !net.telraren.pvpmusic.PvpmusicConfig.getInstance().disabledMobs.contains(id);
    }

    /**
     * May be called several times in one tick. An active end sound is cut and replaced. Any other
     * active sound gets its fade-out timer reset and keeps playing, and a queued end sound is
     * dropped. currentTarget is overwritten in every case, including that early return.
     */
    private static void startBattleMusic(class_1297 target, boolean isMobBattle) {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        currentTarget = target;

        // With a sound still active: an end track is cut so new battle music can start, while any
        // other track is kept and only has its fade-out timer reset.
        if (currentSound != null && client.method_1483().method_4877(currentSound)) {
            if (currentSound.getSoundEvent() == ModSounds.SHORT_END
                    || currentSound.getSoundEvent() == ModSounds.LONG_END) {
                client.method_1483().method_4870(currentSound);
                currentSound = null;
            } else {
                currentSound.notifyCombat();
                pendingEndSound = null;
                return;
            }
        }

        // Also reached when the old sound already stopped, so an end track queued by a finished
        // fade is dropped when a new fight begins.
        pendingEndSound = null;

        // Determine if we should use phased music
        boolean usePhased = false;
        net.telraren.pvpmusic.PvpmusicConfig.PhasedMusicMode mode = net.telraren.pvpmusic.PvpmusicConfig
                .getInstance().phasedMusicMode;

        if (mode == net.telraren.pvpmusic.PvpmusicConfig.PhasedMusicMode.YES) {
            usePhased = true;
        } else if (mode == net.telraren.pvpmusic.PvpmusicConfig.PhasedMusicMode.NO) {
            usePhased = false;
        } else {
            // Automatic mode: zero or one sounds.json result keeps phased music, and a failed
            // lookup also keeps it.
            try {
                // Check how many sounds.json files the loaded resource packs provide
                java.util.List<net.minecraft.class_3298> resources = client.method_1478().method_14489(
                        net.minecraft.class_2960.method_60655("pvpmusic", "sounds.json"));

                if (resources.size() > 1) {
                    // Several sounds.json found: assume another pack overrides ours
                    usePhased = false;
                } else {
                    usePhased = true;
                }
            } catch (Exception e) {
                // Resource error, fallback
                usePhased = true;
            }

        }

        // Set before the null check below, so it reflects this choice even if no sound ends up
        // playing.
        isPhasedActive = usePhased;

        net.minecraft.class_3414 soundEvent;

        if (usePhased) {
            // A fresh controller per battle, so ticksPlayed and phase2Active start from zero each
            // time.
            phasedController = new PhasedBattleMusicController();
            soundEvent = phasedController.getStartSound();
        } else {
            phasedController = null;
            soundEvent = ModSounds.getRandomBattleMusic();
        }

        // When soundEvent is null nothing plays and currentSound keeps its old, inactive value.
        if (soundEvent != null) {
            // Called here on every start and again in tick on every tick the sound is active.
            client.method_1538().method_4859();
            currentSound = new FadingBattleMusic(soundEvent, isMobBattle);
            battleStartTime = System.currentTimeMillis();
            client.method_1483().method_4873(currentSound);
        }
    }

    /**
     * Called from PhasedBattleMusicController after it has stopped the sound; SECOND_HALF is
     * created with instantStart so it skips the fade-in, and with isMobBattle true, so mob fade
     * settings apply whatever kind of battle started phase one.
     */
    public static void startPhase2() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (currentSound != null) {
            client.method_1483().method_4870(currentSound);
        }
        currentSound = new FadingBattleMusic(ModSounds.SECOND_HALF, true, true);
        client.method_1483().method_4873(currentSound);
    }

    public static void tick() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client.field_1724 == null)
            return;

        // Runs first so a queued end track starts on the first tick after the faded sound stops
        // being active.
        if (pendingEndSound != null) {
            if (currentSound == null || !client.method_1483().method_4877(currentSound)) {
                currentSound = new FadingBattleMusic(pendingEndSound, true);
                client.method_1483().method_4873(currentSound);
                pendingEndSound = null;
            }
        }

        // The controller is ticked only while FIRST_HALF is active, so its ticksPlayed counts
        // phase-one ticks only.
        if (phasedController != null && currentSound != null
                && client.method_1483().method_4877(currentSound)) {
            if (currentSound.getSoundEvent() == ModSounds.FIRST_HALF) {
                phasedController.tick(currentSound);
            }
        }

        // Cleanup maps
        long currentTime = System.currentTimeMillis();
        // The comparison is strict: an entry exactly 5000 ms old survives this tick and goes on
        // the next.
        recentPlayerAttacks.entrySet().removeIf(entry -> currentTime - entry.getValue() > MOB_ATTACK_MEMORY);
        recentMobAttacks.entrySet().removeIf(entry -> currentTime - entry.getValue() > MOB_ATTACK_MEMORY);

        if (currentSound != null && client.method_1483().method_4877(currentSound)) {
            client.method_1538().method_4859();
        }

        // Confirms a held class_1657 hit only if the target still passes method_5805 and its
        // field_6235 is above zero; such a battle uses the non-mob fade settings.
        if (potentialTarget != null) {
            if (potentialTarget.method_5805() && ((net.minecraft.class_1309) potentialTarget).field_6235 > 0) {
                startBattleMusic(potentialTarget, false);
                potentialTarget = null;
            } else if (System.currentTimeMillis() - potentialTargetTime > TARGET_TIMEOUT) {
                potentialTarget = null;
            }
        }

        // Checked every tick, so while the field_5920 effect lasts and a class_1528 is within
        // 30.0, each tick calls startBattleMusic and keeps the fade-out timer reset.
        if (client.field_1724.method_6059(net.minecraft.class_1294.field_5920)) {
            boolean witherNearby = false;
            for (class_1297 entity : client.field_1687.method_18112()) {
                if (entity instanceof net.minecraft.class_1528 && entity.method_5739(client.field_1724) < 30.0) {
                    witherNearby = true;
                    break;
                }
            }
            if (witherNearby) {
                // The target here is field_1724 itself, so the later currentTarget alive check
                // follows field_1724 rather than a mob.
                startBattleMusic(client.field_1724, true);
            }
        }

        // Track mobs targeting us.
        if (net.telraren.pvpmusic.PvpmusicConfig.getInstance().mobBattleEnabled) {
            // Re-recorded every tick while a valid class_1308's method_5968 returns field_1724, so
            // such a mob stays in recentMobAttacks even without landing a hit.
            for (class_1297 entity : client.field_1687.method_18112()) {
                if (entity instanceof net.minecraft.class_1308) {
                    net.minecraft.class_1308 mob = (net.minecraft.class_1308) entity;
                    if (mob.method_5968() == client.field_1724) {
                        // Valid mob targeting us!
                        if (isValidMob(mob)) {
                            recentMobAttacks.put(mob.method_5628(), System.currentTimeMillis());
                        }
                    }
                }
            }
        }

        // field_6235 stays above zero for several ticks after a hit, so this block can run
        // repeatedly per hit; the repeated starts only refresh the playing sound.
        if (client.field_1724.field_6235 > 0) {
            class_1297 attacker = client.field_1724.method_6065();
            // A class_1657 attacker starts music at once, with no mutuality and no
            // mobBattleEnabled check.
            if (attacker instanceof class_1657) {
                startBattleMusic(attacker, false);
            } else if (net.telraren.pvpmusic.PvpmusicConfig.getInstance().mobBattleEnabled) {
                // 1. Attacker is a living entity: count it only if it is a valid mob
                if (attacker instanceof net.minecraft.class_1309) {
                    if (isValidMob(attacker)) {
                        recentMobAttacks.put(attacker.method_5628(), System.currentTimeMillis());
                        System.out.println("Mob Hit Us: " + attacker.method_5477().getString() + " ID: "
                                + attacker.method_5628());

                        // Check strict mutuality immediately
                        if (recentPlayerAttacks.containsKey(attacker.method_5628())) {
                            System.out.println("Mutual Combat Detected (Tick)! Starting Music.");
                            startBattleMusic(attacker, true);
                        }
                    }
                }
                // 2. No living attacker: look for a nearby mob we are in mutual combat with
                else {
                    // Reached for any attacker that is not a class_1309, null included. Picks the
                    // first live, valid mob within 20.0 that also has a recent hit from us;
                    // HashMap iteration order is unspecified, so which one wins among several is
                    // arbitrary.
                    for (Integer id : recentMobAttacks.keySet()) {
                        class_1297 mob = client.field_1687.method_8469(id);
                        if (mob != null && mob.method_5805() && mob.method_5739(client.field_1724) < 20.0) {
                            if (isValidMob(mob) && recentPlayerAttacks.containsKey(id)) {
                                // Likely culprit
                                startBattleMusic(mob, true);
                                break;
                            }
                        }
                    }
                }
            }

            // A null attacker already went through the stricter scan above when mobBattleEnabled
            // is set; this second pass accepts any live, valid mob we hit within 10.0, even if it
            // never attacked.
            if (attacker == null) {
                // 3. Fallback: we took damage but the source entity is unknown
                if (net.telraren.pvpmusic.PvpmusicConfig.getInstance().mobBattleEnabled) {
                    for (Integer id : recentPlayerAttacks.keySet()) {
                        class_1297 mob = client.field_1687.method_8469(id);
                        if (mob != null && mob.method_5805() && mob.method_5739(client.field_1724) < 10.0) {
                            if (isValidMob(mob)) {
                                System.out.println("Fallback: Mutual Combat Detected (Null Attacker)! Mob: "
                                        + mob.method_5477().getString());
                                startBattleMusic(mob, true);
                                break; // Don't start multiple
                            }
                        }
                    }
                }

                // For a damage source whose method_5525 id is "explosion" or "badRespawnPoint",
                // the first other entity from method_18456 within 12.0 becomes the target of a
                // non-mob battle; this does not depend on mobBattleEnabled.
                class_1282 source = client.field_1724.method_6081();
                if (source != null) {
                    String msgId = source.method_5525();
                    if (msgId.equals("explosion") || msgId.equals("badRespawnPoint")) {
                        for (class_1297 entity : client.field_1687.method_18456()) {
                            if (entity != client.field_1724 && entity.method_5739(client.field_1724) < 12.0) {
                                startBattleMusic(entity, false);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Death fade starts when field_1724 is dead, at zero health or method_7325 is true,
        // otherwise when currentTarget fails method_5805. End tracks are skipped so they never get
        // a death fade, and since this runs every tick, the queue check below repeats until
        // something is queued.
        if (client.field_1724.method_29504() || client.field_1724.method_6032() <= 0.0F
                || client.field_1724.method_7325()) {
            if (currentSound != null && client.method_1483().method_4877(currentSound)) {
                if (currentSound.getSoundEvent() != ModSounds.SHORT_END
                        && currentSound.getSoundEvent() != ModSounds.LONG_END) {
                    currentSound.setDeathFade(true);
                    checkAndQueueEndSound();
                }
            }
        } else if (currentTarget != null && !currentTarget.method_5805()) {
            if (currentSound != null && client.method_1483().method_4877(currentSound)) {
                if (currentSound.getSoundEvent() != ModSounds.SHORT_END
                        && currentSound.getSoundEvent() != ModSounds.LONG_END) {
                    currentSound.setDeathFade(true);
                    checkAndQueueEndSound();
                }
            }
        }
    }

    /**
     * Queues at most one end track while none is pending and the battle is phased. Seconds are
     * truncated and both comparisons are strict: with thresholds of 60 and 20, a 45.9 s battle
     * gives 45, which queues SHORT_END, while exactly 20 s queues nothing.
     */
    private static void checkAndQueueEndSound() {
        if (pendingEndSound == null && isPhasedActive) {
            long duration = System.currentTimeMillis() - battleStartTime;
            long durationSeconds = duration / 1000;
            if (durationSeconds > net.telraren.pvpmusic.PvpmusicConfig.getInstance().longEndThresholdSeconds) {
                pendingEndSound = ModSounds.LONG_END;
                System.out.println("Queued Long End Sound (Duration: " + durationSeconds + "s)");
            } else if (durationSeconds > net.telraren.pvpmusic.PvpmusicConfig.getInstance().shortEndThresholdSeconds) {
                pendingEndSound = ModSounds.SHORT_END;
                System.out.println("Queued Short End Sound (Duration: " + durationSeconds + "s)");
            }
        }
    }

    /**
     * Does nothing when currentSound is null, leaving any pending end sound queued;
     * isPhasedActive, potentialTarget and the attack maps are never reset here.
     */
    public static void stopMusic() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (currentSound != null) {
            client.method_1483().method_4870(currentSound);
            currentSound = null;
            currentTarget = null;
            phasedController = null;
            pendingEndSound = null;
        }
    }
}
