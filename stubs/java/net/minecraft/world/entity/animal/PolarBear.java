// Stand-in for Minecraft's PolarBear: a bear that attacks, follows its mother and strolls.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PolarBear extends Animal {
    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    /**
     * Unlike Minecraft's PolarBear, no target goals, such as hurt-by or defending cubs from
     * players, are added here.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.25, true));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.25));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public PolarBear getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.POLAR_BEAR.create(level);
    }
}
