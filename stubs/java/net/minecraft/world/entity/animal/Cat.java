// Stand-in for Minecraft's Cat: a tamable cat (sitting on its owner's order, lying) with a coat from the cat variant registry.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.CatVariantTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Cat extends TamableAnimal {
    @Nullable
    private Holder<CatVariant> variant;
    private boolean lying;

    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
        List<Holder<CatVariant>> spawns = BuiltInRegistries.CAT_VARIANT.getTagOrEmpty(CatVariantTags.DEFAULT_SPAWNS);
        if (!level.isClientSide() && !spawns.isEmpty()) {
            this.variant = spawns.get(this.getRandom().nextInt(spawns.size()));
        }
    }

    /**
     * Only three goals are added here, while Minecraft's Cat also has tempt, follow-owner,
     * lie-on-bed and avoid goals, among others.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(9, new BreedGoal(this, 0.8));
        this.goalSelector.addGoal(11, new WaterAvoidingRandomStrollGoal(this, 0.8));
    }

    @Nullable
    public Holder<CatVariant> getVariant() {
        return variant;
    }

    public void setVariant(Holder<CatVariant> variant) {
        this.variant = variant;
    }

    public ResourceLocation getTextureId() {
        return variant != null ? variant.value().texture()
                : ResourceLocation.withDefaultNamespace("textures/entity/cat/tabby.png");
    }

    public boolean isLying() {
        return lying;
    }

    public void setLying(boolean lying) {
        this.lying = lying;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.COD) || stack.is(Items.SALMON);
    }

    /**
     * Unlike Minecraft's Cat, a wild cat can't be tamed with fish here and its collar can't be
     * dyed; an owner's click that the base class doesn't consume only toggles sitting.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        InteractionResult result = super.mobInteract(player, hand);
        if (!result.consumesAction() && this.isOwnedBy(player)) {
            this.setOrderedToSit(!this.isOrderedToSit());
            this.setInSittingPose(this.isOrderedToSit());
            return InteractionResult.SUCCESS;
        }
        return result;
    }

    @Override
    public boolean canMate(Animal other) {
        return this.isTame() && other instanceof Cat cat && cat.isTame() && super.canMate(other);
    }

    @Override
    public Cat getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Cat kitten = EntityType.CAT.create(level);
        if (kitten != null && partner instanceof Cat other) {
            kitten.setVariant(this.getRandom().nextBoolean() ? this.variant : other.getVariant());
        }
        return kitten;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (variant != null) {
            variant.unwrapKey().ifPresent(key -> tag.putString("variant", key.location().toString()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        ResourceLocation id = tag.contains("variant") ? ResourceLocation.tryParse(tag.getString("variant")) : null;
        if (id != null) {
            BuiltInRegistries.CAT_VARIANT.getHolder(id).ifPresent(this::setVariant);
        }
    }
}
