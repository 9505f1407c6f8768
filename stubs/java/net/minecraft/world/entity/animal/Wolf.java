// Stand-in for Minecraft's Wolf: a tamable predator (sitting on its owner's order, anger, coat variant, prey targeting).
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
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

/**
 * Only the four goals and one prey target below are registered; Minecraft's Wolf also has goals to
 * follow its owner, defend it and beg for food.
 */
public class Wolf extends TamableAnimal {
    @Nullable
    private Holder<WolfVariant> variant;
    private int angerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(5, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(7, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.targetSelector.addGoal(5, new NonTameRandomTargetGoal<>(this, Animal.class, false,
                e -> e instanceof Sheep || e instanceof Rabbit || e instanceof Fox));
    }

    @Nullable
    public Holder<WolfVariant> getVariant() {
        return variant;
    }

    public void setVariant(Holder<WolfVariant> variant) {
        this.variant = variant;
    }

    public boolean isAngry() {
        return angerTime > 0;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        if (hurt && !this.isTame() && source.getEntity() instanceof LivingEntity attacker && attacker != this) {
            this.setTarget(attacker);
            this.angerTime = 400 + this.getRandom().nextInt(380);
        }
        return hurt;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        LivingEntity target = this.getTarget();
        if (this.angerTime > 0 && (--this.angerTime == 0 || target == null || !target.isAlive())) {
            this.angerTime = 0;
        }
    }

    /**
     * A fixed list of items; Minecraft's Wolf checks the wolf food item tag instead.
     */
    @Override
    public boolean isFood(ItemStack stack) {
        return List.of(Items.BEEF, Items.COOKED_BEEF, Items.PORKCHOP, Items.COOKED_PORKCHOP, Items.CHICKEN,
                Items.COOKED_CHICKEN, Items.MUTTON, Items.COOKED_MUTTON, Items.RABBIT, Items.COOKED_RABBIT,
                Items.ROTTEN_FLESH).stream().anyMatch(stack::is);
    }

    /**
     * Untamed wolves cannot be tamed here, unlike Minecraft's Wolf, which takes a bone to tame.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        InteractionResult result = super.mobInteract(player, hand);
        if (!result.consumesAction() && this.isOwnedBy(player)) {
            this.setOrderedToSit(!this.isOrderedToSit());
            this.setInSittingPose(this.isOrderedToSit());
            this.getNavigation().stop();
            this.setTarget(null);
            return InteractionResult.SUCCESS;
        }
        return result;
    }

    @Override
    public boolean canMate(Animal other) {
        return other != this && this.isTame() && other instanceof Wolf wolf && wolf.isTame()
                && !wolf.isInSittingPose() && this.isInLove() && wolf.isInLove();
    }

    /**
     * The pup gets no owner and is not tamed here, unlike Minecraft's Wolf, which passes a tame
     * parent's owner to the pup.
     */
    @Override
    public Wolf getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Wolf pup = EntityType.WOLF.create(level);
        if (pup != null) {
            pup.setVariant(partner instanceof Wolf other && this.getRandom().nextBoolean() ? other.getVariant() : this.variant);
        }
        return pup;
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
            this.level().registryAccess().registryOrThrow(Registries.WOLF_VARIANT).getHolder(id).ifPresent(this::setVariant);
        }
    }
}
