// Stand-in for Minecraft's server class, the target of the mod's example mixin; mixins are not applied here.
package net.minecraft.server;

public class MinecraftServer {
}
