/*
 * Mixin targeting class_1309 that extends class_1297 only to declare the matching constructor. It
 * adds no fields, methods or injections.
 */
package net.telraren.pvpmusic.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1309.class)
public abstract class TotemPopMixin extends class_1297 {
    public TotemPopMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
