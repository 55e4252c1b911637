// Stand-in for Minecraft's action result: pass lets the game go on, fail cancels.
package net.minecraft;

public enum class_1269 {
    field_5811, FAIL
}
