/*
 * Checks the battle music's volume over time. The game starts once with a 1-second fade-in, a
 * 2-second fade-out and a 50% music volume, and each test gets a fresh world. Real sleeps sit
 * between ticks because the volume follows elapsed time since the last combat.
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

class FadeTest {
    @TempDir
    static Path gameDir;
    static class_310 client;

    @BeforeAll
    static void startGame() {
        client = start(gameDir);
        PvpmusicConfig config = PvpmusicConfig.getInstance();
        config.fadeInSeconds = 1;
        config.fadeOutSeconds = 2;
        config.pvpMusicVolume = 50;
    }

    @BeforeEach
    void freshWorld() {
        newWorld(client);
    }

    @Test
    void volumeFollowsFadeInFadeOutSinceTheLastCombatAndThePercentage() throws Exception {
        class_1657 other = spawn(client, class_1299.field_6097, 2);
        client.field_1724.attack(other, 1);
        client.tick();
        Thread.sleep(500);
        client.tick();
        // After 500 ms: fade-in 0.5 of 1 second, fade-out 1 − 0.5/2 = 0.75, volume 0.5; the
        // tolerance allows for sleep timing.
        assertEquals(0.5F * 0.75F * 0.5F, volume(client), 0.04F);

        client.field_1724.attack(other, 1);
        client.tick();
        Thread.sleep(1000);
        client.tick();
        // A full fade-in gives 1.0, and 1 second since the renewed attack gives 1 − 1/2 = 0.5.
        assertEquals(1.0F * 0.5F * 0.5F, volume(client), 0.04F);

        // This puts the last combat 2.2 seconds back, past the 2-second fade-out, so the sound has
        // ended.
        run(client, 1.2);
        assertEquals(List.of(), music(client));
    }

    @Test
    void theTargetsDeathOrYoursFadesFaster() throws Exception {
        class_1657 other = spawn(client, class_1299.field_6097, 2);
        client.field_1724.attack(other, 1);
        run(client, 0.2);
        other.hurt(new class_1282("player"), client.field_1724, 20);
        // The 0.8 seconds here are well short of the 2-second fade-out, so only a faster fade
        // after a death ends the music in time.
        run(client, 0.8);
        assertEquals(List.of(), music(client));

        newWorld(client);
        client.field_1724.attack(spawn(client, class_1299.field_6097, 2), 1);
        run(client, 0.2);
        client.field_1724.hurt(new class_1282("fall"), null, 20);
        run(client, 0.8);
        assertEquals(List.of(), music(client));
    }
}
