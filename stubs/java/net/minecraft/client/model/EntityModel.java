// Stand-in for Minecraft's EntityModel: a model posed from an entity each frame (setupAnim) before it is drawn.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public abstract class EntityModel<T extends Entity> extends Model {
    public float attackTime;
    public boolean riding;
    public boolean young = true;
    @Nullable
    private ModelPart bakedRoot;

    protected EntityModel() {
        this(RenderType::entityCutoutNoCull);
    }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch);

    public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    public void copyPropertiesTo(EntityModel<T> other) {
        other.attackTime = this.attackTime;
        other.riding = this.riding;
        other.young = this.young;
    }

    @Nullable
    public ModelPart bakedRoot() {
        return bakedRoot;
    }

    protected void setBakedRoot(ModelPart root) {
        this.bakedRoot = root;
    }

    protected void resetPoses() {
        if (bakedRoot != null) {
            bakedRoot.getAllParts().forEach(ModelPart::resetPose);
        }
    }
}
