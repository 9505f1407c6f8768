// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority, with control-flag locking.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeGoal(Goal goal) {
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.getGoal() == goal) {
                wrapped.stop();
            }
        }
        this.availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
    }

    private boolean hasDisabledFlag(WrappedGoal goal) {
        return goal.getFlags().stream().anyMatch(this.disabledFlags::contains);
    }

    private boolean canReplaceAllFlags(WrappedGoal goal) {
        return goal.getFlags().stream().allMatch(flag -> !this.lockedFlags.containsKey(flag) || this.lockedFlags.get(flag).canBeReplacedBy(goal));
    }

    public void tick() {
        for (WrappedGoal wrapped : new ArrayList<>(this.availableGoals)) {
            if (wrapped.isRunning() && (this.hasDisabledFlag(wrapped) || !wrapped.getGoal().canContinueToUse())) {
                wrapped.stop();
            }
        }
        this.lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());
        for (WrappedGoal wrapped : new ArrayList<>(this.availableGoals)) {
            if (!wrapped.isRunning() && !this.hasDisabledFlag(wrapped) && this.canReplaceAllFlags(wrapped) && wrapped.getGoal().canUse()) {
                for (Goal.Flag flag : wrapped.getFlags()) {
                    WrappedGoal old = this.lockedFlags.put(flag, wrapped);
                    if (old != null) {
                        old.stop();
                    }
                }
                wrapped.start();
            }
        }
        this.tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean tickAllRunning) {
        for (WrappedGoal wrapped : new ArrayList<>(this.availableGoals)) {
            if (wrapped.isRunning() && (tickAllRunning || wrapped.getGoal().requiresUpdateEveryTick())) {
                wrapped.getGoal().tick();
            }
        }
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return this.availableGoals;
    }

    public void setControlFlag(Goal.Flag flag, boolean enabled) {
        if (enabled) {
            this.disabledFlags.remove(flag);
        } else {
            this.disabledFlags.add(flag);
        }
    }
}
