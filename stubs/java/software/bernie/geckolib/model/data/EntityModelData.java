// Stand-in for GeckoLib's EntityModelData: sitting, baby and head look angles of the rendered entity.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
