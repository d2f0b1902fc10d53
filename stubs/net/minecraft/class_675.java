// Stand-in for Minecraft's EndRodParticle.
package net.minecraft;

public class class_675 {
    public static class class_676 {
        public class_676(class_4002 sprites) {
        }
    }
}
