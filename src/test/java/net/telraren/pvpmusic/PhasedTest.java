/*
 * Checks phased battle music: a first half that gives way to a second half at low health, and a
 * single track when phasing is off or a resource pack brings its own sounds.json. It also checks
 * the end sounds chosen by a battle's length. Config changes live in the shared singleton and stay
 * set for later tests unless a test puts them back. battle() starts a player battle by hitting a
 * newly spawned player and ticking once.
 */
package net.telraren.pvpmusic;

import static net.telraren.pvpmusic.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PhasedTest {
    @TempDir
    static Path gameDir;
    static class_310 client;

    @BeforeAll
    static void startGame() {
        client = start(gameDir);
    }

    @BeforeEach
    void freshWorld() {
        newWorld(client);
    }

    private static void battle() {
        client.field_1724.attack(spawn(client, class_1299.field_6097, 2), 1);
        client.tick();
    }

    @Test
    void atLowHealthTheSecondHalfTakesOverOnTheBeatWithNoFadeIn() {
        client.field_1724.hurt(new class_1282("player"), spawn(client, class_1299.field_6097, 2), 12);
        client.tick();
        // With the tick above, 374 ticks still play the first half, and the next tick brings the
        // second, so the swap waits rather than coming with the damage.
        for (int tick = 1; tick < 374; tick++)
            client.tick();
        assertEquals(List.of("first_half"), music(client));
        client.tick();
        assertEquals(List.of("second_half"), music(client));
        client.tick();
        // 0.5 is the full default volume, so the second half starts with no fade-in.
        assertEquals(0.5F, volume(client), 0.01F);
    }

    @Test
    void singleTrackMusicWhenPhasedMusicIsOffOrAResourcePackHasItsOwnSounds() throws Exception {
        PvpmusicConfig.getInstance().phasedMusicMode = PvpmusicConfig.PhasedMusicMode.NO;
        battle();
        assertEquals(List.of("battle_music"), music(client));

        newWorld(client);
        PvpmusicConfig.getInstance().phasedMusicMode = PvpmusicConfig.PhasedMusicMode.AUTO;
        // A pack in the game folder with its own pvpmusic sounds.json, here empty, makes AUTO mode
        // fall back to the single track.
        Path sounds = gameDir.resolve("resourcepacks/music/assets/pvpmusic/sounds.json");
        Files.createDirectories(sounds.getParent());
        Files.writeString(sounds, "{}");
        try {
            battle();
            assertEquals(List.of("battle_music"), music(client));
        } finally {
            // Deleted in finally, so later tests get the mod's own sounds again.
            Files.delete(sounds);
        }
    }

    /** A battle of the given length whose target then dies: what plays once its music has faded out. */
    private static List<String> endOfABattle(long millis) throws Exception {
        newWorld(client);
        class_1657 other = spawn(client, class_1299.field_6097, 2);
        client.field_1724.attack(other, 1);
        client.tick();
        Thread.sleep(millis);
        other.hurt(new class_1282("player"), client.field_1724, 20);
        run(client, 0.6);
        return music(client);
    }

    @Test
    void theEndSoundFollowsTheBattlesLengthAndGivesWayToANewBattle() throws Exception {
        PvpmusicConfig config = PvpmusicConfig.getInstance();
        // With thresholds of 0 and 1 second, a 0 ms battle gets no end sound, 1100 ms gets the
        // short one and 2100 ms gets the long one.
        config.shortEndThresholdSeconds = 0;
        config.longEndThresholdSeconds = 1;
        config.fadeOutSeconds = 4;
        config.deathFadeoutMultiplier = 1000;
        assertEquals(List.of(), endOfABattle(0));
        assertEquals(List.of("short_end"), endOfABattle(1100));
        assertEquals(List.of("long_end"), endOfABattle(2100));
        // A new battle plays only the first half, so the long end sound has given way.
        battle();
        assertEquals(List.of("first_half"), music(client));

        config.phasedMusicMode = PvpmusicConfig.PhasedMusicMode.NO;
        // With phasing off, no end sound plays, even for a battle long enough for the short one.
        assertEquals(List.of(), endOfABattle(1100));
        config.phasedMusicMode = PvpmusicConfig.PhasedMusicMode.AUTO;
    }
}
