// Stand-in for Minecraft's RenderLayers (net.minecraft.client.render.RenderLayers).
package net.minecraft;

public final class class_4696 {
    /** The layer a block is drawn in, with the block's own texture. */
    public static class_1921 method_29359(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return new class_1921("block", class_2960.method_60655(id.method_12836(), "block/" + id.method_12832()));
    }
}
