/*
 * Opens the mod's config screen through its modmenu entrypoint, edits entries found by their label
 * and saves. It then reads config/pvpmusic.json under the test's temporary game folder to see what
 * reached the file. The game starts once for the class, and the first test also opens the screen
 * with no world loaded, to check that the mob list is still built.
 */
package net.telraren.pvpmusic;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startGame() {
        Game.start(gameDir);
    }

    /** Opens the config screen as Mod Menu does. */
    private static ClothConfigScreen open() {
        // Takes the first modmenu entrypoint and creates its screen with a null parent.
        return (ClothConfigScreen) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> ConfigEntry<T> entry(ClothConfigScreen screen, String label) {
        // Searches every category in order and returns the first entry whose label text matches; a
        // missing label fails the test instead of giving null.
        for (ConfigCategory category : screen.categories)
            for (ConfigEntry<?> entry : category.entries())
                if (entry.label.getString().equals(label)) return (ConfigEntry<T>) entry;
        throw new AssertionError("No entry " + label);
    }

    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/pvpmusic.json"))).getAsJsonObject();
    }

    private static List<String> mobList(ClothConfigScreen screen) {
        // The mob toggles are the fifth category, at index 4.
        return screen.categories.get(4).entries().stream().map(entry -> entry.label.getString()).toList();
    }

    @Test
    void editedValuesReachTheFileOnSave() throws Exception {
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        client.field_1687 = null; // opened from the title screen, before any world is loaded
        List<String> beforeAnyWorld = mobList(open());
        // The world is put back before asserting, so a failure does not leave later tests without
        // it.
        client.field_1687 = world;
        assertTrue(beforeAnyWorld.contains("entity.minecraft.zombie"));

        ClothConfigScreen screen = open();
        assertEquals(List.of("General", "Phased Music", "Player Battles", "Mob Battles", "Mob List"),
                screen.categories.stream().map(category -> category.name().getString()).toList());
        assertEquals(List.of("entity.minecraft.bee", "entity.minecraft.wither", "entity.minecraft.zombie"), mobList(screen));

        entry(screen, "PvP Music Volume (%)").value = 70;
        entry(screen, "Phase 2 Health Threshold (%)").value = 25;
        entry(screen, "Phased Music Mode").value = PvpmusicConfig.PhasedMusicMode.NO;
        entry(screen, "entity.minecraft.zombie").value = false;
        entry(screen, "entity.minecraft.bee").value = true;
        // True means every value was in range and was handed on; the file is read back below.
        assertTrue(screen.save());

        JsonObject saved = saved();
        assertEquals(70, saved.get("pvpMusicVolume").getAsInt());
        // The slider holds a percentage but the file keeps a fraction, so 25 is saved as 0.25.
        assertEquals(0.25, saved.get("phase2HealthThreshold").getAsDouble());
        assertEquals("NO", saved.get("phasedMusicMode").getAsString());
        // Unticking zombie adds minecraft:zombie to the disabled list and ticking bee removes bee;
        // the check runs on the list's JSON text.
        String disabled = saved.get("disabledMobs").toString();
        assertTrue(disabled.contains("minecraft:zombie"));
        assertFalse(disabled.contains("minecraft:bee"));
    }

    @Test
    void aFadeOutTimeOutOfRangeIsRefusedAndNothingIsSaved() throws Exception {
        ClothConfigScreen screen = open();
        JsonObject before = saved();
        entry(screen, "PvP Music Volume (%)").value = 10;
        // 601 is past the field's allowed range, so save() refuses and not even the in-range
        // volume reaches the file.
        entry(screen, "Fade Out Time (Seconds)").value = 601;
        assertFalse(screen.save());
        assertEquals(before, saved());
    }
}
