/*
 * Draws a shadow pool through GeckoLib, using the ShadowPoolModel assets plus a flat dark disc
 * built from a 32-segment ring. preRender stretches the pose horizontally by the entity's current
 * radius. actuallyRender then draws the disc at unit radius, relying on that scaling, before
 * passing control to GeckoLib to draw the model. The disc's opacity follows the entity's expansion
 * progress, and its texture is the model's own, obtained through getTextureLocation.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.ShadowPoolEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the ShadowPool entity.
 * Draws the pool's model and a flat dark disc on the ground.
 */
@Environment(EnvType.CLIENT)
public class ShadowPoolRenderer extends GeoEntityRenderer<ShadowPoolEntity> {
    
    public ShadowPoolRenderer(class_5617.class_5618 context) {
        super(context, new ShadowPoolModel());
    }
    
    @Override
    public void preRender(class_4587 poseStack, ShadowPoolEntity animatable, 
                          BakedGeoModel model, @Nullable class_4597 bufferSource, 
                          @Nullable class_4588 buffer, boolean isReRender, 
                          float partialTick, int packedLight, int packedOverlay, int colour) {
        // Scale based on current radius for expansion/shrink animation
        float scale = animatable.getCurrentRadius();
        // Only X and Z are scaled. A radius of 3 makes the unit disc 3 blocks across in radius
        // while heights stay the same, and a radius of 0 flattens the pool to nothing.
        poseStack.method_22905(scale, 1.0f, scale);
        
        super.preRender(poseStack, animatable, model, bufferSource, buffer, 
                       isReRender, partialTick, packedLight, packedOverlay, colour);
    }
    
    @Override
    public void actuallyRender(class_4587 poseStack, ShadowPoolEntity animatable, 
                               BakedGeoModel model, @Nullable class_1921 renderType, 
                               class_4597 bufferSource, @Nullable class_4588 buffer, 
                               boolean isReRender, float partialTick, int packedLight, 
                               int packedOverlay, int colour) {
        // Draw the disc with opacity based on expansion/shrink progress
        if (!isReRender && bufferSource != null) {
            // The disc is drawn only on the first pass, not on re-renders, and only when a buffer
            // source exists to fetch its own buffer. This push is popped before
            // super.actuallyRender, so the lift below never shifts the model.
            poseStack.method_22903();
            
            // Slightly elevate above ground to avoid z-fighting
            poseStack.method_22904(0, 0.02, 0);
            
            // The matrix is read after the lift, so every disc vertex sits 0.02 above the entity's
            // origin.
            Matrix4f matrix = poseStack.method_23760().method_23761();
            // Uses the same texture as the model, so disc and model stay in sync if the model's
            // texture changes.
            class_4588 vertexConsumer = bufferSource.getBuffer(
                class_1921.method_23580(this.getTextureLocation(animatable))
            );
            
            // Draw the shadow puddle as a dark circle texture
            // Using a ring of quads for a circular dark area
            int segments = 32;
            float radius = 1.0f; // Will be scaled by radius
            float centerX = 0;
            float centerY = 0;
            float centerZ = 0;
            
            // Calculate fade based on expansion progress
            float alpha = animatable.getExpansionProgress();
            if (animatable.isShrinking()) {
                alpha = animatable.getExpansionProgress();
            }
            // Capped at 0.85. Progress 0.5 gives a vertex alpha of 127, and full progress gives
            // 216.
            alpha = Math.min(0.85f, alpha); // Max opacity
            
            // Black vertex color darkens the texture fully, leaving alpha to decide how much of
            // the ground shows through.
            int r = 0, g = 0, b = 0;
            int a = (int)(alpha * 255);
            
            // Small hole left at the center of the ring
            float innerRadius = 0.02f;
            
            // Each segment is one quad from the inner ring to the outer ring, written as inner
            // start, inner end, outer end, outer start. The last segment's angle2 is exactly 2π,
            // so the ring closes.
            for (int i = 0; i < segments; i++) {
                float angle1 = (float)(2 * Math.PI * i / segments);
                float angle2 = (float)(2 * Math.PI * (i + 1) / segments);
                
                float cos1 = class_3532.method_15362(angle1);
                float sin1 = class_3532.method_15374(angle1);
                float cos2 = class_3532.method_15362(angle2);
                float sin2 = class_3532.method_15374(angle2);
                
                float ox1 = cos1 * radius;
                float oz1 = sin1 * radius;
                float ox2 = cos2 * radius;
                float oz2 = sin2 * radius;
                // Texture coordinates follow position at half scale around the texture's center, u
                // = 0.5 + x * 0.5. The outer edge at radius 1 reaches the texture's inscribed
                // circle, and the inner edge at 0.02 maps to 0.01 from the center.
                float ix1 = cos1 * innerRadius;
                float iz1 = sin1 * innerRadius;
                float ix2 = cos2 * innerRadius;
                float iz2 = sin2 * innerRadius;
                
                // Inner vertices
                vertexConsumer.method_22918(matrix, ix1 + centerX, centerY, iz1 + centerZ)
                    .method_1336(r, g, b, a)
                    .method_22913(0.5f + cos1 * 0.01f, 0.5f + sin1 * 0.01f)
                    .method_22922(packedOverlay)
                    .method_60803(packedLight)
                    .method_22914(0, 1, 0);
                
                vertexConsumer.method_22918(matrix, ix2 + centerX, centerY, iz2 + centerZ)
                    .method_1336(r, g, b, a)
                    .method_22913(0.5f + cos2 * 0.01f, 0.5f + sin2 * 0.01f)
                    .method_22922(packedOverlay)
                    .method_60803(packedLight)
                    .method_22914(0, 1, 0);
                
                // Outer vertices
                vertexConsumer.method_22918(matrix, ox2 + centerX, centerY, oz2 + centerZ)
                    .method_1336(r, g, b, a)
                    .method_22913(0.5f + cos2 * 0.5f, 0.5f + sin2 * 0.5f)
                    .method_22922(packedOverlay)
                    .method_60803(packedLight)
                    .method_22914(0, 1, 0);
                
                // Unlike the beam renderers in this package, the disc uses the world light and
                // overlay passed in, so it dims in unlit places.
                vertexConsumer.method_22918(matrix, ox1 + centerX, centerY, oz1 + centerZ)
                    .method_1336(r, g, b, a)
                    .method_22913(0.5f + cos1 * 0.5f, 0.5f + sin1 * 0.5f)
                    .method_22922(packedOverlay)
                    .method_60803(packedLight)
                    .method_22914(0, 1, 0);
            }
            
            poseStack.method_22909();
        }
        // Always reached, including on re-renders, so the model is drawn whether or not the disc
        // was.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer,
                isReRender, partialTick, packedLight, packedOverlay, colour);
    }
    
    @Override
    public class_2960 getTextureLocation(ShadowPoolEntity animatable) {
        // Delegates to the model, so the disc layer and the GeckoLib model resolve to the same
        // texture location.
        return this.model.getTextureResource(animatable);
    }
}
