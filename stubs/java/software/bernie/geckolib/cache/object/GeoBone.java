// Stand-in for GeckoLib's GeoBone: one bone of a baked GeckoLib model (pivot, pose, visibility, children, cubes).
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GeoBone {
    @Nullable
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();

    private float pivotX;
    private float pivotY;
    private float pivotZ;
    private float rotX;
    private float rotY;
    private float rotZ;
    private float posX;
    private float posY;
    private float posZ;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float scaleZ = 1.0F;
    private boolean hidden;
    private boolean childrenHidden;
    private boolean positionChanged;
    private boolean rotationChanged;
    private boolean scaleChanged;
    private float[] initialSnapshot;

    public GeoBone(@Nullable GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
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

    public List<GeoCube> getCubes() {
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
        markRotationAsChanged();
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
        markRotationAsChanged();
    }

    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
        markRotationAsChanged();
    }

    public void updateRotation(float xRot, float yRot, float zRot) {
        setRotX(xRot);
        setRotY(yRot);
        setRotZ(zRot);
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getPosZ() {
        return posZ;
    }

    public void setPosX(float posX) {
        this.posX = posX;
        markPositionAsChanged();
    }

    public void setPosY(float posY) {
        this.posY = posY;
        markPositionAsChanged();
    }

    public void setPosZ(float posZ) {
        this.posZ = posZ;
        markPositionAsChanged();
    }

    public void updatePosition(float posX, float posY, float posZ) {
        setPosX(posX);
        setPosY(posY);
        setPosZ(posZ);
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
        markScaleAsChanged();
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
        markScaleAsChanged();
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
        markScaleAsChanged();
    }

    public void updateScale(float scaleX, float scaleY, float scaleZ) {
        setScaleX(scaleX);
        setScaleY(scaleY);
        setScaleZ(scaleZ);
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

    public void updatePivot(float pivotX, float pivotY, float pivotZ) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public void markScaleAsChanged() {
        this.scaleChanged = true;
    }

    public void markRotationAsChanged() {
        this.rotationChanged = true;
    }

    public void markPositionAsChanged() {
        this.positionChanged = true;
    }

    public boolean hasScaleChanged() {
        return scaleChanged;
    }

    public boolean hasRotationChanged() {
        return rotationChanged;
    }

    public boolean hasPositionChanged() {
        return positionChanged;
    }

    public void resetStateChanges() {
        this.scaleChanged = false;
        this.rotationChanged = false;
        this.positionChanged = false;
    }

    public void saveInitialSnapshot() {
        if (initialSnapshot == null) {
            initialSnapshot = new float[] {rotX, rotY, rotZ, posX, posY, posZ, scaleX, scaleY, scaleZ};
        }
    }

    public void resetToInitialSnapshot() {
        if (initialSnapshot == null) {
            return;
        }
        rotX = initialSnapshot[0];
        rotY = initialSnapshot[1];
        rotZ = initialSnapshot[2];
        posX = initialSnapshot[3];
        posY = initialSnapshot[4];
        posZ = initialSnapshot[5];
        scaleX = initialSnapshot[6];
        scaleY = initialSnapshot[7];
        scaleZ = initialSnapshot[8];
    }

    @Override
    public String toString() {
        return "GeoBone{" + name + "}";
    }
}
