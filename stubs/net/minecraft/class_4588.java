// Stand-in for Minecraft's VertexConsumer: keeps vertices, moved by the matrix, and colours.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public final List<Vector3f> vertices = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(matrix.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    public class_4588 method_39415(int argb) {
        colors.add(argb);
        return this;
    }
}
