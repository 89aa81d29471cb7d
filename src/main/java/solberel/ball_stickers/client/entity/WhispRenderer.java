/*
 * Draws the whisp as one camera-facing textured square, tinted with the entity's packed color,
 * scaled by its display size, and shown at full brightness. method_3936 sets up the pose and
 * color, and renderBillboard emits the four vertices. The pose is popped before the base renderer
 * runs, so the base renderer gets the untouched stack.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.WhispEntity;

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

/**
 * Renderer for the Whisp entity.
 * Renders a small glowing dot.
 */
@Environment(EnvType.CLIENT)
public class WhispRenderer extends class_897<WhispEntity> {
    
    private static final class_2960 WHISP_TEXTURE = 
        class_2960.method_60655("ball_stickers", "textures/entity/whisp.png");
    
    public WhispRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }
    
    @Override
    public void method_3936(WhispEntity entity, float yaw, float tickDelta, 
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        
        float alpha = entity.getAlpha();
        // Returns before the push, keeping the stack balanced, and skips the base renderer call as
        // well.
        if (alpha <= 0) return;
        
        matrices.method_22903();
        
        // Make billboard facing camera
        matrices.method_22907(this.field_4676.method_24197());
        // Follows the camera rotation held by the dispatcher, then turns a further 180 degrees, so
        // the quad's plane tracks the view every frame.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
        
        // Scale based on size setting
        float size = entity.getDisplaySize();
        // The quad is 1 unit wide before this scale, so a display size of 0.25 gives a
        // quarter-block dot.
        matrices.method_22905(size, size, size);
        
        // Get color
        int color = entity.getColor();
        // Read as 0xRRGGBB. An alpha of 0.5 from getAlpha becomes 127.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        int a = (int)(alpha * 255);
        
        // Render a small glowing quad
        int fullBrightness = 0xF000F0;
        
        // Passes full brightness in place of the world light, so the dot looks the same in
        // darkness.
        renderBillboard(matrices, vertexConsumers, r, g, b, a, fullBrightness);
        
        matrices.method_22909();
        
        // Called after the pop, so the base renderer receives the original pose.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
    
    private void renderBillboard(class_4587 matrices, class_4597 vertexConsumers,
            int r, int g, int b, int a, int light) {
        // Fetches the buffer for the whisp texture on each call, from the same source as
        // method_3931.
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_42600(WHISP_TEXTURE));
        Matrix4f posMatrix = matrices.method_23760().method_23761();
        
        float halfSize = 0.5f;
        
        // Draw a single quad facing the camera
        buffer.method_22918(posMatrix, -halfSize, -halfSize, 0)
            .method_1336(r, g, b, a)
            .method_22913(0, 1)
            .method_22922(class_4608.field_21444)
            .method_60803(light)
            .method_22914(0, 0, 1);
        
        // V is 1 along the lower edge and 0 along the upper edge, so the texture's top row lands
        // on the quad's upper side.
        buffer.method_22918(posMatrix, halfSize, -halfSize, 0)
            .method_1336(r, g, b, a)
            .method_22913(1, 1)
            .method_22922(class_4608.field_21444)
            .method_60803(light)
            .method_22914(0, 0, 1);
        
        buffer.method_22918(posMatrix, halfSize, halfSize, 0)
            .method_1336(r, g, b, a)
            .method_22913(1, 0)
            .method_22922(class_4608.field_21444)
            .method_60803(light)
            .method_22914(0, 0, 1);
        
        buffer.method_22918(posMatrix, -halfSize, halfSize, 0)
            .method_1336(r, g, b, a)
            .method_22913(0, 0)
            .method_22922(class_4608.field_21444)
            .method_60803(light)
            .method_22914(0, 0, 1);
    }
    
    @Override
    public class_2960 method_3931(WhispEntity entity) {
        return WHISP_TEXTURE;
    }
}
