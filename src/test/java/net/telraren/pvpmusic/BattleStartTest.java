/*
 * Checks which combat events start battle music by driving one shared client through attacks,
 * damage and ticks, then reading the names of the sounds that play. The game starts once for the
 * class in a temporary game folder, and each test then gets a fresh world with no battle music.
 * The client, the cancelHits flag and the config singleton are static and shared, so a test that
 * changes a config value restores it itself. A hit on a player starts nothing until the next tick,
 * while a hit on a mob that already targets the player starts music at once.
 */
package net.telraren.pvpmusic;

import static net.telraren.pvpmusic.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BattleStartTest {
    @TempDir
    static Path gameDir;
    static class_310 client;
    /**
     * While true, the attack listener answers FAIL, so the hit is refused and its damage never
     * shows.
     */
    static boolean cancelHits;

    @BeforeAll
    static void startGame() {
        client = start(gameDir);
        // A player battle fades in over 10 minutes, a mob battle at once: the volume tells them apart.
        PvpmusicConfig.getInstance().fadeInSeconds = 600;
        // Registered once for the whole class because the event offers no way to remove a
        // listener; it answers pass (field_5811) unless cancelHits is set.
        net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT.register(
                (player, world, hand, entity, hit) -> cancelHits ? class_1269.FAIL : class_1269.field_5811);
    }

    @BeforeEach
    void freshWorld() {
        newWorld(client);
    }

    @Test
    void strikingAPlayerStartsMusicOnceTheHitShows() {
        class_1657 other = spawn(client, class_1299.field_6097, 2);
        client.field_1724.attack(other, 2);
        // The hit alone starts nothing; the music starts on the tick that follows it.
        assertEquals(List.of(), music(client));
        client.tick();
        assertEquals(List.of("first_half"), music(client));
    }

    @Test
    void aHitThatNeverShowsIsDroppedAndAThingThatIsNotLivingStartsNothing() throws Exception {
        class_1657 other = spawn(client, class_1299.field_6097, 2);
        cancelHits = true;
        client.field_1724.attack(other, 2);
        cancelHits = false;
        // The damage below comes 0.6 seconds after the refused hit, so it must not be taken as
        // that hit showing.
        run(client, 0.6);
        other.hurt(new class_1282("player"), client.field_1724, 2);
        client.tick();
        // An item entity is not living, so hitting it starts nothing either.
        client.field_1724.attack(spawn(client, class_1299.ITEM, 2), 2);
        client.tick();
        assertEquals(List.of(), music(client));
    }

    @Test
    void beingStruckByAPlayerStartsMusicAndKeepsTheGamesMusicStopped() {
        class_1657 other = spawn(client, class_1299.field_6097, 2);
        client.field_1724.hurt(new class_1282("player"), other, 2);
        client.tick();
        assertEquals(List.of("first_half"), music(client));
        // The check comes after a further tick, so the game's own music must stay stopped while
        // the battle goes on, not just be stopped once.
        client.tick();
        assertFalse(client.method_1538().isPlaying());
    }

    @Test
    void stopMusicStopsTheBattleSound() {
        client.field_1724.hurt(new class_1282("player"), spawn(client, class_1299.field_6097, 2), 2);
        client.tick();
        BattleMusicManager.stopMusic();
        assertEquals(List.of(), music(client));
    }

    @Test
    void aZombieThatTargetsYouAndThatYouHitStartsMobMusic() throws Exception {
        class_1308 zombie = spawn(client, class_1299.ZOMBIE, 2);
        zombie.setTarget(client.field_1724);
        client.tick();
        client.field_1724.attack(zombie, 2);
        assertEquals(List.of("first_half"), music(client));
        // A player battle with the 600-second fade-in would still be near silent here; 0.5 is the
        // default 50% volume, reached with no fade-in.
        Thread.sleep(200);
        client.tick();
        assertEquals(0.5F, volume(client), 0.01F);
    }

    @Test
    void aZombieThatYouHitAndThatHitsBackStartsMusic() {
        class_1308 zombie = spawn(client, class_1299.ZOMBIE, 2);
        client.field_1724.attack(zombie, 2);
        client.tick();
        assertEquals(List.of(), music(client));
        client.field_1724.hurt(new class_1282("mob"), zombie, 2);
        client.tick();
        assertEquals(List.of("first_half"), music(client));
    }

    @Test
    void aHitBackAfterFiveSecondsIsNoMutualCombat() throws Exception {
        class_1308 zombie = spawn(client, class_1299.ZOMBIE, 2);
        client.field_1724.attack(zombie, 2);
        // 5.2 seconds is 104 ticks, just past the five-second window in which a hit back counts as
        // mutual combat.
        run(client, 5.2);
        client.field_1724.hurt(new class_1282("mob"), zombie, 2);
        client.tick();
        assertEquals(List.of(), music(client));
    }

    /** A mob of this type targets you, you hit it and it hits you back: what plays then. */
    private static List<String> mutualCombatWith(class_1299<class_1308> type) {
        class_1308 mob = spawn(client, type, 2);
        mob.setTarget(client.field_1724);
        client.tick();
        client.field_1724.attack(mob, 2);
        client.field_1724.hurt(new class_1282("mob"), mob, 2);
        client.tick();
        return music(client);
    }

    @Test
    void disabledMobsAndDisabledMobBattlesStartNothing() {
        // Bees start disabled in the default config, so even mutual combat with one plays nothing.
        assertEquals(List.of(), mutualCombatWith(class_1299.BEE));

        PvpmusicConfig.getInstance().mobBattleEnabled = false;
        try {
            assertEquals(List.of(), mutualCombatWith(class_1299.ZOMBIE));
        } finally {
            PvpmusicConfig.getInstance().mobBattleEnabled = true;
        }
    }

    @Test
    void theWitherEffectStartsMusicOnlyWithAWitherWithin30Blocks() {
        class_1528 wither = spawn(client, class_1299.WITHER, 31);
        client.field_1724.addEffect(class_1294.field_5920);
        client.tick();
        assertEquals(List.of(), music(client));
        // At x 31 the wither is outside 30 blocks and the effect starts nothing; at 29 it is
        // inside, and the next tick starts the music.
        wither.x = 29;
        client.tick();
        assertEquals(List.of("first_half"), music(client));
    }

    @Test
    void anExplosionWithNoAttackerTakesAPlayerWithin12BlocksAsTheOpponent() throws Exception {
        class_1657 other = spawn(client, class_1299.field_6097, 13);
        client.field_1724.hurt(new class_1282("explosion"), null, 2);
        run(client, 0.5);
        assertEquals(List.of(), music(client));
        // At 11 blocks the other player is inside 12, so the second explosion takes it as the
        // opponent.
        other.x = 11;
        client.field_1724.hurt(new class_1282("explosion"), null, 2);
        client.tick();
        assertEquals(List.of("first_half"), music(client));
    }

    @Test
    void damageWithNoAttackerNearAMobYouHitStartsMusic() {
        client.field_1724.attack(spawn(client, class_1299.ZOMBIE, 5), 2);
        client.tick();
        // Fall damage has no attacker, yet the zombie hit 5 blocks away is enough to start the
        // music.
        client.field_1724.hurt(new class_1282("fall"), null, 2);
        client.tick();
        assertEquals(List.of("first_half"), music(client));
    }
}
