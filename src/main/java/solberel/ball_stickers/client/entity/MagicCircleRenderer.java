/*
 * Draws a MagicCircleEntity as two flat textured squares, an inner and an outer circle, stacked
 * just above its position. Each square reads its own spin, colour and alpha from the entity, and
 * both are sized in x and z from getInnerScale(). Both are drawn at the fixed packed light
 * 0xF000F0 instead of the light passed in. renderCircle writes the square for either one.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.MagicCircleEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class MagicCircleRenderer extends class_897<MagicCircleEntity> {
    private static final class_2960 INNER_CIRCLE_TEXTURE = class_2960.method_60655("ball_stickers", "textures/entity/inner_circle.png");
    private static final class_2960 OUTER_CIRCLE_TEXTURE = class_2960.method_60655("ball_stickers", "textures/entity/outer_circle.png");
    
    public MagicCircleRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }
    
    @Override
    public void method_3936(MagicCircleEntity entity, float yaw, float tickDelta, class_4587 matrices, 
                      class_4597 vertexConsumers, int light) {
        
        float overallAlpha = entity.getOverallAlpha();
        // Returning before the push keeps pushes and pops balanced. At zero or lower overall alpha
        // nothing is drawn, and the base renderer is not called.
        if (overallAlpha <= 0.0f) return;
        
        matrices.method_22903();
        
        // Lifts both circles 0.05 above the entity's position.
        matrices.method_22904(0.0, 0.05, 0.0);
        
        float innerRotation = entity.getInnerRotation();
        float outerRotation = entity.getOuterRotation();
        float innerScale = entity.getInnerScale();
        float outerAlpha = entity.getOuterAlpha() * overallAlpha;
        // The inner circle fades in as it grows: innerScale 1.5 with getMaxScale() 3 and overall
        // alpha 0.8 gives min(1, 0.5) × 0.8 = 0.4, written below as (int)(0.4 × 255) = 102. From
        // maxScale upward the growth factor stays at 1.
        float innerAlpha = Math.min(1.0f, innerScale / entity.getMaxScale()) * overallAlpha;
        
        int innerColor = entity.getInnerColor();
        // Only the low 24 bits are read as red, green and blue. Any top byte in the stored colour
        // is ignored, and alpha comes from the computed values instead.
        int innerR = (innerColor >> 16) & 0xFF;
        int innerG = (innerColor >> 8) & 0xFF;
        int innerB = innerColor & 0xFF;
        
        int outerColor = entity.getOuterColor();
        int outerR = (outerColor >> 16) & 0xFF;
        int outerG = (outerColor >> 8) & 0xFF;
        int outerB = outerColor & 0xFF;
        
        // 0xF000F0 puts 240 in both the upper and lower 16-bit halves, the same cap
        // PokemonEggRenderer applies to each half.
        int fullBrightness = 0xF000F0;
        
        // The inner square needs both a positive scale and a positive alpha, or it is skipped.
        if (innerScale > 0 && innerAlpha > 0) {
            matrices.method_22903();
            
            matrices.method_22907(class_7833.field_40716.rotationDegrees(innerRotation));
            matrices.method_22905(innerScale, 1.0f, innerScale);
            
            renderCircle(matrices, vertexConsumers, INNER_CIRCLE_TEXTURE, 
                        innerR, innerG, innerB, (int)(innerAlpha * 255), fullBrightness);
            
            matrices.method_22909();
        }
        
        if (outerAlpha > 0) {
            matrices.method_22903();
            
            // The extra 0.01 keeps the outer square off the inner one's height, so the two do not
            // compete for the same pixels.
            matrices.method_22904(0.0, 0.01, 0.0);
            
            matrices.method_22907(class_7833.field_40716.rotationDegrees(outerRotation));
            
            // The outer circle grows with the inner one but stops at getMaxScale(); an inner scale
            // of 4 with a max of 3 gives 3.
            float outerScale = Math.min(innerScale, entity.getMaxScale());
            matrices.method_22905(outerScale, 1.0f, outerScale);
            
            renderCircle(matrices, vertexConsumers, OUTER_CIRCLE_TEXTURE, 
                        outerR, outerG, outerB, (int)(outerAlpha * 255), fullBrightness);
            
            matrices.method_22909();
        }
        
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
    
    /**
     * Writes one unit square at y = 0 in the current pose, centred on the origin, with u following
     * x and v following z. It draws with the texture passed in, not the one method_3931 reports.
     */
    private void renderCircle(class_4587 matrices, class_4597 vertexConsumers, 
                             class_2960 texture, int r, int g, int b, int a, int light) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23580(texture));
        Matrix4f posMatrix = matrices.method_23760().method_23761();
        
        float halfSize = 0.5f;
        
        buffer.method_22918(posMatrix, -halfSize, 0, halfSize)
              .method_1336(r, g, b, a)
              .method_22913(0.0f, 1.0f)
              .method_22922(class_4608.field_21444)
              .method_60803(light)
              .method_22914(0.0f, 1.0f, 0.0f);
        
        buffer.method_22918(posMatrix, halfSize, 0, halfSize)
              .method_1336(r, g, b, a)
              .method_22913(1.0f, 1.0f)
              .method_22922(class_4608.field_21444)
              .method_60803(light)
              .method_22914(0.0f, 1.0f, 0.0f);
        
        buffer.method_22918(posMatrix, halfSize, 0, -halfSize)
              .method_1336(r, g, b, a)
              .method_22913(1.0f, 0.0f)
              .method_22922(class_4608.field_21444)
              .method_60803(light)
              .method_22914(0.0f, 1.0f, 0.0f);
        
        buffer.method_22918(posMatrix, -halfSize, 0, -halfSize)
              .method_1336(r, g, b, a)
              .method_22913(0.0f, 0.0f)
              .method_22922(class_4608.field_21444)
              .method_60803(light)
              .method_22914(0.0f, 1.0f, 0.0f);
    }
    
    @Override
    public class_2960 method_3931(MagicCircleEntity entity) {
        // Only the inner texture is reported here; renderCircle draws with whichever texture it is
        // handed.
        return INNER_CIRCLE_TEXTURE;
    }
}
