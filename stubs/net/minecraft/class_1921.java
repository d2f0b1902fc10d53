// Stand-in for Minecraft's RenderLayer.
package net.minecraft;

public class class_1921 {
    private static final class_1921 DEBUG_QUADS = new class_1921();

    public static class_1921 method_49042() {
        // Bare shared object, unlike Minecraft's configured layer.
        return DEBUG_QUADS;
    }
}
