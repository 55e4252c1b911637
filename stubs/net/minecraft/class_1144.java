// Stand-in for Minecraft's sound manager. A sound plays only when a loaded pack's sounds.json defines
// its event and that pack holds the sound file; nothing is heard, but what plays and how loud is kept.
package net.minecraft;

public class class_1144 {
    private final java.util.List<class_1113> playing = new java.util.ArrayList<>();
    private final class_3300 resources;

    public class_1144(class_3300 resources) {
        this.resources = resources;
    }

    /**
     * Reads sounds.json from the packs on every call, while Minecraft loads sound definitions when
     * resources reload.
     */
    public void method_4873(class_1113 sound) {
        class_2960 event = sound.getSound().id();
        try {
            for (class_3298 pack : resources.method_14489(class_2960.method_60655(event.namespace(), "sounds.json"))) {
                try (java.io.Reader reader = new java.io.InputStreamReader(pack.open("assets/" + event.namespace() + "/sounds.json"))) {
                    com.google.gson.JsonObject definition = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject()
                            .getAsJsonObject(event.path());
                    if (definition == null) continue;
                    for (com.google.gson.JsonElement entry : definition.getAsJsonArray("sounds")) {
                        String name = entry.isJsonObject() ? entry.getAsJsonObject().get("name").getAsString() : entry.getAsString();
                        String[] parts = name.split(":", 2);
                        java.io.InputStream file = pack.open("assets/" + parts[0] + "/sounds/" + parts[1] + ".ogg");
                        if (file != null) {
                            file.close();
                            playing.add(sound);
                            return;
                        }
                    }
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            System.err.println("Unable to read sounds for " + event + ": " + e);
        }
        System.err.println("Unable to play unknown soundEvent: " + event);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public java.util.List<class_1113> playing() {
        return new java.util.ArrayList<>(playing);
    }

    /** Ticks each playing ticking sound and drops those that marked themselves done. */
    public void tick() {
        for (class_1113 sound : playing()) {
            if (sound instanceof class_1101 ticking) {
                ticking.method_16896();
                if (ticking.isDone()) playing.remove(sound);
            }
        }
    }
}
