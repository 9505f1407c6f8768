// Stand-in for Minecraft's Goat: a climbing animal whose AI runs through its Brain, with two horns it can lose.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    private int horns = 2;

    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }

    @Override
    protected void customServerAiStep() {
        this.getBrain().tick((ServerLevel) this.level(), this);
        super.customServerAiStep();
    }

    public boolean dropHorn() {
        if (horns == 0) {
            return false;
        }
        horns--;
        // Drops a plain goat horn; Minecraft's Goat drops a horn with an instrument chosen from
        // the goat's kind.
        this.spawnAtLocation(Items.GOAT_HORN);
        return true;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    @Override
    public Goat getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.GOAT.create(level);
    }
}
