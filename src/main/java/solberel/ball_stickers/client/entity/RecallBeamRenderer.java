/*
 * Draws a tapered, color-graded beam standing on the entity's position, using only vertex colors
 * over a plain white texture. method_3936 reads the entity's alpha, age and gradient colors and
 * widens the beam over its first five ticks. It emits four side quads for each of 20 height bands,
 * then a brighter four-quad core, all into one buffer. drawBeamQuad writes the vertices for every
 * quad. The pose is pushed at the start and popped at the end, so nothing applied here carries
 * over to later entities.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.entity.RecallBeamEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * Renderer for the Recall pulsing beam.
 * Renders a textured beam effect around the beam entity.
 */
@Environment(EnvType.CLIENT)
public class RecallBeamRenderer extends class_897<RecallBeamEntity> {
    
    public RecallBeamRenderer(class_5617.class_5618 context) {
        super(context);
    }
    
    /**
     * Static, so the diagnostic log line fires once per game session for the first beam drawn, not
     * once per entity.
     */
    private static boolean hasLoggedRender = false;
    
    @Override
    public void method_3936(RecallBeamEntity entity, float yaw, float tickDelta, 
                           class_4587 matrices, class_4597 vertexConsumers, int light) {
        
        float alpha = entity.getAlpha();
        // Returns before the push at method_22903, so leaving early here keeps the pose stack
        // balanced.
        if (alpha <= 0.01f) return;
        
        // Calculate how many ticks this entity has existed (for fade in)
        int ticksExisted = entity.getTicksExisted();
        // Fully opaque after 5 ticks (0.25 seconds)
        float animProgress = Math.min(1.0f, (ticksExisted + tickDelta) / 5.0f);
        
        if (!hasLoggedRender) {
            hasLoggedRender = true;
            Ball_stickers.LOGGER.info("[RecallBeamRenderer] Rendering beam entity - hasGradient={}, alpha={}, ticks={}",
                entity.hasGradient(), alpha, ticksExisted);
        }
        
        matrices.method_22903();
        
        // Use translucent render type for alpha blending
        class_1921 beamLayer = class_1921.method_23592(method_3931(entity), true);
        // The texture comes from method_3931, a vanilla white image, so the per-vertex colors
        // supply all of the hue.
        class_4588 vertexConsumer = vertexConsumers.getBuffer(beamLayer);
        
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        // Beam dimensions - tapered upward with fade-in growth
        float beamHeight = 6.0f;
        // Both half-widths scale with animProgress. At 2 ticks plus 0.5 delta, progress is 0.5,
        // giving a base of 0.25 and a tip of 0.075. From tick 5 on they stay at 0.5 and 0.15.
        float baseWidth = 0.5f * animProgress;  // Grows during fade-in
        float tipWidth = 0.15f * animProgress;
        int segments = 20;
        
        // Render the beam as a series of quads along the height with gradient color
        for (int i = 0; i < segments; i++) {
            // t runs from 0 at the foot to 1 at the top, so each of the 20 bands is 0.3 tall. The
            // t2 of one band equals the t1 of the next, so the bands meet without gaps.
            float t1 = (float) i / segments;
            float t2 = (float) (i + 1) / segments;
            
            float y1 = t1 * beamHeight;
            float y2 = t2 * beamHeight;
            
            // Tapered width at each segment
            float w1 = class_3532.method_16439(t1, baseWidth, tipWidth);
            // Linear blend from baseWidth at t=0 to tipWidth at t=1, e.g. 0.325 at t=0.5 with full
            // progress. Corners sit at plus or minus w on both X and Z.
            float w2 = class_3532.method_16439(t2, baseWidth, tipWidth);
            
            // Get colors along the gradient
            int color1 = entity.getColorAt(t1);
            int color2 = entity.getColorAt(t2);
            
            // Colors are unpacked as 0xRRGGBB, and any bits above the low 24 are dropped.
            int r1 = (color1 >> 16) & 0xFF;
            int g1 = (color1 >> 8) & 0xFF;
            int b1 = color1 & 0xFF;
            
            int r2 = (color2 >> 16) & 0xFF;
            int g2 = (color2 >> 8) & 0xFF;
            int b2 = color2 & 0xFF;
            
            // Apply alpha and animation progress
            int baseAlpha = (int)(alpha * 255 * animProgress);
            // The lower edge of each band gets baseAlpha and the upper edge gets edgeAlpha, about
            // 70 percent of it. With alpha 1 and full progress, each band fades from 255 to 180
            // and the next band starts at 255 again.
            int edgeAlpha = (int)(alpha * 180 * animProgress);
            
            // +X side
            drawBeamQuad(matrix, vertexConsumer, 
                w1, y1, -w1,
                w2, y2, -w2,
                w2, y2, w2,
                w1, y1, w1,
                r1, g1, b1, baseAlpha,
                r2, g2, b2, edgeAlpha);
            
            // -X side
            drawBeamQuad(matrix, vertexConsumer,
                -w1, y1, w1,
                -w2, y2, w2,
                -w2, y2, -w2,
                -w1, y1, -w1,
                r1, g1, b1, baseAlpha,
                r2, g2, b2, edgeAlpha);
            
            // +Z side
            drawBeamQuad(matrix, vertexConsumer,
                w1, y1, w1,
                w2, y2, w2,
                -w2, y2, w2,
                -w1, y1, w1,
                r1, g1, b1, baseAlpha,
                r2, g2, b2, edgeAlpha);
            
            // -Z side
            drawBeamQuad(matrix, vertexConsumer,
                -w1, y1, -w1,
                -w2, y2, -w2,
                w2, y2, -w2,
                w1, y1, -w1,
                r1, g1, b1, baseAlpha,
                r2, g2, b2, edgeAlpha);
        }
        
        // Add a bright core in the center (also animated)
        float coreWidth = baseWidth * 0.3f;
        // The core is 30 percent as wide as the shell at both ends, so it grows in step with the
        // fade-in.
        float coreTipWidth = tipWidth * 0.3f;
        // One color sampled at the midpoint serves the whole core. Adding 100 per channel and
        // clamping at 255 turns 0x3080FF into 148, 228, 255.
        int coreColor = entity.getColorAt(0.5f);
        int cr = Math.min(255, ((coreColor >> 16) & 0xFF) + 100);
        int cg = Math.min(255, ((coreColor >> 8) & 0xFF) + 100);
        int cb = Math.min(255, (coreColor & 0xFF) + 100);
        // The foot of the core matches the shell's baseAlpha, and its top gets half of that.
        int coreAlpha = (int)(alpha * 255 * animProgress);
        
        // Render core as 4 quads
        for (int i = 0; i < 4; i++) {
            // Angles are 0, 90, 180 and 270 degrees. Each quad runs from the point at one angle to
            // the point 90 degrees on, so the four quads form a diamond around the axis spanning
            // the full height in one piece.
            float angle = (float)(i * Math.PI / 2);
            float cos = class_3532.method_15362(angle);
            float sin = class_3532.method_15374(angle);
            
            drawBeamQuad(matrix, vertexConsumer,
                cos * coreWidth, 0, sin * coreWidth,
                cos * coreTipWidth, beamHeight, sin * coreTipWidth,
                -sin * coreTipWidth, beamHeight, cos * coreTipWidth,
                -sin * coreWidth, 0, cos * coreWidth,
                cr, cg, cb, coreAlpha,
                cr, cg, cb, coreAlpha / 2);
        }
        
        matrices.method_22909();
    }
    
    /**
     * Callers list corners in order around the quad. Corners 1 and 4 take the first color and
     * corners 2 and 3 the second, with UVs (0,0), (0,1), (1,1), (1,0). Every vertex gets the
     * default overlay, full brightness in place of the world light, and an upward normal.
     */
    private void drawBeamQuad(Matrix4f matrix, class_4588 vertexConsumer,
                              float x1, float y1, float z1,
                              float x2, float y2, float z2,
                              float x3, float y3, float z3,
                              float x4, float y4, float z4,
                              int r1, int g1, int b1, int a1,
                              int r2, int g2, int b2, int a2) {
        // Vertex 1 - bottom
        vertexConsumer.method_22918(matrix, x1, y1, z1)
            .method_1336(r1, g1, b1, a1)
            .method_22913(0, 0)
            .method_22922(class_4608.field_21444)
            .method_60803(0xF000F0)
            .method_22914(0, 1, 0);
        
        // Vertex 2 - top
        vertexConsumer.method_22918(matrix, x2, y2, z2)
            .method_1336(r2, g2, b2, a2)
            .method_22913(0, 1)
            .method_22922(class_4608.field_21444)
            .method_60803(0xF000F0)
            .method_22914(0, 1, 0);
        
        // Vertex 3 - top (opposite)
        vertexConsumer.method_22918(matrix, x3, y3, z3)
            .method_1336(r2, g2, b2, a2)
            .method_22913(1, 1)
            .method_22922(class_4608.field_21444)
            .method_60803(0xF000F0)
            .method_22914(0, 1, 0);
        
        // Vertex 4 - bottom (opposite)
        vertexConsumer.method_22918(matrix, x4, y4, z4)
            .method_1336(r1, g1, b1, a1)
            .method_22913(1, 0)
            .method_22922(class_4608.field_21444)
            .method_60803(0xF000F0)
            .method_22914(0, 1, 0);
    }
    
    @Override
    public class_2960 method_3931(RecallBeamEntity entity) {
        // Ignores the entity, so every beam shares this texture.
        return class_2960.method_60656("textures/misc/white.png");
    }
}
