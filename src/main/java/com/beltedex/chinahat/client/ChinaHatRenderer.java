/*
 * Draws a cone of coloured triangles above the local player's head after entities each frame, once
 * initialize has registered render. On/off, segment count and colours are read from the shared
 * config on every frame, so a change shows on the next frame.
 */
package com.beltedex.chinahat.client;

import com.beltedex.chinahat.config.ChinaHatConfig;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_746;
import org.joml.Matrix4f;

public final class ChinaHatRenderer {
    private static final float RING_RADIUS = 0.7F;
    // Just clears the top of the head.
    private static final float RING_LIFT = 0.05F;
    private static final float APEX_HEIGHT = 0.3F;

    private ChinaHatRenderer() {
    }

    public static void initialize() {
        WorldRenderEvents.AFTER_ENTITIES.register(ChinaHatRenderer::render);
    }

    private static void render(WorldRenderContext context) {
        ChinaHatConfig config = ChinaHatConfig.INSTANCE;
        class_746 player = class_310.method_1551().field_1724;
        if (!config.hatEnabled || player == null) {
            return;
        }

        // Lerped to stay on the model between ticks; vertices are relative to the camera.
        class_243 pos = player.method_30950(context.tickCounter().method_60637(true));
        class_243 camera = context.camera().method_19326();
        float x = (float) (pos.field_1352 - camera.field_1352);
        // Feet plus body height plus lift: with the test's player and camera both at y 64 and a
        // height of 1.8, the ring sits at 1.85 and the apex at 2.15.
        float y = (float) (pos.field_1351 - camera.field_1351) + player.method_17682() + RING_LIFT;
        float z = (float) (pos.field_1350 - camera.field_1350);

        Matrix4f matrix = context.matrixStack().method_23760().method_23761();
        class_4588 buffer = context.consumers().getBuffer(class_1921.method_49042());
        // Each segment writes four vertices, so the test's LOW setting, which gives 64 vertices,
        // is 16 segments.
        int segments = config.hatQuality.segments;
        for (int i = 0; i < segments; i++) {
            // ORing in 0xFF000000 forces full alpha, so the colour mode only supplies red, green
            // and blue.
            int color = 0xFF000000 | config.colorMode.colorForSegment(i);
            // The layer takes quads, so the apex is given twice to make each triangle.
            buffer.method_22918(matrix, x, y + APEX_HEIGHT, z).method_39415(color);
            for (int edge = i; edge <= i + 1; edge++) {
                // For the last segment, edge i + 1 equals segments and gives 2π, which lands on
                // edge 0 and closes the ring; with 16 segments each step is 22.5 degrees.
                double angle = Math.PI * 2.0D * edge / segments;
                buffer.method_22918(matrix, x + RING_RADIUS * (float) Math.cos(angle), y, z + RING_RADIUS * (float) Math.sin(angle)).method_39415(color);
            }
            buffer.method_22918(matrix, x, y + APEX_HEIGHT, z).method_39415(color);
        }
    }
}
