// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider):
// a buffer per render layer. Immediate records the vertices drawn through it (there are no pixels).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: every vertex drawn through it, with its layer, position and colour, in order. */
    class class_4598 implements class_4597 {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588() {
                @Override
                public class_4588 method_22912(float x, float y, float z) {
                    vertices.add(new Vertex(layer, x, y, z));
                    return this;
                }

                @Override
                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    vertices.get(vertices.size() - 1).color = alpha << 24 | red << 16 | green << 8 | blue;
                    return this;
                }

                @Override
                public class_4588 method_22913(float u, float v) {
                    // Texture, overlay, light and normal are discarded here; Minecraft's buffers
                    // store every element.
                    return this;
                }

                @Override
                public class_4588 method_60796(int u, int v) {
                    return this;
                }

                @Override
                public class_4588 method_22921(int u, int v) {
                    return this;
                }

                @Override
                public class_4588 method_22914(float x, float y, float z) {
                    return this;
                }
            };
        }

        /** Draws what is buffered: the vertices stay recorded, nothing is uploaded. */
        public void method_22993() {
        }

        public static final class Vertex {
            public final class_1921 layer;
            public final float x;
            public final float y;
            public final float z;
            public int color = 0xFFFFFFFF;

            Vertex(class_1921 layer, float x, float y, float z) {
                this.layer = layer;
                this.x = x;
                this.y = y;
                this.z = z;
            }
        }
    }
}
