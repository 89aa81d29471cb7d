// Stand-in for Minecraft's RenderLayer (net.minecraft.client.render.RenderLayer): a named way of
// drawing, with its texture.
package net.minecraft;

/**
 * Layers here carry only a name and a texture and compare by value; Minecraft's also set a shader,
 * vertex format and render state.
 */
public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_23592(class_2960 texture, boolean translucent) {
        return new class_1921(translucent ? "beacon_beam_translucent" : "beacon_beam", texture);
    }

    public static class_1921 method_42600(class_2960 texture) {
        return new class_1921("entity_translucent_emissive", texture);
    }

    @Override
    public String toString() {
        return name + " " + texture;
    }
}
