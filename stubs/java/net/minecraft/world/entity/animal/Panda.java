// Stand-in for Minecraft's Panda: a main gene (lazy or normal) and the sneezing, rolling, sitting and on-back states.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Panda extends Animal {
    private Gene mainGene;
    private boolean sitting;
    private boolean onBack;
    private int sneezeCounter;
    private int rollCounter;

    public Panda(EntityType<? extends Panda> type, Level level) {
        super(type, level);
        this.mainGene = this.getRandom().nextInt(12) == 0 ? Gene.LAZY : Gene.NORMAL;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(9, new FollowParentGoal(this, 1.25));
        this.goalSelector.addGoal(13, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    public void setMainGene(Gene gene) {
        this.mainGene = gene;
    }

    public boolean isLazy() {
        return mainGene == Gene.LAZY;
    }

    public boolean isSneezing() {
        return sneezeCounter > 0;
    }

    public void sneeze(boolean sneezing) {
        this.sneezeCounter = sneezing ? 1 : 0;
    }

    public boolean isRolling() {
        return rollCounter > 0;
    }

    public void roll(boolean rolling) {
        this.rollCounter = rolling ? 1 : 0;
    }

    public void sit(boolean sitting) {
        this.sitting = sitting;
    }

    public void setOnBack(boolean onBack) {
        this.onBack = onBack;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) return;
        if (this.isSneezing()) {
            if (++this.sneezeCounter > 20) {
                this.playSound(SoundEvents.PANDA_SNEEZE, 1.0F, 1.0F);
                this.sneeze(false);
            }
        } else if (this.isBaby() && this.getRandom().nextInt(6000) == 1) {
            this.sneeze(true);
        }
        if (this.isRolling() && ++this.rollCounter > 32) {
            this.roll(false);
        }
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.BAMBOO);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Lazy", this.isLazy());
    }

    /**
     * The gene is read back from a single Lazy flag, while Minecraft's Panda stores MainGene and
     * HiddenGene by name and has no such flag.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        mainGene = tag.getBoolean("Lazy") ? Gene.LAZY : Gene.NORMAL;
    }

    @Override
    public Panda getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.PANDA.create(level);
    }

    /**
     * There are only two genes here and no hidden gene, while Minecraft's Panda.Gene also has
     * worried, playful, brown, weak and aggressive.
     */
    public enum Gene {
        NORMAL,
        LAZY
    }
}
