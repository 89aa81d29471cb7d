// Stand-in for Minecraft's ItemRenderer (net.minecraft.client.render.item.ItemRenderer).
package net.minecraft;

import org.joml.Matrix4f;

public class class_918 {
    /** Draws the stack as one square of its item texture, a block wide, centred on the origin. */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        // Ignores mode, world and seed, which the game's renderer uses.
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        class_4588 buffer = vertexConsumers.getBuffer(new class_1921("item", class_2960.method_60655(id.method_12836(), "item/" + id.method_12832())));
        Matrix4f matrix = matrices.method_23760().method_23761();
        float[][] corners = {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}};
        for (float[] corner : corners) {
            buffer.method_22918(matrix, corner[0], corner[1], 0).method_1336(255, 255, 255, 255)
                    .method_22913(corner[0] + 0.5F, 0.5F - corner[1]).method_22922(overlay).method_60803(light).method_22914(0, 0, 1);
        }
    }
}
