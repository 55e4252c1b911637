// Stand-in for Minecraft's resource manager: the classpath (the mod and the game) and each folder in <game directory>/resourcepacks.
package net.minecraft;

public class class_3300 {
    public java.util.List<class_3298> method_14489(class_2960 id) throws java.io.IOException {
        String path = "assets/" + id.namespace() + "/" + id.path();
        java.util.List<class_3298> found = new java.util.ArrayList<>();
        java.util.Enumeration<java.net.URL> urls = class_3300.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            String url = urls.nextElement().toString();
            found.add(new class_3298(url.substring(0, url.length() - path.length())));
        }
        // Reads all folder packs, sorted by name, and no zips; the game uses enabled packs in
        // their chosen order.
        java.io.File[] packs = net.fabricmc.loader.api.FabricLoader.getInstance().getGameDir()
                .resolve("resourcepacks").toFile().listFiles(java.io.File::isDirectory);
        if (packs != null) {
            java.util.Arrays.sort(packs);
            for (java.io.File pack : packs)
                if (new java.io.File(pack, path).isFile()) found.add(new class_3298(pack.toURI().toString()));
        }
        return found;
    }
}
