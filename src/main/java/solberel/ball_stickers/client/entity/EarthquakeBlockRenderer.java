/*
 * Client-side renderer that draws an EarthquakeBlockEntity as the block state it carries.
 * actuallyRender is overridden without calling super, so the EarthquakeBlockModel given to the
 * base class is never drawn.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.EarthquakeBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the entity's synced block in place of the GeckoLib model, centred on the entity like the
 * other block renderers.
 */
@Environment(EnvType.CLIENT)
public class EarthquakeBlockRenderer extends GeoEntityRenderer<EarthquakeBlockEntity> {

    public EarthquakeBlockRenderer(class_5617.class_5618 context) {
        super(context, new EarthquakeBlockModel());
    }

    @Override
    public void actuallyRender(class_4587 poseStack, EarthquakeBlockEntity animatable, BakedGeoModel model,
            @Nullable class_1921 renderType, class_4597 bufferSource,
            @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
            int colour) {
        // Skipped on re-render passes, so the block is drawn only once, and when no buffer source
        // is supplied to draw into.
        if (!isReRender && bufferSource != null) {
            poseStack.method_22903();
            // Block models span 0 to 1 from their corner. Shifting half a block on x and z centres
            // the block on the entity, with its bottom at the entity's position.
            poseStack.method_22904(-0.5, 0, -0.5);
            class_310.method_1551().method_1541().method_3353(animatable.getBlockState(), poseStack, bufferSource,
                    packedLight, class_4608.field_21444);
            poseStack.method_22909();
        }
    }
}
