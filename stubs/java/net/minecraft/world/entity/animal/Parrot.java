// Stand-in for Minecraft's Parrot: a tamable bird with a plumage variant; parrots never breed in vanilla.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Parrot extends TamableAnimal {
    private Variant variant;

    public Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
        this.variant = Variant.values()[this.getRandom().nextInt(Variant.values().length)];
    }

    /**
     * Minecraft's Parrot also follows its owner, lands on shoulders and flies; this stub only sits
     * and walks, and can't be tamed with seeds.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canMate(Animal other) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return null;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Variant", variant.ordinal());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        variant = Variant.values()[Math.floorMod(tag.getInt("Variant"), Variant.values().length)];
    }

    public enum Variant {
        RED_BLUE,
        BLUE,
        GREEN,
        YELLOW_BLUE,
        GRAY
    }
}
