/*
 * Draws a PokemonEggEntity through GeckoLib with PokemonEggModel and adjusts four things per
 * frame. It scales the egg by getScale(), raises the light by getGlowIntensity(), recolours the
 * bones named egg and spots, and switches render type once the glow passes 0.5. Each override
 * passes its changed value on to the base renderer, which does the drawing.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.PokemonEggEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class PokemonEggRenderer extends GeoEntityRenderer<PokemonEggEntity> {

    public PokemonEggRenderer(class_5617.class_5618 ctx) {
        super(ctx, new PokemonEggModel());
    }
    
    @Override
    public void preRender(class_4587 poseStack, PokemonEggEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        float scale = animatable.getScale();
        // The uniform scale is put on the pose before the base preRender runs.
        poseStack.method_22905(scale, scale, scale);
        
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }
    
    @Override
    public void method_3936(PokemonEggEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        float glowIntensity = entity.getGlowIntensity();
        int modifiedLight = packedLight;
        
        // Brighten both sky and block light by the glow intensity
        if (glowIntensity > 0) {
            // The packed light is read as two 16-bit halves, each raised by glow × 240 and capped
            // at 240. With sky 120, block 0 and glow 0.5, the boost is 120, giving sky 240 and
            // block 120, packed as (240 << 16) | 120.
            int baseSkyLight = (packedLight >> 16) & 0xFFFF;
            int baseBlockLight = packedLight & 0xFFFF;
            int glowLight = (int)(glowIntensity * 240);
            int newSkyLight = Math.min(240, baseSkyLight + glowLight);
            int newBlockLight = Math.min(240, baseBlockLight + glowLight);
            modifiedLight = (newSkyLight << 16) | newBlockLight;
        }
        
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, modifiedLight);
    }
    
    @Override
    public int getPackedOverlay(PokemonEggEntity animatable, float u, float partialTick) {
        // Only delegates, so the overlay is unchanged.
        return super.getPackedOverlay(animatable, u, partialTick);
    }
    
    @Override
    public void renderRecursively(class_4587 poseStack, PokemonEggEntity animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        int boneColor = colour;
        // Bone names are matched exactly, and any other bone keeps the colour it was given. The
        // entity colours are read as 0xRRGGBB and made opaque by setting the top byte to 0xFF.
        if (bone.getName().equals("egg")) {
            int primaryColor = animatable.getPrimaryColor();
            int r = (primaryColor >> 16) & 0xFF;
            int g = (primaryColor >> 8) & 0xFF;
            int b = primaryColor & 0xFF;
            boneColor = 0xFF000000 | (r << 16) | (g << 8) | b;
        } else if (bone.getName().equals("spots")) {
            int secondaryColor = animatable.getSecondaryColor();
            int r = (secondaryColor >> 16) & 0xFF;
            int g = (secondaryColor >> 8) & 0xFF;
            int b = secondaryColor & 0xFF;
            boneColor = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, boneColor);
    }
    
    @Override
    public class_1921 getRenderType(PokemonEggEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        float glowIntensity = animatable.getGlowIntensity();
        // Only a glow above 0.5 switches render type; at 0.5 or below the base renderer's choice
        // is kept.
        if (glowIntensity > 0.5f) {
            return class_1921.method_42600(texture);
        }
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }
}
