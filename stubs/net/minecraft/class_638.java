// Stand-in for Minecraft's ClientWorld: keeps the particles added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public record Particle(class_2394 effect, double x, double y, double z) {
    }

    public final List<Particle> particles = new ArrayList<>();

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(effect, x, y, z));
    }
}
