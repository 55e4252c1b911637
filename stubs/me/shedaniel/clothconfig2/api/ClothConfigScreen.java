// Stand-in for Cloth Config's screen, without drawing: its categories can be read and edited, then saved.
package me.shedaniel.clothconfig2.api;

public class ClothConfigScreen extends net.minecraft.class_437 {
    public final java.util.List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(java.util.List<ConfigCategory> categories, Runnable savingRunnable) {
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Refused (false) while an entry lies outside its range; else hands each value on and runs the saving runnable. */
    public boolean save() {
        for (ConfigCategory category : categories)
            for (ConfigEntry<?> entry : category.entries())
                if (!entry.inRange()) return false;
        for (ConfigCategory category : categories)
            category.entries().forEach(ConfigEntry::save);
        savingRunnable.run();
        return true;
    }
}
