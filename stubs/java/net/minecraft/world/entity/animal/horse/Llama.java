// Stand-in for Minecraft's Llama: a chested pack animal with a strength (1..5) that spits at its enemies.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Llama extends AbstractChestedHorse implements RangedAttackMob {
    private int strength;
    private boolean didSpit;

    public Llama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
        this.setRandomStrength();
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(5, new FollowParentGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
    }

    private void setRandomStrength() {
        int max = this.getRandom().nextFloat() < 0.04F ? 5 : 3;
        this.setStrength(1 + this.getRandom().nextInt(max));
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = Math.max(1, Math.min(5, strength));
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        this.spit(target);
    }

    private void spit(LivingEntity target) {
        LlamaSpit spit = new LlamaSpit(this.level(), this);
        double dx = target.getX() - spit.getX();
        double dy = target.getY() + target.getBbHeight() / 3.0 - spit.getY();
        double dz = target.getZ() - spit.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz) * 0.2F;
        spit.shoot(dx, dy + horizontal, dz, 1.5F, 10.0F);
        this.playSound(SoundEvents.LLAMA_SPIT, 1.0F, 1.0F + (this.getRandom().nextFloat() - this.getRandom().nextFloat()) * 0.2F);
        this.level().addFreshEntity(spit);
        this.didSpit = true;
    }

    public boolean didSpit() {
        return didSpit;
    }

    public void setDidSpit(boolean didSpit) {
        this.didSpit = didSpit;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT) || stack.is(Items.HAY_BLOCK);
    }

    @Override
    public InteractionResult fedFood(Player player, ItemStack stack) {
        if (stack.is(Items.HAY_BLOCK) && this.isTamed() && this.getAge() == 0 && !this.isInLove()) {
            stack.consume(1, player);
            this.setInLove(player);
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.fedFood(player, stack);
    }

    @Override
    public boolean canMate(Animal other) {
        return other != this && other instanceof Llama llama && this.canParent() && llama.canParent();
    }

    @Override
    public Llama getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Llama baby = this.makeNewLlama(level);
        if (baby != null && partner instanceof Llama other) {
            int max = Math.max(this.getStrength(), other.getStrength());
            int strength = this.getRandom().nextInt(max) + 1;
            if (this.getRandom().nextFloat() < 0.03F) strength++;
            baby.setStrength(strength);
        }
        return baby;
    }

    protected Llama makeNewLlama(ServerLevel level) {
        return EntityType.LLAMA.create(level);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Strength", strength);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Strength")) this.setStrength(tag.getInt("Strength"));
    }
}
