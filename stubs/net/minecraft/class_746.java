// Stand-in for Minecraft's ClientPlayerEntity, 1.8 blocks tall.
package net.minecraft;

public class class_746 {
    public double x, y, z, lastX, lastY, lastZ;

    public class_746(double x, double y, double z) {
        this.x = lastX = x;
        this.y = lastY = y;
        this.z = lastZ = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Fixed here; Minecraft's height changes with pose, such as sneaking.
     */
    public float method_17682() {
        return 1.8F;
    }

    public class_243 method_30950(float delta) {
        return new class_243(lastX + (x - lastX) * delta, lastY + (y - lastY) * delta, lastZ + (z - lastZ) * delta);
    }
}
