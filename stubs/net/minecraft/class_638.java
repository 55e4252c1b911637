// Stand-in for Minecraft's client world: the entities the client knows of.
package net.minecraft;

public class class_638 extends class_1937 {
    private final java.util.List<class_1297> entities = new java.util.ArrayList<>();

    public class_638() {
        super(true);
    }

    public <T extends class_1297> T spawn(T entity) {
        entities.add(entity);
        return entity;
    }

    public void remove(class_1297 entity) {
        entities.remove(entity);
    }

    /**
     * Gives a copy here, unlike the game, which iterates its live entity lookup.
     */
    public Iterable<class_1297> method_18112() {
        return new java.util.ArrayList<>(entities);
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities)
            if (entity.method_5628() == id) return entity;
        return null;
    }

    public java.util.List<class_1657> method_18456() {
        java.util.List<class_1657> players = new java.util.ArrayList<>();
        for (class_1297 entity : entities)
            if (entity instanceof class_1657 player) players.add(player);
        return players;
    }
}
