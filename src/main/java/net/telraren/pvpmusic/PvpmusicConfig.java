/*
 * Keeps the mod's settings in one static PvpmusicConfig object that Gson reads from and writes to
 * pvpmusic.json in the Fabric config directory, and builds a Cloth Config screen to edit them.
 * load either replaces that object with the parsed file or creates the file from defaults. save
 * writes the object back out. The screen starts from the field values of the object it is called
 * on. When the user saves, each entry's save consumer writes its value back into that object, and
 * the builder's saving runnable then calls save. Mob toggles work by adding and removing registry
 * id strings in disabledMobs.
 */
package net.telraren.pvpmusic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class PvpmusicConfig {
    /**
     * Starts as an all-defaults object. load assigns a new object here, so a reference taken from
     * getInstance before load keeps the old values.
     */
    private static PvpmusicConfig INSTANCE = new PvpmusicConfig();
    /**
     * Gson's default settings serialize every non-static field, so the file also holds settings
     * that have no screen entry.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class initializes, so the config directory must already be known to
     * the loader by then.
     */
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "pvpmusic.json");

    // PvP Settings
    public int fadeOutSeconds = 60;
    public int fadeInSeconds = 0;
    /**
     * Whole percent. The screen slider keeps it within 0 to 100, but a value read from the file is
     * not limited.
     */
    public int pvpMusicVolume = 50;
    public int deathFadeoutMultiplier = 250; // Percentage (250% means 2.5x faster)

    // Mob Settings
    public boolean mobBattleEnabled = true;
    public int mobFadeOutSeconds = 20;
    public int mobFadeInSeconds = 0;
    /**
     * Uses the same percentage scale as deathFadeoutMultiplier, so 400 means four times faster.
     * The screen allows 100 to 1000.
     */
    public int mobDeathFadeoutMultiplier = 400;
    /**
     * Holds registry id strings, and a mob is off when its id appears here. The screen's per-mob
     * defaults list the same six ids separately, so a change to one list needs the same change in
     * the other.
     */
    public List<String> disabledMobs = new ArrayList<>(Arrays.asList(
            "minecraft:silverfish",
            "minecraft:endermite",
            "minecraft:bee",
            "minecraft:panda",
            "minecraft:goat",
            "minecraft:ender_dragon"
    ));

    /**
     * Returns whatever object the most recent load installed.
     */
    public static PvpmusicConfig getInstance() {
        return INSTANCE;
    }

    /**
     * If the file is missing, the defaults are written out. A parse failure is only logged; the
     * current INSTANCE stays and the file is left alone. Gson keeps field initializer defaults for
     * keys absent from the file. Ranges enforced by the config screen do not apply to values read
     * here. An empty file counts as a parse failure.
     */
    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson returns null for empty input. requireNonNull turns that into an exception,
                // which the catch below handles, so INSTANCE is never set to null.
                INSTANCE = java.util.Objects.requireNonNull(GSON.fromJson(reader, PvpmusicConfig.class), "the file is empty");
                System.out.println("PvP Music config loaded from " + CONFIG_FILE);
            } catch (Exception e) {
                System.err.println("Failed to load PvP Music config: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // Writes the current INSTANCE, which holds the defaults unless it was replaced
            // earlier, so the next load finds the file.
            save();
        }
    }

    public static void save() {
        // Overwrites the whole file from INSTANCE. Errors are only logged, so callers such as the
        // screen's saving runnable get no failure signal.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(INSTANCE, writer);
            System.out.println("PvP Music config saved to " + CONFIG_FILE);
        } catch (Exception e) {
            System.err.println("Failed to save PvP Music config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each entry reads its starting value from this object's fields when the screen is built.
     * Nothing changes until the user saves, and then the save consumers run before save writes
     * INSTANCE.
     */
    public class_437 createConfigScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_30163("PvP Music Config"))
                .setSavingRunnable(PvpmusicConfig::save);

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        general.addEntry(entryBuilder.startIntSlider(
                class_2561.method_30163("PvP Music Volume (%)"),
                pvpMusicVolume, 0, 100
        )
        .setDefaultValue(50)
        .setTooltip(class_2561.method_30163("Volume percentage for PvP music (relative to Master Volume)"))
        .setSaveConsumer(newValue -> pvpMusicVolume = newValue)
        .build());

        // Phased Music Category
        ConfigCategory phasedMusic = builder.getOrCreateCategory(class_2561.method_30163("Phased Music"));

        phasedMusic.addEntry(entryBuilder.startEnumSelector(
                class_2561.method_30163("Phased Music Mode"),
                PhasedMusicMode.class,
                phasedMusicMode
        )
        .setDefaultValue(PhasedMusicMode.AUTO)
        .setEnumNameProvider(value -> {
            if (value == PhasedMusicMode.YES) return class_2561.method_30163("Yes (Always)");
            if (value == PhasedMusicMode.NO) return class_2561.method_30163("No (Never)");
            return class_2561.method_30163("Auto (Default)");
        })
        .setTooltip(class_2561.method_30163("Auto: Use Phased Music unless Resource Pack detected.\nYes: Always use Phased Music.\nNo: Never use Phased Music."))
        .setSaveConsumer(newValue -> phasedMusicMode = newValue)
        .build());

        // The field holds a fraction but the slider uses whole percent, so 0.4 shows as 40 and
        // saving 35 stores 0.35. The int cast truncates, so a file value of 0.405 shows as 40.
        phasedMusic.addEntry(entryBuilder.startIntSlider(
                class_2561.method_30163("Phase 2 Health Threshold (%)"),
                (int)(phase2HealthThreshold * 100), 1, 100
        )
        .setDefaultValue(40)
        .setTooltip(class_2561.method_30163("Health percentage to trigger Phase 2."))
        .setSaveConsumer(newValue -> phase2HealthThreshold = newValue / 100.0)
        .build());

        // Unlike the fade fields, this entry and the next set no minimum or maximum, so any int,
        // including a negative one, is accepted.
        phasedMusic.addEntry(entryBuilder.startIntField(
                class_2561.method_30163("Short End Threshold (Seconds)"),
                shortEndThresholdSeconds
        )
        .setDefaultValue(600)
        .setTooltip(class_2561.method_30163("Battle duration to trigger Short End."))
        .setSaveConsumer(newValue -> shortEndThresholdSeconds = newValue)
        .build());

        phasedMusic.addEntry(entryBuilder.startIntField(
                class_2561.method_30163("Long End Threshold (Seconds)"),
                longEndThresholdSeconds
        )
        .setDefaultValue(1200)
        .setTooltip(class_2561.method_30163("Battle duration to trigger Long End."))
        .setSaveConsumer(newValue -> longEndThresholdSeconds = newValue)
        .build());

        // Player Category
        ConfigCategory playerBattles = builder.getOrCreateCategory(class_2561.method_30163("Player Battles"));

        // The 0 to 600 limits apply to input on the screen only. load does not check them.
        playerBattles.addEntry(entryBuilder.startIntField(
                class_2561.method_30163("Fade Out Time (Seconds)"),
                fadeOutSeconds
        )
        .setDefaultValue(60)
        .setTooltip(class_2561.method_30163("Time in seconds for music to fade out after combat ends"))
        .setSaveConsumer(newValue -> fadeOutSeconds = newValue)
        .setMin(0)
        .setMax(600)
        .build());

        playerBattles.addEntry(entryBuilder.startIntField(
                class_2561.method_30163("Fade In Time (Seconds)"),
                fadeInSeconds
        )
        .setDefaultValue(0)
        .setTooltip(class_2561.method_30163("Time in seconds for music to fade in when combat starts"))
        .setSaveConsumer(newValue -> fadeInSeconds = newValue)
        .setMin(0)
        .setMax(600)
        .build());

        // With a 100 to 1000 range, the default 250 makes the death fade-out 2.5 times faster.
        playerBattles.addEntry(entryBuilder.startIntSlider(
                class_2561.method_30163("Death Fade Multiplier (%)"),
                deathFadeoutMultiplier, 100, 1000
        )
        .setDefaultValue(250)
        .setTooltip(class_2561.method_30163("Speed multiplier for fade out when dying (100% = normal speed, 200% = 2x faster)"))
        .setSaveConsumer(newValue -> deathFadeoutMultiplier = newValue)
        .build());

        // Mob Category
        ConfigCategory mobBattles = builder.getOrCreateCategory(class_2561.method_30163("Mob Battles"));

        mobBattles.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_30163("Enable Mob Battle Music"),
                mobBattleEnabled
        )
        .setDefaultValue(true)
        .setTooltip(class_2561.method_30163("If enabled, battle music will also play when fighting mobs (requires mutual damage)"))
        .setSaveConsumer(newValue -> mobBattleEnabled = newValue)
        .build());

        mobBattles.addEntry(entryBuilder.startIntField(
                class_2561.method_30163("Mob Fade Out Time (Seconds)"),
                mobFadeOutSeconds
        )
        .setDefaultValue(20)
        .setTooltip(class_2561.method_30163("Time in seconds for music to fade out after mob combat ends"))
        .setSaveConsumer(newValue -> mobFadeOutSeconds = newValue)
        .setMin(0)
        .setMax(600)
        .build());

        mobBattles.addEntry(entryBuilder.startIntField(
                class_2561.method_30163("Mob Fade In Time (Seconds)"),
                mobFadeInSeconds
        )
        .setDefaultValue(0)
        .setTooltip(class_2561.method_30163("Time in seconds for music to fade in when mob combat starts"))
        .setSaveConsumer(newValue -> mobFadeInSeconds = newValue)
        .setMin(0)
        .setMax(600)
        .build());

        mobBattles.addEntry(entryBuilder.startIntSlider(
                class_2561.method_30163("Mob Death Fade Multiplier (%)"),
                mobDeathFadeoutMultiplier, 100, 1000
        )
        .setDefaultValue(400)
        .setTooltip(class_2561.method_30163("Speed multiplier for fade out when dying to a mob"))
        .setSaveConsumer(newValue -> mobDeathFadeoutMultiplier = newValue)
        .build());

        // Mob List Category
        ConfigCategory mobList = builder.getOrCreateCategory(class_2561.method_30163("Mob List"));

        // Keeps only types whose instance created in the client's current world is a class_1309.
        // Types that throw on creation are left out of the list. With no world loaded, as on the
        // title screen, nothing can be created, so every type is listed.
        List<class_1299<?>> mobs = new ArrayList<>();
        // Runs once per registered entity type each time the screen is built. Outside the no-world
        // case, it creates one temporary entity per type.
        for (class_1299<?> type : class_7923.field_41177) {
            if (type == class_1299.field_6097) continue;
            if (class_310.method_1551().field_1687 == null) {
                mobs.add(type);
                continue;
            }
            
            // Check if it's a living entity by creating one in the client's current world
            try {
                // A null result fails the instanceof test below, so that type is neither listed
                // nor cleaned up.
                class_1297 entity = type.method_5883(class_310.method_1551().field_1687, class_3730.field_16462); 
                if (entity instanceof class_1309) {
                     mobs.add(type);
                }
                if (entity != null) {
                    entity.method_31472(); // Clean up
                }
            } catch (Exception e) {
                // Ignore entities that cannot be created
            }
        }
        
        // Compares the display names as plain strings, which is case-sensitive. Uppercase letters
        // sort before lowercase ones, so "Zombie" comes before "allay".
        mobs.sort((a, b) -> a.method_5897().getString().compareTo(b.method_5897().getString()));

        for (class_1299<?> type : mobs) {
            // Produces the namespaced id, such as "minecraft:bee", in the same form stored in
            // disabledMobs. A type shows as enabled when its id is absent from the list.
            String id = class_7923.field_41177.method_10221(type).toString();
            boolean isEnabled = !disabledMobs.contains(id);
            
            mobList.addEntry(entryBuilder.startBooleanToggle(
                    class_2561.method_43471(type.method_5882()),
                    isEnabled
            )
            .setDefaultValue(!Arrays.asList("minecraft:silverfish", "minecraft:endermite", "minecraft:bee", "minecraft:panda", "minecraft:goat", "minecraft:ender_dragon").contains(id))
            .setSaveConsumer(newValue -> {
                if (newValue) {
                    disabledMobs.remove(id);
                } else {
                    if (!disabledMobs.contains(id)) disabledMobs.add(id);
                }
            })
            .build());
        }

        // The returned screen goes back to parent when it is closed, as set by setParentScreen.
        return builder.build();
    }

    /**
     * Gson stores the mode by constant name, so renaming a constant changes what the file must
     * contain. The screen maps each constant to its label in the name provider above.
     */
    public enum PhasedMusicMode {
        YES,
        NO,
        AUTO
    }

    /**
     * Initialized along with the other field initializers, so a file without this key leaves it at
     * AUTO.
     */
    public PhasedMusicMode phasedMusicMode = PhasedMusicMode.AUTO;
        
    // --- Phased Music Settings ---
    
    public double phase1DurationSeconds = 74.667; 
    public double phase2DurationSeconds = 85.333;
    public int beatDivisor = 4;
    /**
     * A fraction of health from 0 to 1, shown on the screen as a whole percent.
     */
    public double phase2HealthThreshold = 0.4;
    public int shortEndThresholdSeconds = 600; // 10 minutes
    public int longEndThresholdSeconds = 1200; // 20 minutes
}
