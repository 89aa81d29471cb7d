// Stand-in for Minecraft's BillboardParticle (net.minecraft.client.particle.BillboardParticle): a
// square that faces the camera.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class class_3940 extends class_703 {
    /**
     * This stub starts every billboard at 0.2, where Minecraft gives each new billboard a random
     * size.
     */
    protected float field_17867 = 0.2F;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }

    /** A square of half-width getSize at the interpolated position, turned to the camera, in the particle's colour. */
    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        float x = (float) (class_3532.method_16436(tickDelta, field_3858, field_3874) - cam.field_1352);
        float y = (float) (class_3532.method_16436(tickDelta, field_3838, field_3854) - cam.field_1351);
        float z = (float) (class_3532.method_16436(tickDelta, field_3856, field_3871) - cam.field_1350);
        Quaternionf rotation = new Quaternionf(camera.method_23767()).rotateZ(class_3532.method_16439(tickDelta, field_3857, field_3839));
        float size = method_18132(tickDelta);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (float[] corner : corners) {
            Vector3f p = new Vector3f(corner[0], corner[1], 0).rotate(rotation).mul(size).add(x, y, z);
            // The whole 0–1 texture square and full brightness are used here, where Minecraft uses
            // the sprite's own UV bounds and the particle's brightness at its position.
            vertexConsumer.method_22912(p.x, p.y, p.z).method_22913(corner[0] > 0 ? 1 : 0, corner[1] > 0 ? 0 : 1)
                    .method_1336((int) (field_3861 * 255), (int) (field_3842 * 255), (int) (field_3859 * 255), (int) (field_3841 * 255))
                    .method_60803(0xF000F0);
        }
    }
}
