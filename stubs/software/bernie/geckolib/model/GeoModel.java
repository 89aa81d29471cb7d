// Stand-in for GeckoLib's GeoModel (software.bernie.geckolib.model): where an animatable's geometry,
// texture and animations are, and its baked geometry.
package software.bernie.geckolib.model;

import java.util.List;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T extends GeoEntity> {
    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /** The baked geometry: no geo files are loaded here, so every model bakes to no bones. */
    public BakedGeoModel getBakedModel(class_2960 location) {
        return new BakedGeoModel(List.of());
    }
}
