// Stand-in for Minecraft's Cat: a tamable cat (taming with fish, sitting, lying) with a coat from the cat variant registry.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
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
        if (!level.isClientSide()) {
            this.variant = randomSpawnVariant(this);
        }
    }

    @Nullable
    public static Holder<CatVariant> randomSpawnVariant(Cat cat) {
        Registry<CatVariant> registry = BuiltInRegistries.CAT_VARIANT;
        List<Holder<CatVariant>> spawns = registry.getTagOrEmpty(CatVariantTags.DEFAULT_SPAWNS);
        if (spawns.isEmpty()) {
            return registry.getHolder(CatVariant.TABBY).map(h -> (Holder<CatVariant>) h).orElse(null);
        }
        return spawns.get(cat.getRandom().nextInt(spawns.size()));
    }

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

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (this.level().isClientSide()) {
            boolean handled = this.isTame() && this.isOwnedBy(player) || !this.isTame() && this.isFood(stack);
            return handled ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        if (this.isTame()) {
            if (this.isOwnedBy(player)) {
                if (this.isFood(stack) && this.getHealth() < this.getMaxHealth()) {
                    stack.consume(1, player);
                    this.heal(2.0F);
                    return InteractionResult.CONSUME;
                }
                InteractionResult result = super.mobInteract(player, hand);
                if (!result.consumesAction()) {
                    this.setOrderedToSit(!this.isOrderedToSit());
                    this.setInSittingPose(this.isOrderedToSit());
                    return InteractionResult.SUCCESS;
                }
                return result;
            }
        } else if (this.isFood(stack)) {
            stack.consume(1, player);
            if (this.getRandom().nextInt(3) == 0) {
                this.tame(player);
                this.setOrderedToSit(true);
                this.setInSittingPose(true);
                this.level().broadcastEntityEvent(this, (byte) 7);
            } else {
                this.level().broadcastEntityEvent(this, (byte) 6);
            }
            return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean canMate(Animal other) {
        if (!this.isTame()) {
            return false;
        } else if (!(other instanceof Cat cat)) {
            return false;
        } else {
            return cat.isTame() && super.canMate(other);
        }
    }

    @Override
    public Cat getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Cat kitten = EntityType.CAT.create(level);
        if (kitten != null && partner instanceof Cat other) {
            kitten.setVariant(this.getRandom().nextBoolean() ? this.getVariant() : other.getVariant());
            if (this.isTame() && this.getOwnerUUID() != null) {
                kitten.setOwnerUUID(this.getOwnerUUID());
                kitten.setTame(true, true);
            }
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
        if (tag.contains("variant")) {
            ResourceLocation id = ResourceLocation.tryParse(tag.getString("variant"));
            if (id != null) {
                BuiltInRegistries.CAT_VARIANT.getHolder(ResourceKey.create(Registries.CAT_VARIANT, id))
                        .ifPresent(this::setVariant);
            }
        }
    }
}
