/*
 * Draws GolemBuildEntity as a golem built and then blown apart from single blocks, driven by the
 * entity's build phase and animation progress. actuallyRender, which never calls the superclass,
 * skips re-render passes and centres the build. It hands off to renderBuildingGolem below phase 6
 * and to renderExplodingGolem from phase 6 on. Each part is a block of the entity's state, except
 * the head, a fixed block's default state; each part has its own push and pop so offsets never
 * carry over.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.GolemBuildEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for GolemBuildEntity.
 * Renders the golem being built (and exploding) from block states.
 */
@Environment(EnvType.CLIENT)
public class GolemBuildRenderer extends GeoEntityRenderer<GolemBuildEntity> {
    public GolemBuildRenderer(class_5617.class_5618 context) {
        super(context, new GolemBuildModel());
    }

    @Override
    public void actuallyRender(class_4587 poseStack, GolemBuildEntity animatable, BakedGeoModel model,
            @Nullable class_1921 renderType, class_4597 bufferSource,
            @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
            int colour) {
        if (!isReRender && bufferSource != null) {
            class_776 blockRenderManager = class_310.method_1551().method_1541();
            class_2680 blockState = animatable.getBlockState();
            int phase = animatable.getBuildPhase();
            float progress = animatable.getAnimationProgress();

            // Nothing left to draw near the end of the explosion phase
            if (phase >= 6 && progress > 0.9f) {
                // Returning before the push below keeps the pose stack balanced. Since drawing
                // stops once progress passes 0.9, the explosion is only seen up to
                // explosionProgress 0.5.
                return;
            }

            poseStack.method_22903();
            // Center the build on the entity
            poseStack.method_22904(-0.5, 0, -0.5);

            if (phase >= 6) {
                // Maps progress 0.8 to 1.0 onto 0 to 1 and clamps the result. Progress 0.85 gives
                // 0.25, and any progress at or below 0.8 gives 0, so the parts start out from
                // their assembled places.
                float explosionProgress = (progress - 0.8f) / 0.2f;
                explosionProgress = Math.max(0, Math.min(1, explosionProgress));
                renderExplodingGolem(poseStack, blockRenderManager, blockState, bufferSource, packedLight,
                        explosionProgress);
            } else {
                renderBuildingGolem(poseStack, blockRenderManager, blockState, bufferSource, packedLight, phase,
                        progress);
            }

            poseStack.method_22909();
        }
    }

    /**
     * Draws every part whose phase has been reached, so phase 5 shows the whole golem at rest and
     * phase 0 or below shows nothing. Only the current phase's part moves, eased in from an offset
     * that shrinks to zero as its slice of progress runs from 0 to 1. Earlier parts sit at their
     * final spots.
     */
    private void renderBuildingGolem(class_4587 poseStack, class_776 brm,
            class_2680 state, class_4597 bufferSource, int light, int phase, float progress) {
        // Synchronized with animation phases
        // Phase 1: Legs, Phase 2: Body, Phase 3: Arms, Phase 4: Carved Pumpkin

        float phaseProgress; // Progress within the current phase (0 to 1)
        float easedProgress; // Eased progress (quadratic or cubic ease out)
        if (phase >= 1) {
            poseStack.method_22903();
            // 6.67 is roughly 1/0.15, so the legs finish near progress 0.15. At progress 0.075,
            // phaseProgress is about 0.5 and the ease gives 0.75, so the legs sit 0.75 blocks
            // above their place.
            if (phase == 1) {
                // legs: drop in from above
                phaseProgress = Math.min(1.0f, progress * 6.67f);
                easedProgress = 1.0f - (float) Math.pow(1.0f - phaseProgress, 2.0);
                float yOffset = (1.0f - easedProgress) * 3.0f;
                poseStack.method_46416(0, yOffset, 0);
            }
            brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
            poseStack.method_22909();
        }
        if (phase >= 2) {
            poseStack.method_22903();
            // The body sits one block above the legs, and its drop offset is added on top of that.
            poseStack.method_46416(0, 1, 0);
            if (phase == 2) {
                // body: starts 0.1875, ends 0.375
                phaseProgress = (progress - 0.1875f) / 0.1875f;
                phaseProgress = Math.max(0, Math.min(1, phaseProgress));
                // Quadratic ease out: progress 0.28125 gives phaseProgress 0.5 and eased 0.75, so
                // the body is still 0.75 blocks above its place.
                easedProgress = 1.0f - (float) Math.pow(1.0f - phaseProgress, 2.0);
                float yOffset = (1.0f - easedProgress) * 3.0f;
                poseStack.method_46416(0, yOffset, 0);
            }
            brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
            poseStack.method_22909();
        }
        if (phase >= 3) {
            // Arm Left (-1, 1, 0)
            poseStack.method_22903();
            poseStack.method_46416(-1, 1, 0);
            if (phase == 3) {
                // arms: starts 0.375, ends 0.5625
                phaseProgress = (progress - 0.375f) / 0.1875f;
                phaseProgress = Math.max(0, Math.min(1, phaseProgress));
                // Cubic ease out moves faster at first: phaseProgress 0.5 gives 0.875, leaving the
                // left arm 0.25 blocks further left than its place at x -1.
                easedProgress = 1.0f - (float) Math.pow(1.0f - phaseProgress, 3.0);
                float xOffset = (1.0f - easedProgress) * -2.0f;
                poseStack.method_46416(xOffset, 0, 0);
            }
            brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
            poseStack.method_22909();

            // Arm Right (1, 1, 0)
            poseStack.method_22903();
            poseStack.method_46416(1, 1, 0);
            // The right arm repeats the left arm's timing with the sign flipped, so both close in
            // on the body from 2 blocks out at the same rate.
            if (phase == 3) {
                phaseProgress = (progress - 0.375f) / 0.1875f;
                phaseProgress = Math.max(0, Math.min(1, phaseProgress));
                easedProgress = 1.0f - (float) Math.pow(1.0f - phaseProgress, 3.0);
                float xOffset = (1.0f - easedProgress) * 2.0f;
                poseStack.method_46416(xOffset, 0, 0);
            }
            brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
            poseStack.method_22909();
        }
        if (phase >= 4) {
            // Pumpkin (0, 2, 0)
            poseStack.method_22903();
            poseStack.method_46416(0, 2, 0);
            if (phase == 4) {
                // pumpkin: starts 0.5625, ends 0.75
                phaseProgress = (progress - 0.5625f) / 0.1875f;
                phaseProgress = Math.max(0, Math.min(1, phaseProgress));
                easedProgress = 1.0f - (float) Math.pow(1.0f - phaseProgress, 2.0);
                // Falling pumpkin
                float yOffset = (1.0f - easedProgress) * 4.0f;
                float rotY = (1.0f - easedProgress) * 720.0f; // Quick spin while falling

                // Moving to the block's centre before the turn and back after makes the spin run
                // around the middle of the block, not its corner. The 720 degrees at the start
                // unwind two full turns while the block falls from 4 blocks up.
                poseStack.method_22904(0.5, yOffset, 0.5);
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotY));
                poseStack.method_22904(-0.5, 0, -0.5);
            }
            // Uses a fixed block's default state rather than the entity's block state, so the head
            // looks the same whatever block the golem is built from.
            brm.method_3353(class_2246.field_10147.method_9564(), poseStack, bufferSource, light,
                    class_4608.field_21444);
            poseStack.method_22909();
        }
    }

    /**
     * Each part scales from 1 down to 0.5 and moves further out as explosionProgress rises. At 0.5
     * the legs are 1.5 blocks down, each arm is 1.5 blocks further out and the head is 2 blocks
     * higher.
     */
    private void renderExplodingGolem(class_4587 poseStack, class_776 brm,
            class_2680 state, class_4597 bufferSource, int light, float explosionProgress) {
        // Split into 5 parts flying apart with rotation

        float shrink = 1.0f - explosionProgress * 0.5f;

        float alpha = 1.0f - explosionProgress;

        // Legs: fly DOWN
        poseStack.method_22903();
        poseStack.method_46416(0, -explosionProgress * 3.0f, 0);
        // Scale comes after translate and rotate, so each block shrinks toward its own local
        // origin corner rather than its centre.
        poseStack.method_22905(shrink, shrink, shrink);
        brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
        poseStack.method_22909();

        // Body: fly FORWARD (Z-) and spin about X
        poseStack.method_22903();
        poseStack.method_46416(0, 1 + explosionProgress * 2.0f, -explosionProgress * 2.0f);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(explosionProgress * 90.0f));
        poseStack.method_22905(shrink, shrink, shrink);
        brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
        poseStack.method_22909();

        // Arms: fly Right/Left and spin around Z
        poseStack.method_22903();
        poseStack.method_46416(-1 - explosionProgress * 3.0f, 1 + explosionProgress, 0);
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(explosionProgress * 180.0f));
        poseStack.method_22905(shrink, shrink, shrink);
        brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
        poseStack.method_22909();

        poseStack.method_22903();
        poseStack.method_46416(1 + explosionProgress * 3.0f, 1 + explosionProgress, 0);
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-explosionProgress * 180.0f));
        poseStack.method_22905(shrink, shrink, shrink);
        brm.method_3353(state, poseStack, bufferSource, light, class_4608.field_21444);
        poseStack.method_22909();

        // Pumpkin: fly UP/BACK and complex spin
        poseStack.method_22903();
        poseStack.method_46416(0, 2 + explosionProgress * 4.0f, explosionProgress);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(explosionProgress * 720.0f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(explosionProgress * 180.0f));
        poseStack.method_22905(shrink, shrink, shrink);
        brm.method_3353(class_2246.field_10147.method_9564(), poseStack, bufferSource, light,
                class_4608.field_21444);
        poseStack.method_22909();
    }

    @Override
    public class_2960 getTextureLocation(GolemBuildEntity animatable) {
        return this.model.getTextureResource(animatable);
    }
}
