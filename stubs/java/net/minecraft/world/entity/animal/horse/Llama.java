// Stand-in for Minecraft's Llama: a chested pack animal that spits at its enemies.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Llama extends AbstractChestedHorse implements RangedAttackMob {
    public Llama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // No ranged attack goal is registered, so this llama never spits on its own, unlike
        // Minecraft's Llama.
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(5, new FollowParentGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        LlamaSpit spit = new LlamaSpit(this.level(), this);
        double dx = target.getX() - spit.getX();
        double dz = target.getZ() - spit.getZ();
        double dy = target.getY() + target.getBbHeight() / 3.0 - spit.getY() + Math.sqrt(dx * dx + dz * dz) * 0.2;
        // The spit flies straight at the target; Minecraft's Llama shoots with random spread.
        spit.setDeltaMovement(new Vec3(dx, dy, dz).normalize().scale(1.5));
        this.playSound(SoundEvents.LLAMA_SPIT, 1.0F, 1.0F);
        this.level().addFreshEntity(spit);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT) || stack.is(Items.HAY_BLOCK);
    }

    @Override
    public boolean canMate(Animal other) {
        return other != this && other instanceof Llama llama && this.canParent() && llama.canParent();
    }

    @Override
    public Llama getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.LLAMA.create(level);
    }
}
