// Stand-in for Minecraft's EatBlockGoal: a grazer eats the grass it stands on (grass block turns to dirt).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;

public class EatBlockGoal extends Goal {
    private final Mob mob;
    private final Level level;
    private int eatAnimationTick;

    public EatBlockGoal(Mob mob) {
        this.mob = mob;
        this.level = mob.level();
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        if (this.mob.getRandom().nextInt(this.mob.isBaby() ? 50 : 1000) != 0) {
            return false;
        }
        BlockPos pos = this.mob.blockPosition();
        return this.level.getBlockState(pos).is(Blocks.SHORT_GRASS) || this.level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
    }

    @Override
    public void start() {
        this.eatAnimationTick = this.adjustedTickDelay(40);
        this.level.broadcastEntityEvent(this.mob, (byte) 10);
        this.mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.eatAnimationTick = 0;
    }

    @Override
    public boolean canContinueToUse() {
        return this.eatAnimationTick > 0;
    }

    @Override
    public void tick() {
        this.eatAnimationTick = Math.max(0, this.eatAnimationTick - 1);
        if (this.eatAnimationTick == this.adjustedTickDelay(4)) {
            BlockPos pos = this.mob.blockPosition();
            // Minecraft changes the block only when the mobGriefing game rule is on, though the
            // mob still eats; this stub ignores the rule and always changes the block.
            if (this.level.getBlockState(pos).is(Blocks.SHORT_GRASS)) {
                this.level.destroyBlock(pos, false);
                this.mob.ate();
            } else {
                BlockPos below = pos.below();
                if (this.level.getBlockState(below).is(Blocks.GRASS_BLOCK)) {
                    this.level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, below, Block.getId(Blocks.GRASS_BLOCK.defaultBlockState()));
                    this.level.setBlock(below, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
                    this.mob.ate();
                }
            }
        }
    }
}
