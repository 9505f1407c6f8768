// Stand-in for Minecraft's Wolf: a tamable predator (taming with bones, sitting, anger, coat variant, prey targeting).
package net.minecraft.world.entity.animal;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Wolf extends TamableAnimal {
    public static final Predicate<LivingEntity> PREY_SELECTOR =
            e -> e instanceof Sheep || e instanceof Rabbit || e instanceof Fox;

    @Nullable
    private Holder<WolfVariant> variant;
    private int remainingPersistentAngerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(5, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(7, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.targetSelector.addGoal(5, new NonTameRandomTargetGoal<>(this, Animal.class, false, PREY_SELECTOR));
    }

    @Nullable
    public Holder<WolfVariant> getVariant() {
        return variant;
    }

    public void setVariant(Holder<WolfVariant> variant) {
        this.variant = variant;
    }

    public boolean isAngry() {
        return remainingPersistentAngerTime > 0;
    }

    public int getRemainingPersistentAngerTime() {
        return remainingPersistentAngerTime;
    }

    public void setRemainingPersistentAngerTime(int ticks) {
        this.remainingPersistentAngerTime = ticks;
    }

    public void startPersistentAngerTimer() {
        this.remainingPersistentAngerTime = 400 + this.getRandom().nextInt(380);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        if (hurt && !this.level().isClientSide() && !this.isTame()
                && source.getEntity() instanceof LivingEntity attacker && attacker != this) {
            this.setTarget(attacker);
            this.startPersistentAngerTimer();
        }
        return hurt;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.level().isClientSide() && this.remainingPersistentAngerTime > 0) {
            LivingEntity target = this.getTarget();
            if (--this.remainingPersistentAngerTime == 0 || target == null || !target.isAlive()) {
                this.remainingPersistentAngerTime = 0;
            }
        }
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.BEEF) || stack.is(Items.COOKED_BEEF) || stack.is(Items.PORKCHOP)
                || stack.is(Items.COOKED_PORKCHOP) || stack.is(Items.CHICKEN) || stack.is(Items.COOKED_CHICKEN)
                || stack.is(Items.MUTTON) || stack.is(Items.COOKED_MUTTON) || stack.is(Items.RABBIT)
                || stack.is(Items.COOKED_RABBIT) || stack.is(Items.ROTTEN_FLESH);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (this.level().isClientSide()) {
            boolean handled = this.isOwnedBy(player) || this.isTame() || stack.is(Items.BONE) && !this.isTame() && !this.isAngry();
            return handled ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        if (this.isTame()) {
            if (this.isFood(stack) && this.getHealth() < this.getMaxHealth()) {
                stack.consume(1, player);
                this.heal(4.0F);
                return InteractionResult.SUCCESS;
            }
            InteractionResult result = super.mobInteract(player, hand);
            if (!result.consumesAction() && this.isOwnedBy(player)) {
                this.setOrderedToSit(!this.isOrderedToSit());
                this.setInSittingPose(this.isOrderedToSit());
                this.jumping = false;
                this.getNavigation().stop();
                this.setTarget(null);
                return InteractionResult.SUCCESS;
            }
            return result;
        }
        if (stack.is(Items.BONE) && !this.isAngry()) {
            stack.consume(1, player);
            if (this.getRandom().nextInt(3) == 0) {
                this.tame(player);
                this.getNavigation().stop();
                this.setTarget(null);
                this.setOrderedToSit(true);
                this.setInSittingPose(true);
                this.level().broadcastEntityEvent(this, (byte) 7);
            } else {
                this.level().broadcastEntityEvent(this, (byte) 6);
            }
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean canMate(Animal other) {
        if (other == this) {
            return false;
        } else if (!this.isTame()) {
            return false;
        } else if (!(other instanceof Wolf wolf)) {
            return false;
        } else if (!wolf.isTame()) {
            return false;
        } else if (wolf.isInSittingPose()) {
            return false;
        } else {
            return this.isInLove() && wolf.isInLove();
        }
    }

    @Override
    public Wolf getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Wolf pup = EntityType.WOLF.create(level);
        if (pup != null) {
            if (partner instanceof Wolf other && other.getVariant() != null && this.getRandom().nextBoolean()) {
                pup.setVariant(other.getVariant());
            } else {
                pup.setVariant(this.getVariant());
            }
            if (this.isTame() && this.getOwnerUUID() != null) {
                pup.setOwnerUUID(this.getOwnerUUID());
                pup.setTame(true, true);
            }
        }
        return pup;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (variant != null) {
            variant.unwrapKey().ifPresent(key -> tag.putString("variant", key.location().toString()));
        }
        tag.putInt("AngerTime", remainingPersistentAngerTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("variant")) {
            ResourceLocation id = ResourceLocation.tryParse(tag.getString("variant"));
            if (id != null) {
                this.level().registryAccess().registryOrThrow(Registries.WOLF_VARIANT)
                        .getHolder(ResourceKey.create(Registries.WOLF_VARIANT, id))
                        .ifPresent(this::setVariant);
            }
        }
        remainingPersistentAngerTime = tag.getInt("AngerTime");
    }
}
