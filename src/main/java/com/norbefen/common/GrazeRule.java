package com.norbefen.common;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

/**
 * One grazable block rule.
 *
 * @param matches     which blocks this rule applies to
 * @param gain        hunger points gained
 * @param consumption what happens to the block when eaten
 * @param floor       whether the rule applies to the floor block
 */
public record GrazeRule(Predicate<BlockState> matches, int gain, Consumption consumption, boolean floor) {

    /**
     * NONE leaves the block as it is, DESTROY removes it, TO_DIRT turns it into dirt, and HAY
     * counts bites through HayFeeders.
     */
    public enum Consumption {
        NONE,
        DESTROY,
        TO_DIRT,
        HAY
    }
}
