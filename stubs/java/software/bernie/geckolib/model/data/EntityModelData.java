// Stand-in for GeckoLib's EntityModelData: the head look angles of the rendered entity.
package software.bernie.geckolib.model.data;

public record EntityModelData(float netHeadYaw, float headPitch) {
}
