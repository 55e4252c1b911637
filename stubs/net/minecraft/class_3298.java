// Stand-in for Minecraft's resource: one pack's copy of a file; other files of the same pack can be opened beside it.
package net.minecraft;

public record class_3298(String pack) {
    /** Opens a file of this resource's pack, or gives null when the pack lacks it. */
    public java.io.InputStream open(String path) {
        try {
            return new java.net.URL(pack + path).openStream();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
