/*
 * Draws an InkBlotchEntity as one flat textured square lying on the surface named by
 * getSurfaceDirection(). The pose is first turned to face that surface and spun by getRotation(),
 * then stretched by getBlotchSize() along its two flat axes. Four vertices are then written, with
 * alpha taken from getAlpha(). Every pose change is undone before the base renderer runs.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.InkBlotchEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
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
public class InkBlotchRenderer extends class_897<InkBlotchEntity> {
    private static final class_2960 TEXTURE = class_2960.method_60655("ball_stickers", "textures/entity/inkblotch.png");
    
    public InkBlotchRenderer(class_5617.class_5618 context) {
        super(context);
    }
    
    @Override
    public void method_3936(InkBlotchEntity entity, float yaw, float tickDelta, class_4587 matrices, 
                      class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        
        float size = entity.getBlotchSize();
        float rotation = entity.getRotation();
        float alpha = entity.getAlpha();
        
        class_2350 direction = entity.getSurfaceDirection();
        
        // Each listed direction except field_11036 first applies a fixed turn of 90, -90 or 180
        // degrees, then a turn by getRotation(). Any value not listed leaves the square unturned.
        switch (direction) {
            case field_11036 -> {
                matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));
            }
            case field_11033 -> {
                matrices.method_22907(class_7833.field_40714.rotationDegrees(180.0f));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));
            }
            case field_11043 -> {
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0f));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(rotation));
            }
            case field_11035 -> {
                matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0f));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(rotation));
            }
            case field_11034 -> {
                matrices.method_22907(class_7833.field_40718.rotationDegrees(-90.0f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(rotation));
            }
            case field_11039 -> {
                matrices.method_22907(class_7833.field_40718.rotationDegrees(90.0f));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(rotation));
            }
            default -> {
            }
        }
        
        // The corners sit at ±0.5, so scaling x and z by size gives an edge of size blocks; size
        // 2, for example, spans -1 to 1. The y scale stays 1, so the small lift above the surface
        // is not stretched.
        matrices.method_22905(size, 1.0f, size);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        // Alpha from 0 to 1 becomes a byte, e.g. 0.5 gives (int)127.5 = 127. The colour is white,
        // so only alpha changes the texture.
        int a = (int)(alpha * 255.0f);
        int r = 255;
        int g = 255;
        int b = 255;
        
        float halfSize = 0.5f;
        
        // All four corners sit 0.01 above the pose origin, so the square is drawn just off the
        // surface instead of level with it. u follows x and v follows z, so texture corner (0,0)
        // lands at the -x,-z corner. Each vertex supplies position, colour, texture coordinate,
        // overlay, light and normal in the same order.
        vertexConsumer.method_22918(matrix, -halfSize, 0.01f, -halfSize)
                     .method_1336(r, g, b, a)
                     .method_22913(0.0f, 0.0f)
                     .method_22922(class_4608.field_21444)
                     .method_60803(light)
                     .method_22914(0.0f, 1.0f, 0.0f);
        
        vertexConsumer.method_22918(matrix, -halfSize, 0.01f, halfSize)
                     .method_1336(r, g, b, a)
                     .method_22913(0.0f, 1.0f)
                     .method_22922(class_4608.field_21444)
                     .method_60803(light)
                     .method_22914(0.0f, 1.0f, 0.0f);
        
        vertexConsumer.method_22918(matrix, halfSize, 0.01f, halfSize)
                     .method_1336(r, g, b, a)
                     .method_22913(1.0f, 1.0f)
                     .method_22922(class_4608.field_21444)
                     .method_60803(light)
                     .method_22914(0.0f, 1.0f, 0.0f);
        
        vertexConsumer.method_22918(matrix, halfSize, 0.01f, -halfSize)
                     .method_1336(r, g, b, a)
                     .method_22913(1.0f, 0.0f)
                     .method_22922(class_4608.field_21444)
                     .method_60803(light)
                     .method_22914(0.0f, 1.0f, 0.0f);
        
        // This pop matches the push at the start, so the base render call gets the pose unchanged.
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
    
    @Override
    public class_2960 method_3931(InkBlotchEntity entity) {
        return TEXTURE;
    }
    
}
