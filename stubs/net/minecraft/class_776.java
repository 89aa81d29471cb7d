// Stand-in for Minecraft's BlockRenderManager (net.minecraft.client.render.block.BlockRenderManager).
package net.minecraft;

public class class_776 {
    private final class_778 modelRenderer = new class_778();

    public class_1087 method_3349(class_2680 state) {
        return new class_1087(!state.method_26215());
    }

    public class_778 method_3350() {
        return modelRenderer;
    }

    /** Draws the block as an entity part would be: its model in its layer at the matrices' origin. */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_1087 model = method_3349(state);
        // Any non-air state draws as a white unit cube here; Minecraft draws the state's own
        // model.
        if (model.cube()) {
            class_778.drawBox(matrices.method_23760().method_23761(), vertexConsumers.getBuffer(class_4696.method_29359(state)),
                    0, 0, 0, 1, 1, 1, 0xFFFFFFFF, light, overlay);
        }
    }
}
