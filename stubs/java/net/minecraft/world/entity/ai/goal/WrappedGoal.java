// Stand-in for Minecraft's WrappedGoal: a goal in a selector, with its priority and running state.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Unlike Minecraft's, this WrappedGoal is not itself a Goal and forwards only start, stop and
 * flags.
 */
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    boolean canBeReplacedBy(WrappedGoal other) {
        return this.goal.isInterruptable() && other.priority < this.priority;
    }

    void start() {
        if (!this.isRunning) {
            this.isRunning = true;
            this.goal.start();
        }
    }

    void stop() {
        if (this.isRunning) {
            this.isRunning = false;
            this.goal.stop();
        }
    }

    public EnumSet<Goal.Flag> getFlags() {
        return this.goal.getFlags();
    }

    public boolean isRunning() {
        return this.isRunning;
    }

    public int getPriority() {
        return this.priority;
    }

    public Goal getGoal() {
        return this.goal;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WrappedGoal other && this.goal.equals(other.goal);
    }

    @Override
    public int hashCode() {
        return this.goal.hashCode();
    }
}
