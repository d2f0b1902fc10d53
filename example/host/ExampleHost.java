/*
 * Builds each entrypoint class named in fabric.mod.json, as the loader would, then drives the mod
 * through one shared client. It runs forty end-of-tick callbacks, one after-entities frame and the
 * config screen, pressing a button for each argument. After each stage it prints what the mod left
 * behind.
 */
package host;

import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.*;

// Plays Fabric, Minecraft and Mod Menu through the stand-ins. Arguments name buttons.
public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        ((ModInitializer) entrypoint("main")).onInitialize();
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
        ModMenuApi modMenu = (ModMenuApi) entrypoint("modmenu");

        // The renderer reads the player from this singleton and the stars land in its world, so
        // both are set before the first tick.
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(0, 64, 0);
        client.field_1687 = new class_638();
        for (int tick = 0; tick < 40; tick++) {
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        }
        System.out.println("Stars around a player at 0, 64, 0:");
        client.field_1687.particles.forEach(star -> System.out.printf("  %.2f, %.2f, %.2f%n", star.x(), star.y(), star.z()));

        class_4588 buffer = new class_4588();
        // Tick delta 1 picks the current position, and every layer returns one buffer. With the
        // player at 0, 64, 0 the ring sits 0.15 below this camera, the apex 0.15 above it, and z
        // is 4.
        WorldRenderContext frame = new WorldRenderContext(new class_4587(), () -> new class_243(0, 66, -4), ignoreFreeze -> 1, layer -> buffer);
        WorldRenderEvents.AFTER_ENTITIES.listeners.forEach(listener -> listener.afterEntities(frame));
        System.out.println("Hat triangles (apex, ring, ring) from 0, 66, -4:");
        // Each segment adds four vertices (apex, two ring points, apex), so stepping by four
        // prints one triangle and the colour of its first vertex.
        for (int i = 0; i < buffer.vertices.size(); i += 4) {
            System.out.printf("  #%08X %s%s%s%n", buffer.colors.get(i), buffer.vertices.get(i), buffer.vertices.get(i + 1), buffer.vertices.get(i + 2));
        }

        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
        var buttons = client.field_1755.method_25396();
        for (String arg : args) {
            // Presses only the first button whose label starts with the argument; an argument
            // matching none presses nothing.
            buttons.stream().filter(button -> button.method_25369().getString().startsWith(arg)).findFirst()
                    .ifPresent(class_4185::method_25306);
        }
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        System.out.println("The config screen draws:\n  " + String.join("\n  ", context.lines));

        buttons.get(buttons.size() - 1).method_25306();
        System.out.println("Saved; back on the parent screen: " + (client.field_1755 == parent));
    }

    // As the loader does.
    private static Object entrypoint(String kind) throws Exception {
        // Takes the first class name listed for this kind under entrypoints and builds it through
        // its no-argument constructor; a missing file, kind or constructor ends in an exception.
        String name = JsonParser.parseReader(new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(kind).get(0).getAsString();
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }
}
