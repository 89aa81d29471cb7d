/*
 * Draws an InfernoBlockEntity as ordinary block states instead of GeckoLib geometry.
 * actuallyRender picks one of two block states from isMagma() and draws it centred on the entity,
 * then draws a second, fully lit block one unit above when hasFire() is true.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.InfernoBlockEntity;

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

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class InfernoBlockRenderer extends GeoEntityRenderer<InfernoBlockEntity> {
    
    public InfernoBlockRenderer(class_5617.class_5618 context) {
        super(context, new InfernoBlockModel());
    }
    
    @Override
    public void actuallyRender(class_4587 poseStack, InfernoBlockEntity animatable, 
                              BakedGeoModel model, @Nullable class_1921 renderType, 
                              class_4597 bufferSource, @Nullable class_4588 buffer, 
                              boolean isReRender, float partialTick, int packedLight, 
                              int packedOverlay, int colour) {
        // Drawing only on the first pass keeps re-render passes from stacking a second copy of the
        // blocks; a null buffer source draws nothing.
        if (!isReRender && bufferSource != null) {
            class_776 blockRenderManager = class_310.method_1551().method_1541();
            class_2680 blockState;
            if (animatable.isMagma()) {
                blockState = class_2246.field_10092.method_9564();
            } else {
                blockState = class_2246.field_10381.method_9564();
            }
            
            poseStack.method_22903();
            // A block model spans 0 to 1 from its corner, so shifting x and z by -0.5 centres it
            // on the entity with its base at the entity's y; the push and pop around it keep the
            // shift out of later draws.
            poseStack.method_22904(-0.5, 0.0, -0.5);
            blockRenderManager.method_3353(
                blockState,
                poseStack,
                bufferSource,
                packedLight,
                class_4608.field_21444
            );
            poseStack.method_22909();
            
            if (animatable.hasFire()) {
                poseStack.method_22903();
                poseStack.method_22904(-0.5, 1.0, -0.5);
                // 15728880 equals 0xF000F0, the value MagicCircleRenderer uses as full brightness,
                // so this block ignores packedLight.
                blockRenderManager.method_3353(
                    class_2246.field_10036.method_9564(),
                    poseStack,
                    bufferSource,
                    15728880,
                    class_4608.field_21444
                );
                poseStack.method_22909();
            }
        }
    }
    
    @Override
    public class_2960 getTextureLocation(InfernoBlockEntity animatable) {
        // The texture comes from the InfernoBlockModel handed to the constructor.
        return model.getTextureResource(animatable);
    }
}
