// Stand-in for Minecraft's FollowParentGoal: a baby walks after the nearest adult of its kind.
package net.minecraft.world.entity.ai.goal;

import java.util.List;

import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    @Nullable
    private Animal parent;
    private final double speedModifier;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        if (this.animal.getAge() >= 0) {
            return false;
        }
        List<? extends Animal> list = this.animal.level().getEntitiesOfClass(this.animal.getClass(),
                this.animal.getBoundingBox().inflate(8.0, 4.0, 8.0), e -> true);
        Animal best = null;
        double bestDist = Double.MAX_VALUE;
        for (Animal other : list) {
            if (other.getAge() >= 0) {
                double d = this.animal.distanceToSqr(other);
                if (d <= bestDist) {
                    bestDist = d;
                    best = other;
                }
            }
        }
        if (best == null || bestDist < 9.0) {
            return false;
        }
        this.parent = best;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.animal.getAge() >= 0 || this.parent == null || !this.parent.isAlive()) {
            return false;
        }
        double d = this.animal.distanceToSqr(this.parent);
        return d >= 9.0 && d <= 256.0;
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.parent = null;
    }

    @Override
    public void tick() {
        if (--this.timeToRecalcPath <= 0 && this.parent != null) {
            this.timeToRecalcPath = this.adjustedTickDelay(10);
            this.animal.getNavigation().moveTo(this.parent, this.speedModifier);
        }
    }
}
