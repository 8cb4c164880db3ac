// Stand-in for Minecraft's Identifier: a namespaced id such as minecraft:ambient.cave.
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier withDefaultNamespace(String path) {
        // Path characters go unchecked here; Minecraft throws on invalid ones.
        return new Identifier("minecraft", path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
