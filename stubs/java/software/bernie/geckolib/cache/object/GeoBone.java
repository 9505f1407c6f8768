// Stand-in for GeckoLib's GeoBone: one bone of a baked GeckoLib model (pivot, pose, visibility, children, cubes).
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

import org.jetbrains.annotations.Nullable;

public class GeoBone {
    @Nullable
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<ModelPart.Cube> cubes = new ArrayList<>();
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;
    private final float initialRotX;
    private final float initialRotY;
    private final float initialRotZ;
    private float rotX;
    private float rotY;
    private float rotZ;
    /**
     * Bones in this stub have only a vertical offset. GeckoLib bones also carry X and Z positions
     * and have a Z rotation setter.
     */
    private float posY;
    private float scaleX;
    private float scaleY;
    private float scaleZ;
    private boolean hidden;
    private boolean childrenHidden;

    public GeoBone(@Nullable GeoBone parent, String name, float pivotX, float pivotY, float pivotZ, float rotX,
            float rotY, float rotZ) {
        this.parent = parent;
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.initialRotX = rotX;
        this.initialRotY = rotY;
        this.initialRotZ = rotZ;
        resetToInitialSnapshot();
    }

    public String getName() {
        return name;
    }

    @Nullable
    public GeoBone getParent() {
        return parent;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    public List<ModelPart.Cube> getCubes() {
        return cubes;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    public boolean isHidingChildren() {
        return childrenHidden;
    }

    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotZ() {
        return rotZ;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleZ() {
        return scaleZ;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getPivotZ() {
        return pivotZ;
    }

    /** GeckoLib's change markers drive its animation blending, which the stand-in does not do: nothing to clear. */
    public void resetStateChanges() {
    }

    public void resetToInitialSnapshot() {
        rotX = initialRotX;
        rotY = initialRotY;
        rotZ = initialRotZ;
        posY = 0.0F;
        scaleX = 1.0F;
        scaleY = 1.0F;
        scaleZ = 1.0F;
    }
}
