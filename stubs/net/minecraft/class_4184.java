// Stand-in for Minecraft's Camera (net.minecraft.client.render.Camera).
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    /** Puts the camera at the entity's eyes, turned by its yaw and then its pitch. */
    public void update(class_1297 focused) {
        pos = focused.method_33571();
        rotation.rotationYXZ((float) Math.toRadians(-focused.method_36454()), (float) Math.toRadians(focused.method_36455()), 0);
    }

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
