package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FloatingBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_776;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for FloatingBlockEntity. Renders the block with custom scale.
 */
@Environment(EnvType.CLIENT)
public class FloatingBlockRenderer extends GeoEntityRenderer<FloatingBlockEntity> {

    public FloatingBlockRenderer(class_5617.class_5618 ctx) {
        super(ctx, new FloatingBlockModel());
    }

    /**
     * This overrides the whole entity render, so no GeckoLib model is drawn; only the block state
     * appears.
     */
    @Override
    public void method_3936(FloatingBlockEntity entity, float entityYaw, float partialTick, class_4587 poseStack,
            class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();

        // Get scale from entity
        float scale = entity.getScale();
        // The scale comes first, so the half-block centering shift below is scaled with it.
        poseStack.method_22905(scale, scale, scale);
        // Center the block
        poseStack.method_22904(-0.5, 0.0, -0.5);

        class_2680 blockState = entity.getBlockState();
        class_776 blockRenderer = class_310.method_1551().method_1541();

        // Entity render layer for the block state
        class_4588 vertexConsumer = bufferSource
                .getBuffer(class_4696.method_29359(blockState));

        // Get the baked model for the block state
        var model = blockRenderer.method_3349(blockState);

        // Render
        blockRenderer.method_3350().method_3374(
                entity.method_37908(),
                model,
                blockState,
                entity.method_24515(),
                poseStack,
                vertexConsumer,
                false,
                class_5819.method_43047(),
                blockState.method_26190(entity.method_24515()),
                class_4608.field_21444);

        poseStack.method_22909();
    }
}
