/*
 * Tests the mod by calling its listeners directly: tick() runs every end-of-tick listener, and
 * frame() runs every after-entities listener with a fixed camera and tick delta. The config
 * INSTANCE, the client singleton and the event lists are static and outlive a test. Because of
 * that, each test first reloads defaults, clears the lists, puts a player at 10, 64, -5 in a fresh
 * world and registers the client listeners again.
 */
package com.beltedex.chinahat;

import static com.beltedex.chinahat.config.ChinaHatConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltedex.chinahat.client.ChinaHatClient;
import com.beltedex.chinahat.client.ModMenuIntegration;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChinaHatTest {
    // Tests run in target/.
    private static final Path FILE = Path.of("config", "vxv-china-hat.json");
    private final class_310 client = class_310.method_1551();

    @BeforeEach
    void startClient() throws Exception {
        // Defaults through load() itself, no file, and no other client's listeners.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{}");
        load();
        // Deleting the file lets the first test check that mod start writes it.
        Files.delete(FILE);
        // Without clearing, each setup would add another copy of every listener and the star
        // counts would grow.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        WorldRenderEvents.AFTER_ENTITIES.listeners.clear();
        client.field_1724 = new class_746(10, 64, -5);
        client.field_1687 = new class_638();
        new ChinaHatClient().onInitializeClient();
    }

    @Test
    void modStartRegistersTheStarAndWritesDefaults() throws Exception {
        new ChinaHatMod().onInitialize();
        assertSame(ChinaHatMod.STAR_PARTICLE, class_7923.field_41180.method_10223(class_2960.method_60655("vxv_china_hat", "star")));
        assertTrue(Files.readString(FILE).contains("\"colorMode\": \"RED_BLUE\""));
    }

    @Test
    void clientStartRegistersTheStarFactory() {
        assertInstanceOf(class_675.class_676.class, ParticleFactoryRegistry.getInstance().factories.get(ChinaHatMod.STAR_PARTICLE).create(null));
    }

    @Test
    void starsComeEveryIntervalAroundThePlayerWhileOn() {
        INSTANCE.starDensity = StarDensity.MEDIUM;
        INSTANCE.starRadius = StarRadius.CLOSE;
        var stars = client.field_1687.particles;
        // With MEDIUM density, ten ticks give exactly two stars.
        tick(10);
        assertEquals(2, stars.size());
        for (class_638.Particle star : stars) {
            assertSame(ChinaHatMod.STAR_PARTICLE, star.effect());
            double distance = Math.hypot(star.x() - 10, star.z() + 5);
            // CLOSE keeps each star 0.35 to 0.65 blocks from the player's vertical axis, and its
            // height between 0.15 above the feet and 0.7 over the top of the 1.8-tall player.
            assertTrue(distance >= 0.35 && distance <= 0.65);
            assertTrue(star.y() >= 64 + 0.15 && star.y() <= 64 + 1.8 + 0.7);
        }

        INSTANCE.starsEnabled = false;
        tick(10);
        INSTANCE.starsEnabled = true;
        client.field_1724 = null;
        // Ten ticks with stars off and ten with no player must add none, so the count stays at
        // two.
        tick(10);
        assertEquals(2, stars.size());
    }

    @Test
    void hatDrawsColouredTrianglesOverTheHeadWhileOn() {
        INSTANCE.hatQuality = HatQuality.LOW;
        // Halfway through the frame the player is at x 9, before the camera.
        client.field_1724.lastX = 8;
        // At delta 0.5 the lerp gives x 9, equal to the camera's x. The z of -5 against the
        // camera's -9 gives 4, which the apex checks expect.
        class_4588 buffer = frame();
        assertEquals(16 * 4, buffer.vertices.size());
        for (int i = 0; i < buffer.colors.size(); i++) {
            // i / 4 is the segment index, so red and blue alternate by segment, each with full
            // alpha.
            assertEquals(i / 4 % 2 == 0 ? 0xFFFF3030 : 0xFF2F6BFF, buffer.colors.get(i));
        }
        var apex = buffer.vertices.get(0);
        // The apex is written first and fourth in each segment.
        assertEquals(apex, buffer.vertices.get(3));
        assertEquals(0, apex.x, 1e-4);
        assertEquals(4, apex.z, 1e-4);
        // The apex is at 1.85 + 0.3 = 2.15 relative to the camera, above the 1.85 ring.
        assertTrue(apex.y > 1.8F && apex.y > buffer.vertices.get(1).y);

        INSTANCE.hatEnabled = false;
        assertTrue(frame().vertices.isEmpty());
    }

    @Test
    void configScreenCyclesRelabelsAndSavesBackToParent() throws Exception {
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(parent));
        var buttons = client.field_1755.method_25396();
        // Seven presses take the colour from the default Red + Blue to White, and one more wraps
        // back, so the cycle has eight modes.
        for (int i = 0; i < 7; i++) {
            buttons.get(1).method_25306();
        }
        assertEquals("Hat Color: White", buttons.get(1).method_25369().getString());
        // Button 6 saves the config and returns to the parent.
        buttons.get(6).method_25306();
        assertSame(parent, client.field_1755);
        assertTrue(Files.readString(FILE).contains("\"colorMode\": \"WHITE\""));

        buttons.get(1).method_25306();
        assertEquals("Hat Color: Red + Blue", buttons.get(1).method_25369().getString());
    }

    @Test
    void configFileKeepsSavedValuesAndFallsBack() throws Exception {
        INSTANCE.colorMode = ColorMode.GOLD;
        save();
        INSTANCE.colorMode = ColorMode.RED;
        load();
        assertEquals(ColorMode.GOLD, INSTANCE.colorMode);

        // Absent keys keep their defaults, and an unknown enum name such as HUGE falls back to
        // NORMAL.
        Files.writeString(FILE, "{\"starsEnabled\": false, \"starRadius\": \"HUGE\"}");
        load();
        assertFalse(INSTANCE.starsEnabled);
        assertEquals(ColorMode.RED_BLUE, INSTANCE.colorMode);
        assertEquals(StarRadius.NORMAL, INSTANCE.starRadius);

        Object current = INSTANCE;
        // An empty file leaves the same config object in place.
        Files.writeString(FILE, "");
        load();
        assertSame(current, INSTANCE);

        // Malformed JSON resets to defaults, so starsEnabled comes back true, and the file is not
        // rewritten.
        Files.writeString(FILE, "{broken");
        load();
        assertTrue(INSTANCE.starsEnabled);
        assertEquals("{broken", Files.readString(FILE));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        }
    }

    private static class_4588 frame() {
        class_4588 buffer = new class_4588();
        // Only the debug-quads layer has a buffer; any other layer gets null.
        WorldRenderContext context = new WorldRenderContext(new class_4587(), () -> new class_243(9, 64, -9), ignoreFreeze -> 0.5F,
                layer -> layer == class_1921.method_49042() ? buffer : null);
        WorldRenderEvents.AFTER_ENTITIES.listeners.forEach(listener -> listener.afterEntities(context));
        return buffer;
    }
}
