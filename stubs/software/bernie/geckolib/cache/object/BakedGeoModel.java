// Stand-in for GeckoLib's BakedGeoModel (software.bernie.geckolib.cache.object): a model's top-level bones.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
