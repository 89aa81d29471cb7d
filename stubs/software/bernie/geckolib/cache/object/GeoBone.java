// Stand-in for GeckoLib's GeoBone (software.bernie.geckolib.cache.object): a named bone, its cubes
// (origin and size, in blocks) and its children.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record GeoBone(String getName, List<GeoBone> getChildBones, List<float[]> cubes) {
}
