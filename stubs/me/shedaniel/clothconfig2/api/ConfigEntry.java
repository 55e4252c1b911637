// Stand-in for Cloth Config's entry builders and the entries they build, in one class: build() gives
// the entry itself. A user edits its value; an int value must lie within min and max to be saved.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntry<T> {
    public final class_2561 label;
    public T value;
    private Integer min, max;
    private java.util.function.Consumer<T> saveConsumer = value -> {};

    public ConfigEntry(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561 tooltip) {
        return this;
    }

    public ConfigEntry<T> setEnumNameProvider(java.util.function.Function<Enum, class_2561> nameProvider) {
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(java.util.function.Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(int max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    boolean inRange() {
        return !(value instanceof Integer number) || (min == null || number >= min) && (max == null || number <= max);
    }

    void save() {
        saveConsumer.accept(value);
    }
}
