/*
 * Client-side renderer for FakeCreeperEntity that adds nothing of its own: GeoEntityRenderer's
 * default drawing does all the work, using the FakeCreeperModel supplied to it.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FakeCreeperEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for FakeCreeperEntity: its GeckoLib model, textured by FakeCreeperModel.
 */
@Environment(EnvType.CLIENT)
public class FakeCreeperRenderer extends GeoEntityRenderer<FakeCreeperEntity> {

    public FakeCreeperRenderer(class_5617.class_5618 context) {
        super(context, new FakeCreeperModel());
    }
}
