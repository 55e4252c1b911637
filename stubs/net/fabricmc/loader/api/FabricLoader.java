// Stand-in for Fabric Loader: the game and config folders, and the entrypoints that fabric.mod.json files name.
package net.fabricmc.loader.api;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The system property fabric.gameDir, else the working directory. */
    public java.nio.file.Path getGameDir() {
        return java.nio.file.Paths.get(System.getProperty("fabric.gameDir", "."));
    }

    public java.nio.file.Path getConfigDir() {
        java.nio.file.Path dir = getGameDir().resolve("config");
        dir.toFile().mkdirs();
        return dir;
    }

    /** Creates, in order, the classes that every fabric.mod.json on the classpath names under key. */
    public <T> java.util.List<T> getEntrypoints(String key, Class<T> type) {
        java.util.List<T> entrypoints = new java.util.ArrayList<>();
        try {
            java.util.Enumeration<java.net.URL> mods = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (java.io.Reader reader = new java.io.InputStreamReader(mods.nextElement().openStream())) {
                    com.google.gson.JsonObject all = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject()
                            .getAsJsonObject("entrypoints");
                    if (all == null || !all.has(key)) continue;
                    for (com.google.gson.JsonElement entry : all.getAsJsonArray(key)) {
                        entrypoints.add(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
