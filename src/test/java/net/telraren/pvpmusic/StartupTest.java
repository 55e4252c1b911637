/*
 * Runs the mod's entrypoints by hand against a temporary game folder. One test checks the main
 * entrypoint's sound registration, and that each class named in fabric.mod.json and in the mixin
 * config loads. The other checks how the client entrypoint and load() handle the config file. Only
 * the game folder property is set; the game itself is not started here.
 */
package net.telraren.pvpmusic;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void useGameDir() {
        System.setProperty("fabric.gameDir", gameDir.toString());
    }

    private static JsonObject resource(String name) throws Exception {
        return JsonParser.parseString(new String(StartupTest.class.getResourceAsStream("/" + name).readAllBytes()))
                .getAsJsonObject();
    }

    @Test
    void mainEntrypointRegistersTheFiveSoundsAndEveryNamedClassLoads() throws Exception {
        // Runs every main entrypoint; the registry is then read in its iteration order, which must
        // match the five ids in this order.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        List<String> ids = new ArrayList<>();
        for (class_3414 sound : class_7923.field_41172)
            ids.add(class_7923.field_41172.method_10221(sound).toString());
        assertEquals(List.of("pvpmusic:first_half", "pvpmusic:second_half", "pvpmusic:short_end",
                "pvpmusic:long_end", "pvpmusic:battle_music"), ids);

        // Class.forName throws, failing the test, if any named class cannot be loaded.
        for (Map.Entry<String, JsonElement> key : resource("fabric.mod.json").getAsJsonObject("entrypoints").entrySet())
            for (JsonElement name : key.getValue().getAsJsonArray())
                Class.forName(name.getAsString());
        JsonObject mixins = resource("pvpmusic.mixins.json");
        for (JsonElement name : mixins.getAsJsonArray("mixins"))
            Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
    }

    @Test
    void clientEntrypointWritesTheDefaultsThenLoadsTheFileAndKeepsAllOnOneThatDoesNotParse() throws Exception {
        Path file = gameDir.resolve("config/pvpmusic.json");
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        // The client entrypoint writes the defaults to the file, and 60 seconds is the default
        // fade-out.
        assertEquals(60, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("fadeOutSeconds").getAsInt());

        Files.writeString(file, "{\"fadeOutSeconds\": ");
        // A truncated file does not parse, so load keeps the current values and leaves the file
        // untouched instead of rewriting it.
        PvpmusicConfig.load();
        assertEquals(60, PvpmusicConfig.getInstance().fadeOutSeconds);
        assertEquals("{\"fadeOutSeconds\": ", Files.readString(file));
        Files.writeString(file, ""); // as after an interrupted save
        PvpmusicConfig.load();
        // An empty file is handled the same way and keeps 60.
        assertEquals(60, PvpmusicConfig.getInstance().fadeOutSeconds);

        Files.writeString(file, "{\"fadeOutSeconds\": 5}");
        PvpmusicConfig.load();
        assertEquals(5, PvpmusicConfig.getInstance().fadeOutSeconds);
        // A file holding one key sets only that key; the volume stays at its default of 50.
        assertEquals(50, PvpmusicConfig.getInstance().pvpMusicVolume);
    }
}
