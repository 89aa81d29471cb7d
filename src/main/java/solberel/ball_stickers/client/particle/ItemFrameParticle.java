/*
 * A client-side particle that draws an item stack through the item renderer, not through the
 * vertex consumer it is given. It falls under a constant pull, tumbles while in the air, then
 * settles and stops moving. method_3070 moves, damps and spins it each call until it settles, then
 * sets isOnGround. method_3074 reads isOnGround to choose between a camera-facing, spinning pose
 * and a pose fixed at groundRotation. method_3074 builds its own matrix stack from the
 * interpolated position relative to the camera, and grows the item in over the first tenth of its
 * life. The Factory always uses one fixed item, while create takes any stack.
 */
package solberel.ball_stickers.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class ItemFrameParticle extends class_703 {

    private final class_1799 itemStack;
    /**
     * Set to (draw − 0.5) × 0.30. A draw of 0.9 gives 0.12, so each airborne call adds 2.4 degrees
     * to rotation.
     */
    private final float rotationSpeed;
    private float rotation;
    private final float baseScale;
    /**
     * Set in method_3070 and never cleared here. Once true, motion updates stop and method_3074
     * uses the grounded pose.
     */
    private boolean isOnGround = false;
    private float groundRotation;

    protected ItemFrameParticle(class_638 world, double x, double y, double z,
                                 double velocityX, double velocityY, double velocityZ,
                                 class_1799 itemStack) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);

        this.itemStack = itemStack;
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;

        this.field_3844 = 0.04f;
        this.field_3847 = 60 + this.field_3840.method_43048(30);

        this.rotationSpeed = (this.field_3840.method_43057() - 0.5f) * 0.30f;
        this.rotation = this.field_3840.method_43057() * 360f;
        this.groundRotation = this.field_3840.method_43057() * 360f;
        // 0.25 plus 0.10 times a draw; a draw of 0.5 gives a scale of 0.30.
        this.baseScale = 0.25f + this.field_3840.method_43057() * 0.10f;
        this.field_3862 = true;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17831;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        if (!isOnGround) {
            // field_3844 (0.04) is subtracted before the move and the 0.98 damping comes after it,
            // so each step uses the undamped velocity.
            this.field_3869 -= this.field_3844;
            this.method_3069(this.field_3852, this.field_3869, this.field_3850);

            this.field_3852 *= 0.98;
            this.field_3869 *= 0.98;
            this.field_3850 *= 0.98;

            // method_3074 subtracts this same 20 × rotationSpeed to rebuild the previous angle for
            // interpolation.
            rotation += rotationSpeed * 20f;

            // The particle settles when field_3845 is set after the move, or when vertical speed
            // drops below 0.001 after the fifth call. The count guard stops a near-zero starting
            // vertical speed from settling it at once. Zeroing all three speeds keeps it from
            // creeping.
            if (this.field_3845 || (Math.abs(this.field_3869) < 0.001 && this.field_3866 > 5)) {
                isOnGround = true;
                this.field_3852 = 0;
                this.field_3869 = 0;
                this.field_3850 = 0;
            }
        }
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        // An empty stack draws nothing.
        if (itemStack.method_7960()) return;

        class_310 client = class_310.method_1551();
        class_918 itemRenderer = client.method_1480();

        // Interpolates by tickDelta from the coordinates saved at the top of method_3070 to the
        // current ones. Subtracting the camera position then makes the translation
        // camera-relative.
        double lerpX = class_3532.method_16436(tickDelta, this.field_3858, this.field_3874);
        double lerpY = class_3532.method_16436(tickDelta, this.field_3838, this.field_3854);
        double lerpZ = class_3532.method_16436(tickDelta, this.field_3856, this.field_3871);

        double camX = camera.method_19326().field_1352;
        double camY = camera.method_19326().field_1351;
        double camZ = camera.method_19326().field_1350;

        float x = (float) (lerpX - camX);
        float y = (float) (lerpY - camY);
        float z = (float) (lerpZ - camZ);

        float lifeProgress = (float) this.field_3866 / (float) this.field_3847;
        float alpha = 1.0f - (lifeProgress * lifeProgress);

        float scale = baseScale;
        // Scale rises linearly over the first 10% of life. At a progress of 0.05 it is half of
        // baseScale; from 0.1 on it is the full baseScale.
        if (lifeProgress < 0.1f) {
            scale *= (lifeProgress / 0.1f);
        }

        // A new matrix stack is built on each draw, so no transform carries over between particles
        // or frames.
        class_4587 matrices = new class_4587();
        matrices.method_22903();

        matrices.method_46416(x, y, z);

        if (isOnGround) {
            // Turns the item by −90° and then by groundRotation, which was drawn once in the
            // constructor, so settled items do not all face the same way.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-90f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(groundRotation));
        } else {
            // Matches the camera's rotation, flips by 180°, and then applies the spin interpolated
            // between last call's angle (rotation − 20 × rotationSpeed) and the current one.
            matrices.method_22907(camera.method_23767());
            matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));

            float lerpRotation = class_3532.method_16439(tickDelta,
                rotation - rotationSpeed * 20f,
                rotation);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(lerpRotation));
        }

        matrices.method_22905(scale, scale, scale);

        class_4597.class_4598 immediate = client.method_22940().method_23000();

        // A constant light value built from 15 and 15, so brightness does not depend on where the
        // particle is.
        int light = class_765.method_23687(15, 15);

        itemRenderer.method_23178(
            itemStack,
            class_811.field_4317,
            light,
            class_4608.field_21444,
            matrices,
            immediate,
            this.field_3851,
            0
        );

        // Called on the immediate source before the stack is popped, so whatever method_23178
        // queued there is handled within this draw call.
        immediate.method_22993();

        matrices.method_22909();
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        public Factory(class_4002 spriteProvider) {}

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double velocityX, double velocityY, double velocityZ) {
            // Every particle from this factory gets a new stack of class_1802.field_8477.
            return new ItemFrameParticle(world, x, y, z, velocityX, velocityY, velocityZ,
                new class_1799(class_1802.field_8477));
        }
    }

    /**
     * Lets callers choose the stack, which the Factory cannot do. The reference is stored as
     * given.
     */
    public static ItemFrameParticle create(class_638 world, double x, double y, double z,
                                           double velocityX, double velocityY, double velocityZ,
                                           class_1799 itemStack) {
        return new ItemFrameParticle(world, x, y, z, velocityX, velocityY, velocityZ, itemStack);
    }
}
