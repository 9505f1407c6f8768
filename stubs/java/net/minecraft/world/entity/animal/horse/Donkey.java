// Stand-in for Minecraft's Donkey: a chested horse that breeds with donkeys (foal) and horses (mule).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Donkey extends AbstractChestedHorse {
    public Donkey(EntityType<? extends Donkey> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // Only three goals are registered; Minecraft's horses also get panic, tempt and
        // look-around goals.
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0, AbstractHorse.class));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.0));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return Horse.isHorseFood(stack);
    }

    @Override
    public boolean canMate(Animal other) {
        return other != this && (other instanceof Donkey || other instanceof Horse)
                && this.canParent() && ((AbstractHorse) other).canParent();
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // The foal inherits no health, speed or jump stats from its parents, unlike in Minecraft.
        return partner instanceof Horse ? EntityType.MULE.create(level) : EntityType.DONKEY.create(level);
    }
}
