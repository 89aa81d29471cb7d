// Stand-in for Minecraft's ModelTransformationMode (net.minecraft.client.render.model.json.ModelTransformationMode):
// the two modes the mod draws items in.
package net.minecraft;

public enum class_811 {
    /** On the ground. */
    field_4317,
    /** Fixed, as in an item frame. */
    field_4319
}
