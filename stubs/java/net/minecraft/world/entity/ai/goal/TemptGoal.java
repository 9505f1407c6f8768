// Stand-in for Minecraft's TemptGoal: a mob follows a nearby player holding its food.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    private final boolean canScare;
    @Nullable
    protected Player player;
    private int calmDown;
    private boolean isRunning;

    public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        double range = this.mob.getAttributeValue(Attributes.TEMPT_RANGE);
        this.player = null;
        double best = range * range;
        for (Player p : this.mob.level().players()) {
            double d = this.mob.distanceToSqr(p);
            if (!p.isSpectator() && d <= best && this.shouldFollow(p)) {
                best = d;
                this.player = p;
            }
        }
        return this.player != null;
    }

    private boolean shouldFollow(Player p) {
        return this.items.test(p.getMainHandItem()) || this.items.test(p.getOffhandItem());
    }

    @Override
    public boolean canContinueToUse() {
        return this.player != null && this.player.isAlive() && this.shouldFollow(this.player)
                && this.mob.distanceToSqr(this.player) <= Math.pow(this.mob.getAttributeValue(Attributes.TEMPT_RANGE), 2);
    }

    @Override
    public void start() {
        this.isRunning = true;
    }

    @Override
    public void stop() {
        this.player = null;
        this.mob.getNavigation().stop();
        this.calmDown = reducedTickDelay(100);
        this.isRunning = false;
    }

    @Override
    public void tick() {
        if (this.player == null) {
            return;
        }
        this.mob.getLookControl().setLookAt(this.player, this.mob.getMaxHeadYRot() + 20, this.mob.getMaxHeadXRot());
        if (this.mob.distanceToSqr(this.player) < 6.25) {
            this.mob.getNavigation().stop();
        } else {
            this.mob.getNavigation().moveTo(this.player, this.speedModifier);
        }
    }

    public boolean isRunning() {
        return this.isRunning;
    }
}
