/*
 * Draws a FallingSwordEntity as an item stack rather than GeckoLib geometry. preRender shrinks the
 * pose; then actuallyRender, which never calls the superclass, picks a stack by sword type. It
 * turns the stack for one of three states (laying flat, stuck or falling) and passes it to the
 * game's item renderer. The rotations and offsets are pushed and popped inside actuallyRender, so
 * only the 0.8 scale stays on the pose.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FallingSwordEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for FallingSwordEntity.
 * Renders a sword item stack chosen by the entity's sword type.
 */
@Environment(EnvType.CLIENT)
public class FallingSwordRenderer extends GeoEntityRenderer<FallingSwordEntity> {

    // Pre-created item stacks, indexed by sword type
    private static final class_1799[] SWORD_STACKS = {
            new class_1799(class_1802.field_8091), // 0
            new class_1799(class_1802.field_8371), // 1
            new class_1799(class_1802.field_8845), // 2
            new class_1799(class_1802.field_8845), // 3
            new class_1799(class_1802.field_8802), // 4
            new class_1799(class_1802.field_22022) // 5
    };

    public FallingSwordRenderer(class_5617.class_5618 context) {
        super(context, new FallingSwordModel());
    }

    @Override
    public void preRender(class_4587 poseStack, FallingSwordEntity animatable, BakedGeoModel model,
            @Nullable class_4597 bufferSource, @Nullable class_4588 buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // Scale down the sword entity
        poseStack.method_22905(0.8f, 0.8f, 0.8f);
        // The 0.8 factor goes onto the pose stack before the superclass call, so it is already in
        // place for the rest of this render, including the item drawn in actuallyRender.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                packedOverlay, colour);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, FallingSwordEntity animatable, BakedGeoModel model,
            @Nullable class_1921 renderType, class_4597 bufferSource,
            @Nullable class_4588 buffer, boolean isReRender, float partialTick,
            int packedLight, int packedOverlay, int colour) {
        // Render the sword item
        if (!isReRender && bufferSource != null) {
            int swordType = animatable.getSwordType();
            // The modulo keeps a non-negative type inside the six entries: type 7 gives index 1.
            // The stacks are created once and reused every frame.
            class_1799 swordStack = SWORD_STACKS[swordType % SWORD_STACKS.length];

            // This push is matched by the pop after the item is drawn, so the per-state rotations
            // never reach later rendering.
            poseStack.method_22903();

            // Get rotation values from entity
            float rotX = animatable.getRotationX();
            float rotY = animatable.getRotationY();
            float rotZ = animatable.getRotationZ();

            // Apply rotation
            if (animatable.isLayingFlat()) {
                // Lay flat on its side
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotY));
                // Because this shift comes after both rotations, the -0.1 moves along the rotated
                // frame, not along world Z.
                poseStack.method_22904(0.0, 0.0, -0.1);
            } else if (animatable.isStuck()) {
                // Lodged at the entity's stored rotation
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0f + rotX));
                // The rotations apply X, then Y, then Z. For nonzero angles, changing this order
                // changes the final pose.
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotY));
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(rotZ));

                // Render at stored depth
                float depth = animatable.getStuckDepth();
                // Because this translation comes after the three rotations, it moves the sword
                // along its own tilted Y axis, so the stored depth sinks it along its length at
                // any angle.
                poseStack.method_46416(0.0f, depth, 0.0f);
            } else {
                // Normal falling sword
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0f));
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotY));
            }

            // Render the item stack
            class_310.method_1551().method_1480().method_23178(
                    swordStack,
                    class_811.field_4319,
                    packedLight,
                    class_4608.field_21444,
                    poseStack,
                    bufferSource,
                    animatable.method_37908(),
                    0);

            poseStack.method_22909();
        }
    }

    @Override
    public class_2960 getTextureLocation(FallingSwordEntity animatable) {
        // Returns the model's texture, although the drawing above takes its look from the item
        // stack.
        return this.model.getTextureResource(animatable);
    }
}
