/*
 * Lets a hungry animal damage crops. canUse counts down a start delay, then rolls a chance and
 * scans for a fully grown crop in its diet, after which the inherited MoveToBlockGoal walks the
 * animal there. On arrival eatCrop sets the crop back to age zero and feeds the animal, and the
 * done flag ends the goal after that single attempt. The goal yields whenever
 * AnimalFindFoodGoal.isBusy reports the animal as busy.
 */
package com.norbefen.ai;

import com.norbefen.NorbeFenConfig;
import com.norbefen.common.AnimalDiet;
import com.norbefen.data.AnimalStats;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.EventHooks;

/**
 * Crop damage: hungry animals with a matching diet wander to a mature crop,
 * knock it back to age zero, and regain some hunger.
 */
public class AnimalEatCropGoal extends MoveToBlockGoal {
    /**
     * Hunger restored for each crop eaten.
     */
    private static final int CROP_GAIN = 35;

    private final Animal animal;
    private final AnimalDiet diet;
    /**
     * Set on the first tick the target is reached, so canContinueToUse ends the goal after one
     * attempt whether or not the crop was actually eaten.
     */
    private boolean done;

    public AnimalEatCropGoal(Animal animal, AnimalDiet diet, double speedModifier) {
        super(animal, speedModifier, NorbeFenConfig.maxSearchRadius(), 1);
        this.animal = animal;
        this.diet = diet;
    }

    @Override
    public boolean canUse() {
        if (!NorbeFenConfig.animalsEatCrops()
                || !NorbeFenConfig.hungerEnabled()
                || this.diet.crops().isEmpty()
                || AnimalFindFoodGoal.isBusy(this.animal)) {
            return false;
        }
        if (this.nextStartTick > 0) {
            this.nextStartTick--;
            return false;
        }
        // The delay is rearmed before the hunger, chance and scan checks, so a failed attempt
        // still waits a full interval instead of scanning again on the next tick.
        this.nextStartTick = this.nextStartTick(this.mob);
        // The block scan comes last because it is the costliest check.
        return AnimalStats.isHungry(this.animal)
                && this.animal.getRandom().nextDouble() < NorbeFenConfig.cropEatingChance()
                && EventHooks.canEntityGrief(this.animal.level(), this.animal)
                && this.findNearestBlock();
    }

    @Override
    protected int nextStartTick(PathfinderMob mob) {
        // Yields interval plus a random extra below interval, so 200 gives 200 to 399 ticks before
        // reducedTickDelay scales it; interval must be positive or nextInt throws.
        int interval = NorbeFenConfig.foodSearchInterval();
        return reducedTickDelay(interval + mob.getRandom().nextInt(interval));
    }

    @Override
    protected boolean isValidTarget(LevelReader level, BlockPos pos) {
        // Positions in unloaded chunks are rejected rather than read.
        if (!level.hasChunkAt(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        return this.diet.crops().contains(state.getBlock())
                && state.getBlock() instanceof CropBlock crop
                && crop.isMaxAge(state);
    }

    @Override
    protected BlockPos getMoveToTarget() {
        // Paths to the crop block itself rather than the block above it, since the animal stands
        // in the crop's own space.
        return this.blockPos;
    }

    @Override
    public double acceptedDistance() {
        // Wider animals count as arrived farther out; a width of 0.9 gives 1.45 blocks.
        return 1.0D + this.animal.getBbWidth() * 0.5D;
    }

    @Override
    public void start() {
        this.done = false;
        super.start();
    }

    @Override
    public boolean canContinueToUse() {
        return !this.done
                && !AnimalFindFoodGoal.isBusy(this.animal)
                && super.canContinueToUse();
    }

    @Override
    public void tick() {
        super.tick();
        this.animal.getLookControl().setLookAt(
                this.blockPos.getX() + 0.5D,
                this.blockPos.getY() + 0.5D,
                this.blockPos.getZ() + 0.5D,
                10.0F,
                this.animal.getMaxHeadXRot());
        if (this.isReachedTarget()) {
            this.eatCrop();
        }
    }

    private void eatCrop() {
        this.done = true;
        if (!(this.animal.level() instanceof ServerLevel level)) {
            return;
        }

        BlockState state = level.getBlockState(this.blockPos);
        // The crop is checked again because it may have been harvested or changed while the animal
        // walked, and griefing may since have been disallowed.
        if (!this.isValidTarget(level, this.blockPos)
                || !EventHooks.canEntityGrief(level, this.animal)) {
            return;
        }

        // The cast holds because isValidTarget has just confirmed a CropBlock at this position.
        CropBlock crop = (CropBlock) state.getBlock();
        level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, this.blockPos, Block.getId(state));
        // UPDATE_CLIENTS sends the change to clients without notifying neighbouring blocks.
        level.setBlock(this.blockPos, crop.getStateForAge(0), Block.UPDATE_CLIENTS);
        AnimalStats.feed(this.animal, CROP_GAIN);
    }
}
