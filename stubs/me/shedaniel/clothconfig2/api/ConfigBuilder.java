// Stand-in for Cloth Config's screen builder.
package me.shedaniel.clothconfig2.api;

public class ConfigBuilder {
    private final java.util.List<ConfigCategory> categories = new java.util.ArrayList<>();
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /**
     * Parent and title are both ignored here; Cloth Config keeps them for display and for closing.
     */
    public ConfigBuilder setParentScreen(net.minecraft.class_437 parent) {
        return this;
    }

    public ConfigBuilder setTitle(net.minecraft.class_2561 title) {
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(net.minecraft.class_2561 name) {
        for (ConfigCategory category : categories)
            if (category.name().equals(name)) return category;
        ConfigCategory category = new ConfigCategory(name, new java.util.ArrayList<>());
        categories.add(category);
        return category;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ClothConfigScreen build() {
        return new ClothConfigScreen(categories, savingRunnable);
    }
}
