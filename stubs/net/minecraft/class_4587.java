// Stand-in for Minecraft's MatrixStack (net.minecraft.client.util.math.MatrixStack): a stack of
// position matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new class_4665(new Matrix4f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().matrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.getLast().matrix.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.getLast().matrix.rotate(rotation);
    }

    public void method_22903() {
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().matrix)));
    }

    public void method_22909() {
        stack.removeLast();
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    /** Whether only the base entry is left, i.e. every push was popped. */
    public boolean method_22911() {
        return stack.size() == 1;
    }

    /** Entry. */
    public static final class class_4665 {
        /**
         * Holds only a position matrix; Minecraft's entry also carries a normal matrix, which
         * scaling and rotation update.
         */
        private final Matrix4f matrix;

        private class_4665(Matrix4f matrix) {
            this.matrix = matrix;
        }

        public Matrix4f method_23761() {
            return matrix;
        }
    }
}
