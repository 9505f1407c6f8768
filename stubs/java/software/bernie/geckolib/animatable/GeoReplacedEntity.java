// Stand-in for GeckoLib's GeoReplacedEntity: an animatable standing in for a vanilla entity type it renders.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.EntityType;

public interface GeoReplacedEntity extends GeoAnimatable {
    EntityType<?> getReplacingEntityType();
}
