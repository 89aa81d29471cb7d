/*
 * Draws an InkProjectileEntity as a dark-tinted box with its texture on every face. The pose is
 * turned so the box's local y axis follows the entity's velocity, then stretched by getScaleX/Y/Z.
 * drawQuad then writes each of the six faces with its own outward normal. The pose is restored
 * before the base renderer runs.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.InkProjectileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class InkProjectileRenderer extends class_897<InkProjectileEntity> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/block/black_concrete.png");
    
    public InkProjectileRenderer(class_5617.class_5618 context) {
        super(context);
    }
    
    @Override
    public void method_3936(InkProjectileEntity entity, float yaw, float tickDelta, class_4587 matrices, 
                      class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        
        float scaleX = entity.getScaleX();
        float scaleY = entity.getScaleY();
        float scaleZ = entity.getScaleZ();
        
        // Orient the projectile along its direction of travel
        class_243 velocity = entity.method_18798();
        // Comparing the squared speed with 0.001, a speed of about 0.032, skips the turn for a
        // nearly still projectile, whose atan2 angles would mean little. The box is then drawn
        // unturned.
        if (velocity.method_1027() > 0.001) {
            double horizontalDistance = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
            // Yaw is atan2(z, x) in degrees less 90: velocity (0,0,1) gives 90 - 90 = 0 and no
            // turn, while (1,0,0) gives -90, which is turned by +90 below. Pitch is the climb
            // above horizontal: straight up gives 90, so the tilt below becomes 0.
            float yawAngle = (float)(class_3532.method_15349(velocity.field_1350, velocity.field_1352) * (180.0f / Math.PI)) - 90.0f;
            float pitchAngle = (float)(class_3532.method_15349(velocity.field_1351, horizontalDistance) * (180.0f / Math.PI));
            
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-yawAngle));
            // Turns 90 degrees less the pitch so the cube's local Y axis, rather than Z, points along
            // the direction of travel, upward when it rises.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(90f - pitchAngle));
        }
        
        // Scaling after the turns stretches the box along its own axes, so scaleY sets its length
        // along the direction of travel.
        matrices.method_22905(scaleX, scaleY, scaleZ);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23572(TEXTURE));
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        // These values tint the texture to near black at full opacity.
        int r = 20;
        int g = 20;
        int b = 30;
        int a = 255;
        
        // With every half extent at 0.5 the box is a unit cube before scaling, so each side ends
        // up equal to its scale factor.
        float halfWidth = 0.5f;
        float halfHeight = 0.5f;
        float halfLength = 0.5f;
        
        // The six faces are, in order, +z, -z, +y, -y, +x and -x, as given by the last three
        // coordinates of each call. The corner order in each call sets which way its texture lies.
        drawQuad(vertexConsumer, matrix, -halfWidth, -halfHeight, halfLength, halfWidth, -halfHeight, halfLength, 
                halfWidth, halfHeight, halfLength, -halfWidth, halfHeight, halfLength, 0, 0, 1, r, g, b, a, light);
        
        drawQuad(vertexConsumer, matrix, halfWidth, -halfHeight, -halfLength, -halfWidth, -halfHeight, -halfLength, 
                -halfWidth, halfHeight, -halfLength, halfWidth, halfHeight, -halfLength, 0, 0, -1, r, g, b, a, light);
        
        drawQuad(vertexConsumer, matrix, -halfWidth, halfHeight, -halfLength, -halfWidth, halfHeight, halfLength, 
                halfWidth, halfHeight, halfLength, halfWidth, halfHeight, -halfLength, 0, 1, 0, r, g, b, a, light);
        
        drawQuad(vertexConsumer, matrix, -halfWidth, -halfHeight, halfLength, -halfWidth, -halfHeight, -halfLength, 
                halfWidth, -halfHeight, -halfLength, halfWidth, -halfHeight, halfLength, 0, -1, 0, r, g, b, a, light);
        
        drawQuad(vertexConsumer, matrix, halfWidth, -halfHeight, halfLength, halfWidth, -halfHeight, -halfLength, 
                halfWidth, halfHeight, -halfLength, halfWidth, halfHeight, halfLength, 1, 0, 0, r, g, b, a, light);
        
        drawQuad(vertexConsumer, matrix, -halfWidth, -halfHeight, -halfLength, -halfWidth, -halfHeight, halfLength, 
                -halfWidth, halfHeight, halfLength, -halfWidth, halfHeight, -halfLength, -1, 0, 0, r, g, b, a, light);
        
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
    
    /**
     * Writes one face as four vertices that take texture corners (0,0), (1,0), (1,1) and (0,1) in
     * the order the corners are passed. All four share the given normal, colour and light and the
     * same fixed overlay constant.
     */
    private void drawQuad(class_4588 consumer, Matrix4f matrix, 
                         float x1, float y1, float z1, float x2, float y2, float z2,
                         float x3, float y3, float z3, float x4, float y4, float z4,
                         float nx, float ny, float nz, int r, int g, int b, int a, int light) {
        consumer.method_22918(matrix, x1, y1, z1).method_1336(r, g, b, a).method_22913(0, 0)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
        consumer.method_22918(matrix, x2, y2, z2).method_1336(r, g, b, a).method_22913(1, 0)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
        consumer.method_22918(matrix, x3, y3, z3).method_1336(r, g, b, a).method_22913(1, 1)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
        consumer.method_22918(matrix, x4, y4, z4).method_1336(r, g, b, a).method_22913(0, 1)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
    }
    
    @Override
    public class_2960 method_3931(InkProjectileEntity entity) {
        return TEXTURE;
    }
}
