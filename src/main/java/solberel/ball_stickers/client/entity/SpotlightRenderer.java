/*
 * Draws a semi-transparent warm-colored cone, narrow at the entity's cone height and wide at the
 * entity's position, then a flat ring on the ground that fades outward. Height, bottom radius and
 * alpha are read from the entity each frame, and the top radius is always 30 percent of the
 * bottom. Both shapes use 24 angular segments and share one buffer over the white texture. They
 * are emitted at full brightness with the default overlay inside a single push and pop of the
 * pose.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.SpotlightEntity;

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
 * Renderer for the Spotlight sticker entity.
 * Renders a volumetric cone of light projecting downward from the sky.
 */
@Environment(EnvType.CLIENT)
public class SpotlightRenderer extends class_897<SpotlightEntity> {
    
    public SpotlightRenderer(class_5617.class_5618 context) {
        super(context);
    }
    
    @Override
    public void method_3936(SpotlightEntity entity, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        
        float alpha = entity.getAlpha();
        // Returns before the push, so the stack stays balanced and the ground ring is skipped too.
        if (alpha <= 0.0f) return;
        
        float coneHeight = entity.getConeHeight();
        float bottomRadius = entity.getBottomRadius();
        // A bottom radius of 2 gives a top radius of 0.6.
        float topRadius = bottomRadius * 0.3f; // Cone tapers narrower at top
        
        // Number of segments for the cone
        int segments = 24;
        
        matrices.method_22903();
        
        // Use a translucent render layer for the cone
        class_1921 renderLayer = class_1921.method_23580(this.method_3931(entity));
        class_4588 vertexConsumer = vertexConsumers.getBuffer(renderLayer);
        
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        // Golden/warm spotlight color with varying alpha
        int r = 255;
        int g = 230;
        int b = 100;
        // Alpha 1 gives 180 out of 255. The cone's lower edge drops to 60 percent of that (108),
        // and the ground ring starts at 80 percent (144).
        int a = (int)(alpha * 180); // Semi-transparent
        
        // Draw the cone as a series of quads from top (narrow) to bottom (wide)
        float topY = coneHeight;
        float bottomY = 0.0f;
        
        for (int i = 0; i < segments; i++) {
            // Angles step by 15 degrees, and angle2 of the last segment is exactly 2π, so the cone
            // closes on its first edge.
            float angle1 = (float)(2 * Math.PI * i / segments);
            float angle2 = (float)(2 * Math.PI * (i + 1) / segments);
            
            float cos1 = class_3532.method_15362(angle1);
            float sin1 = class_3532.method_15374(angle1);
            float cos2 = class_3532.method_15362(angle2);
            float sin2 = class_3532.method_15374(angle2);
            
            // Top ring vertices (narrow end)
            float tx1 = cos1 * topRadius;
            float tz1 = sin1 * topRadius;
            float tx2 = cos2 * topRadius;
            float tz2 = sin2 * topRadius;
            
            // Bottom ring vertices (wide end)
            float bx1 = cos1 * bottomRadius;
            float bz1 = sin1 * bottomRadius;
            float bx2 = cos2 * bottomRadius;
            float bz2 = sin2 * bottomRadius;
            
            // Normal pointing outward
            float nx = (cos1 + cos2) * 0.5f;
            // The average of two unit directions is slightly shorter than 1, about 0.991 for 24
            // segments. With the Y term added as well, the division below restores unit length.
            float nz = (sin1 + sin2) * 0.5f;
            // Radius change per unit of height. With bottom 2, top 0.6 and height 10, this is
            // -0.14 before normalizing.
            float ny = (topRadius - bottomRadius) / coneHeight; // Gradient for outward normal
            
            // Normalize
            float len = class_3532.method_15355(nx * nx + ny * ny + nz * nz);
            nx /= len;
            ny /= len;
            nz /= len;
            
            // Alpha gradient - more transparent at bottom
            int topA = a;
            // Every top vertex uses topA and every bottom vertex bottomA, so the fade runs the
            // full height of the cone in a single step. Vertices go top start, top end, bottom
            // end, bottom start, with U across the segment and V down the cone.
            int bottomA = (int)(a * 0.6f);
            
            // Draw quad (top-left, top-right, bottom-right, bottom-left)
            vertexConsumer.method_22918(matrix, tx1, topY, tz1)
                .method_1336(r, g, b, topA)
                .method_22913(0.0f, 0.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0) // Full brightness for glow effect
                .method_22914(nx, ny, nz);
            
            vertexConsumer.method_22918(matrix, tx2, topY, tz2)
                .method_1336(r, g, b, topA)
                .method_22913(1.0f, 0.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(nx, ny, nz);
            
            vertexConsumer.method_22918(matrix, bx2, bottomY, bz2)
                .method_1336(r, g, b, bottomA)
                .method_22913(1.0f, 1.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(nx, ny, nz);
            
            vertexConsumer.method_22918(matrix, bx1, bottomY, bz1)
                .method_1336(r, g, b, bottomA)
                .method_22913(0.0f, 1.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(nx, ny, nz);
        }
        
        // Draw ground ring at the bottom (where cone meets ground)
        float ringAlpha = a * 0.8f;
        // The ring spans 0.3 to 1.5 times the bottom radius, starting inside the cone's foot and
        // reaching past it. A radius of 2 gives 0.6 to 3.
        float innerRing = bottomRadius * 0.3f;
        float outerRing = bottomRadius * 1.5f;
        
        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(2 * Math.PI * i / segments);
            float angle2 = (float)(2 * Math.PI * (i + 1) / segments);
            
            float cos1 = class_3532.method_15362(angle1);
            float sin1 = class_3532.method_15374(angle1);
            float cos2 = class_3532.method_15362(angle2);
            float sin2 = class_3532.method_15374(angle2);
            
            // Inner ring
            float ix1 = cos1 * innerRing;
            float iz1 = sin1 * innerRing;
            float ix2 = cos2 * innerRing;
            float iz2 = sin2 * innerRing;
            
            // Outer ring (fading)
            float ox1 = cos1 * outerRing;
            float oz1 = sin1 * outerRing;
            float ox2 = cos2 * outerRing;
            // Each ground quad goes inner start, inner end, outer end, outer start at height 0.02
            // with an upward normal. The outer vertices get 30 percent of ringAlpha, truncated to
            // an int, so at alpha 1 the ring fades from 144 to 43.
            float oz2 = sin2 * outerRing;
            
            // Ground ring quad
            vertexConsumer.method_22918(matrix, ix1, 0.02f, iz1)
                .method_1336(r, g, b, (int)ringAlpha)
                .method_22913(0.0f, 0.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(0.0f, 1.0f, 0.0f);
            
            vertexConsumer.method_22918(matrix, ix2, 0.02f, iz2)
                .method_1336(r, g, b, (int)ringAlpha)
                .method_22913(1.0f, 0.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(0.0f, 1.0f, 0.0f);
            
            vertexConsumer.method_22918(matrix, ox2, 0.02f, oz2)
                .method_1336(r, g, b, (int)(ringAlpha * 0.3f))
                .method_22913(1.0f, 1.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(0.0f, 1.0f, 0.0f);
            
            vertexConsumer.method_22918(matrix, ox1, 0.02f, oz1)
                .method_1336(r, g, b, (int)(ringAlpha * 0.3f))
                .method_22913(0.0f, 1.0f)
                .method_22922(class_4608.field_21444)
                .method_60803(0xF000F0)
                .method_22914(0.0f, 1.0f, 0.0f);
        }
        
        matrices.method_22909();
    }
    
    @Override
    public class_2960 method_3931(SpotlightEntity entity) {
        // Every cone uses this white texture, so the vertex values supply its whole color.
        return class_2960.method_60656("textures/misc/white.png");
    }
}
