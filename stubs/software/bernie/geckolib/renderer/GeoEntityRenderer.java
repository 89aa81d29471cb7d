// Stand-in for GeckoLib's GeoEntityRenderer (software.bernie.geckolib.renderer): draws an entity's
// baked model through the pre-render, render and per-bone steps that subclasses override.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_778;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends class_1297 & GeoEntity> extends class_897<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource,
            int packedLight) {
        // Each frame the entity's animation controllers pick the animation to play, as GeckoLib does.
        entity.getAnimatableInstanceCache().getManagerForId(entity.method_5628()).getAnimationControllers().values()
                .forEach(AnimationController::process);
        poseStack.method_22903();
        class_1921 renderType = getRenderType(entity, getTextureLocation(entity), bufferSource, partialTick);
        class_4588 buffer = renderType == null ? null : bufferSource.getBuffer(renderType);
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        int overlay = getPackedOverlay(entity, 0, partialTick);
        // Only preRender and actuallyRender run here, while GeckoLib also applies render layers
        // and calls postRender.
        preRender(poseStack, entity, baked, bufferSource, buffer, false, partialTick, packedLight, overlay, 0xFFFFFFFF);
        actuallyRender(poseStack, entity, baked, renderType, bufferSource, buffer, false, partialTick, packedLight, overlay, 0xFFFFFFFF);
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    /** Turns the model to the entity's yaw and draws its bones. */
    public void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType,
            class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
            int colour) {
        // Only the yaw turn is applied, while GeckoLib also applies animated bone rotations,
        // pivots, scales and offsets.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-animatable.method_5705(partialTick)));
        for (GeoBone bone : model.topLevelBones()) {
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight,
                    packedOverlay, colour);
        }
    }

    public void renderRecursively(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource,
            class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        if (buffer != null) {
            for (float[] cube : bone.cubes()) {
                class_778.drawBox(poseStack.method_23760().method_23761(), buffer, cube[0], cube[1], cube[2], cube[0] + cube[3],
                        cube[1] + cube[4], cube[2] + cube[5], colour, packedLight, packedOverlay);
            }
        }
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight,
                    packedOverlay, colour);
        }
    }

    public class_2960 getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return getTextureLocation(entity);
    }

    public class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23578(texture);
    }

    public int getPackedOverlay(T animatable, float u, float partialTick) {
        // Always the default overlay, ignoring u and the entity's state, while GeckoLib derives it
        // from u and whether the entity is hurt or dying.
        return class_4608.field_21444;
    }
}
