/*
 * Draws a FakeBlockEntity as plain block states instead of GeckoLib geometry. actuallyRender never
 * calls the superclass, so the baked model is not drawn. Only the entity's block state is drawn,
 * plus an optional second state on top, both at the entity's scale. Each draw sits in its own pose
 * push and pop, so its scale and offset end before the next draw.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FakeBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_776;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for FakeBlockEntity.
 * Renders the configured block state with the specified scale.
 * Supports overlay blocks (like grass with snow on top).
 */
@Environment(EnvType.CLIENT)
public class FakeBlockRenderer extends GeoEntityRenderer<FakeBlockEntity> {

    public FakeBlockRenderer(class_5617.class_5618 context) {
        super(context, new FakeBlockModel());
    }

    @Override
    public void actuallyRender(class_4587 poseStack, FakeBlockEntity animatable, BakedGeoModel model,
            @Nullable class_1921 renderType, class_4597 bufferSource,
            @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
            int colour) {
        // Only the first pass draws. Re-render passes and a null buffer source draw nothing, which
        // keeps the block from being emitted twice.
        if (!isReRender && bufferSource != null) {
            class_776 blockRenderManager = class_310.method_1551().method_1541();
            float scale = animatable.getScale();

            // Render base block
            class_2680 blockState = animatable.getBlockState();
            poseStack.method_22903();
            poseStack.method_22905(scale, scale, scale);
            // The offset comes after the scale, so it is in scaled units and keeps the block
            // centred on the entity: at scale 2 the block spans -1 to 1 on X and Z.
            poseStack.method_22904(-0.5, 0, -0.5);
            blockRenderManager.method_3353(blockState, poseStack, bufferSource,
                    packedLight, class_4608.field_21444);
            poseStack.method_22909();

            // Render overlay block if present
            if (animatable.hasOverlay()) {
                class_2680 overlayState = animatable.getOverlayBlockState();
                // The overlay needs both hasOverlay and a non-null state; if either fails, only
                // the base block is drawn.
                if (overlayState != null) {
                    poseStack.method_22903();
                    poseStack.method_22905(scale, scale, scale);
                    // Position overlay one block above base block
                    poseStack.method_22904(-0.5, 1.0, -0.5);
                    // A fixed packed light replaces packedLight, so the overlay ignores the light
                    // at the entity's position. The 1.0 lift is scaled too, which keeps the
                    // overlay right on top of the base block at any scale.
                    blockRenderManager.method_3353(overlayState, poseStack, bufferSource,
                            15728880, class_4608.field_21444); // Full brightness for overlay
                    poseStack.method_22909();
                }
            }
        }
    }

    @Override
    public class_2960 getTextureLocation(FakeBlockEntity animatable) {
        return this.model.getTextureResource(animatable);
    }
}
