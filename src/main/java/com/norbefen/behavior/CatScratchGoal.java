/*
 * Adds an occasional log-scratching flourish for cats. pickTarget skips sitting tamed animals and
 * rolls a coin before searching for a log block, and act then emits that block's particles and hit
 * sound at it on a fixed cadence without changing the world.
 */
package com.norbefen.behavior;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.state.BlockState;

/** Cats scratch nearby logs — purely a particle/sound flourish. */
public class CatScratchGoal extends TimedGoal {

    public CatScratchGoal(Animal animal) { super(animal, 2400); }

    @Override protected boolean pickTarget() {
        if (animal instanceof TamableAnimal t && t.isOrderedToSit()) return false;
        // Roughly half of the calls end here, before the block search runs.
        if (animal.getRandom().nextFloat() > 0.5f) return false;
        this.targetPos = BehaviorUtil.findBlock(animal, 8, 2, 40,
                (l, p) -> l.getBlockState(p).is(BlockTags.LOGS));
        return targetPos != null;
    }

    @Override protected double reach() { return 1.6; }

    @Override protected boolean act(int t) {
        // Fires at t = 1, 9, 17, … 49, giving seven bursts before t reaches 50. It only runs on
        // the server level, because sendParticles is a ServerLevel method.
        if (t % 8 == 1 && animal.level() instanceof ServerLevel sl && targetPos != null) {
            BlockState state = sl.getBlockState(targetPos);
            // The particles use the scratched block's own state and are centred on its middle,
            // slightly above half its height.
            sl.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state),
                    targetPos.getX() + 0.5, targetPos.getY() + 0.6, targetPos.getZ() + 0.5,
                    4, 0.3, 0.2, 0.3, 0.02);
            sl.playSound(null, targetPos, state.getSoundType().getHitSound(), SoundSource.NEUTRAL, 0.5f, 1.3f);
        }
        // Reports completion once t reaches 50.
        return t >= 50;
    }
}
