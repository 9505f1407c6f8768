// Stand-in for Minecraft's Turtle: remembers its home beach, goes home when carrying an egg and lays it there on sand.
package net.minecraft.world.entity.animal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class Turtle extends Animal {
    @Nullable
    private BlockPos homePos;
    private boolean hasEgg;

    public Turtle(EntityType<? extends Turtle> type, Level level) {
        super(type, level);
    }

    /**
     * Unlike Minecraft's Turtle, no breed goal is registered; there, breeding is what gives a
     * turtle its egg.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new TurtleLayEggGoal(this, 1.0));
        this.goalSelector.addGoal(3, new TurtleGoHomeGoal(this));
        this.goalSelector.addGoal(9, new RandomStrollGoal(this, 1.0, 100));
    }

    public void setHomePos(BlockPos pos) {
        this.homePos = pos;
    }

    BlockPos getHomePos() {
        if (homePos == null) {
            homePos = this.blockPosition();
        }
        return homePos;
    }

    boolean nearHome(double distance) {
        return this.getHomePos().closerToCenterThan(this.position(), distance);
    }

    public boolean hasEgg() {
        return hasEgg;
    }

    void setHasEgg(boolean hasEgg) {
        this.hasEgg = hasEgg;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        this.getHomePos();
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.SEAGRASS);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putLong("HomePos", getHomePos().asLong());
        tag.putBoolean("HasEgg", hasEgg);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("HomePos")) homePos = BlockPos.of(tag.getLong("HomePos"));
        hasEgg = tag.getBoolean("HasEgg");
    }

    @Override
    public Turtle getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.TURTLE.create(level);
    }

    static class TurtleGoHomeGoal extends Goal {
        private final Turtle turtle;

        TurtleGoHomeGoal(Turtle turtle) {
            this.turtle = turtle;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Here only a turtle carrying an egg heads home, while in Minecraft's Turtle one far
            // from home also does so now and then.
            return !turtle.isBaby() && turtle.hasEgg() && !turtle.nearHome(7.0);
        }

        @Override
        public void tick() {
            if (turtle.getNavigation().isDone()) {
                BlockPos home = turtle.getHomePos();
                turtle.getNavigation().moveTo(home.getX() + 0.5, home.getY(), home.getZ() + 0.5, 1.0);
            }
        }

        @Override
        public void stop() {
            turtle.getNavigation().stop();
        }
    }

    static class TurtleLayEggGoal extends MoveToBlockGoal {
        private final Turtle turtle;
        private int layEggCounter;

        TurtleLayEggGoal(Turtle turtle, double speedModifier) {
            super(turtle, speedModifier, 16);
            this.turtle = turtle;
        }

        @Override
        public boolean canUse() {
            return this.turtle.hasEgg() && this.turtle.nearHome(9.0) && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return super.canContinueToUse() && this.turtle.hasEgg() && this.turtle.nearHome(9.0);
        }

        @Override
        public void tick() {
            super.tick();
            if (!this.turtle.isInWater() && this.isReachedTarget() && ++this.layEggCounter > this.adjustedTickDelay(200)) {
                Level level = this.turtle.level();
                level.playSound(null, this.blockPos, SoundEvents.TURTLE_LAY_EGG, SoundSource.BLOCKS, 0.3F, 1.0F);
                // This always places one egg, while Minecraft's Turtle lays a clutch of one to
                // four.
                level.setBlock(this.blockPos.above(), Blocks.TURTLE_EGG.defaultBlockState(), 3);
                this.turtle.setHasEgg(false);
                this.turtle.setInLoveTime(600);
                this.layEggCounter = 0;
            }
        }

        @Override
        protected boolean isValidTarget(LevelReader level, BlockPos pos) {
            // Only plain sand counts here, while Minecraft's Turtle accepts any block in the sand
            // tag.
            return level.isEmptyBlock(pos.above()) && level.getBlockState(pos).is(Blocks.SAND);
        }
    }
}
