// Stand-in for Minecraft's EntityRenderDispatcher (net.minecraft.client.render.entity.EntityRenderDispatcher):
// the renderer of each entity type, and the path that draws an entity's shadow and then the entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    private static final class_1921 SHADOW = new class_1921("entity_shadow", class_2960.method_60656("textures/misc/shadow.png"));

    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private Quaternionf rotation = new Quaternionf();

    /** Makes a renderer for each entity type registered with one. */
    public class_898() {
        class_5617.class_5618 context = new class_5617.class_5618(this);
        EntityRendererRegistry.factories().forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    /** Faces billboards the camera's way for the frame being drawn. */
    public void configure(class_4184 camera) {
        rotation = camera.method_23767();
    }

    public Quaternionf method_24197() {
        return rotation;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) renderers.get(entity.method_5864());
    }

    /** Draws the entity at (x, y, z) from the camera: its shadow, when it casts one, then its renderer. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        if (renderer.field_4673 > 0 && !entity.method_5767()) {
            // Opacity is fixed at 1 here; the game fades the shadow with distance from the camera
            // and lays it on the blocks below.
            method_23166(matrices, vertexConsumers, entity, 1.0F, tickDelta, entity.method_37908(), renderer.field_4673);
        }
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    /** A dark square of the radius on the ground under the entity, as dark as the opacity. */
    private static void method_23166(class_4587 matrices, class_4597 vertexConsumers, class_1297 entity, float opacity,
            float tickDelta, class_4538 world, float radius) {
        class_4588 buffer = vertexConsumers.getBuffer(SHADOW);
        Matrix4f matrix = matrices.method_23760().method_23761();
        float[][] corners = {{-radius, -radius}, {-radius, radius}, {radius, radius}, {radius, -radius}};
        for (float[] corner : corners) {
            buffer.method_22918(matrix, corner[0], 0.01F, corner[1]).method_1336(0, 0, 0, (int) (opacity * 128))
                    .method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(0xF000F0).method_22914(0, 1, 0);
        }
    }
}
