// Stand-in for Minecraft's Goat: a climbing animal whose AI runs through its Brain, with two horns it can lose.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    private boolean leftHorn = true;
    private boolean rightHorn = true;

    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<Goat> getBrain() {
        return (Brain<Goat>) super.getBrain();
    }

    @Override
    protected void customServerAiStep() {
        this.getBrain().tick((ServerLevel) this.level(), this);
        super.customServerAiStep();
    }

    public boolean hasLeftHorn() {
        return leftHorn;
    }

    public boolean hasRightHorn() {
        return rightHorn;
    }

    public boolean dropHorn() {
        boolean left = hasLeftHorn();
        boolean right = hasRightHorn();
        if (!left && !right) {
            return false;
        }
        boolean dropLeft = left && (!right || this.getRandom().nextBoolean());
        if (dropLeft) {
            this.leftHorn = false;
        } else {
            this.rightHorn = false;
        }
        this.spawnAtLocation(Items.GOAT_HORN);
        return true;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("HasLeftHorn", leftHorn);
        tag.putBoolean("HasRightHorn", rightHorn);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        leftHorn = !tag.contains("HasLeftHorn") || tag.getBoolean("HasLeftHorn");
        rightHorn = !tag.contains("HasRightHorn") || tag.getBoolean("HasRightHorn");
    }

    @Override
    public Goat getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.GOAT.create(level);
    }
}
