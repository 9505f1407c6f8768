// Stand-in for GeckoLib's BakedGeoModel: the bone tree baked from a .geo.json file.
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
