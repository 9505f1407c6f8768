package com.norbefen.common;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * What a species can eat: edible item stacks, blocks it can graze and crop blocks it feeds on.
 */
public record AnimalDiet(Predicate<ItemStack> items, List<GrazeRule> graze, Set<Block> crops) {

    /** First matching graze rule for a block state, or null if the species cannot graze it. */
    @Nullable
    public GrazeRule grazeRuleFor(BlockState state) {
        // Rules are tried in list order, so when two rules match the same state the earlier one
        // wins; put more specific rules first.
        for (GrazeRule rule : graze) {
            if (rule.matches().test(state)) {
                return rule;
            }
        }
        // Null rather than an empty rule, so callers must check before grazing.
        return null;
    }
}
