// Stand-in for Minecraft's damage source, known by its message id.
package net.minecraft;

public record class_1282(String method_5525) {
}
