// Stand-in for GeckoLib's GeoBone (software.bernie.geckolib.cache.object): a named bone and its children.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record GeoBone(String getName, List<GeoBone> getChildBones) {
}
