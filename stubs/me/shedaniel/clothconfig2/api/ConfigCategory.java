// Stand-in for Cloth Config's category: a name and its entries in order.
package me.shedaniel.clothconfig2.api;

public record ConfigCategory(net.minecraft.class_2561 name, java.util.List<ConfigEntry<?>> entries) {
    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
