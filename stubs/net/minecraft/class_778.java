// Stand-in for Minecraft's BlockModelRenderer (net.minecraft.client.render.block.BlockModelRenderer).
package net.minecraft;

import org.joml.Matrix4f;

public class class_778 {
    /** Draws the block's model at the origin of the matrices: its cube, or nothing. */
    public void method_3374(class_1922 world, class_1087 model, class_2680 state, class_2338 pos, class_4587 matrices,
            class_4588 vertexConsumer, boolean cull, class_5819 random, long seed, int overlay) {
        // Draws a plain full cube at full brightness, ignoring world light, cull, random and seed,
        // unlike Minecraft, which draws the model's quads.
        if (model.cube()) drawBox(matrices.method_23760().method_23761(), vertexConsumer, 0, 0, 0, 1, 1, 1, 0xFFFFFFFF, 0xF000F0, overlay);
    }

    /** The six faces of a box, four vertices each, in one colour. */
    public static void drawBox(Matrix4f matrix, class_4588 buffer, float x1, float y1, float z1, float x2, float y2, float z2,
            int color, int light, int overlay) {
        float[][] faces = {
                {x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, 0, -1, 0}, {x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1, 0, 1, 0},
                {x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1, 0, 0, -1}, {x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2, 0, 0, 1},
                {x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, -1, 0, 0}, {x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2, 1, 0, 0}};
        for (float[] f : faces) {
            for (int i = 0; i < 4; i++) {
                buffer.method_22918(matrix, f[i * 3], f[i * 3 + 1], f[i * 3 + 2])
                        .method_1336(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, color >>> 24)
                        .method_22913(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0).method_22922(overlay).method_60803(light)
                        .method_22914(f[12], f[13], f[14]);
            }
        }
    }
}
