package com.norbefen.behavior;

import com.norbefen.ai.AnimalMovement;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Convenience base for goals shaped as "every so often, try to find a nearby
 *  thing to do": periodic check gate, target pick, approach, act, done. */
public abstract class TimedGoal extends Goal {

    protected final Animal animal;
    private final int interval;
    private long nextCheck;
    protected int runTicks;
    protected int actTicks;
    @Nullable
    protected BlockPos targetPos;
    @Nullable
    protected Entity targetEntity;
    protected boolean done;

    protected TimedGoal(Animal animal, int interval, EnumSet<Flag> flags) {
        this.animal = animal;
        this.interval = interval;
        setFlags(flags);
    }

    protected TimedGoal(Animal animal, int interval) {
        this(animal, interval, EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** Fill targetPos / targetEntity. Called at most once per randomized check interval. */
    protected abstract boolean pickTarget();

    /** Called every tick once close to the target. Return true when finished. */
    protected abstract boolean act(int ticksAtTarget);

    protected double reach() {
        return 1.2 + animal.getBbWidth() * 0.5;
    }

    protected double speed() {
        return 1.0;
    }

    protected int timeout() {
        return 400;
    }

    /** Conditions that veto running at all (e.g. being ridden or in love). */
    protected boolean busy() {
        return animal.isVehicle()
            || animal.isPassenger()
            || animal.isInLove()
            || AnimalStats.data(animal).isLying();
    }

    @Override
    public boolean canUse() {
        long now = animal.level().getGameTime();
        if (now < nextCheck) {
            return false;
        }
        // Example: interval 600 gives a gap of 300 to 900 ticks, with the same average as the
        // interval but spread so animals do not check in step.
        nextCheck = now + interval / 2 + animal.getRandom().nextInt(interval + 1);
        // The gate advances before busy() is checked, so a vetoed animal also waits a full gap.
        if (busy()) {
            return false;
        }
        // Old targets are cleared so pickTarget starts fresh and a failed pick leaves nothing
        // stale.
        targetPos = null;
        targetEntity = null;
        return pickTarget();
    }

    @Override
    public void start() {
        runTicks = 0;
        actTicks = 0;
        done = false;
        moveToTarget();
    }

    @Override
    public boolean canContinueToUse() {
        // Any damage (hurtTime) or a rider aborts the goal at once, and so does a timeout counted
        // over the whole run, approach included.
        if (done || runTicks > timeout() || animal.hurtTime > 0 || animal.isVehicle()) {
            return false;
        }
        return targetEntity == null || targetEntity.isAlive();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Ticks between the selector's checks still reach a finished goal; it does nothing more.
        if (done) {
            return;
        }
        runTicks++;
        Vec3 dest = targetEntity != null
            ? targetEntity.position()
            : targetPos != null ? Vec3.atBottomCenterOf(targetPos) : null;
        // With no target left, the goal finishes instead of ticking idly.
        if (dest == null) {
            done = true;
            return;
        }
        animal.getLookControl().setLookAt(dest.x, dest.y + 0.5, dest.z);
        // Movement stops within reach; act receives a 1-based count of ticks spent at the target,
        // which also counts ticks after leaving and re-entering reach.
        if (animal.position().distanceTo(dest) <= reach()) {
            AnimalMovement.stop(animal);
            if (act(++actTicks)) {
                done = true;
            }
        } else if (runTicks % 10 == 1) {
            moveToTarget();
        }
    }

    @Override
    public void stop() {
        AnimalMovement.stop(animal);
        onStop();
    }

    protected void onStop() {
    }

    protected void moveToTarget() {
        if (targetEntity != null) {
            AnimalMovement.moveTo(animal, targetEntity, speed());
        } else if (targetPos != null) {
            AnimalMovement.moveTo(animal, targetPos.getX() + 0.5, targetPos.getY(), targetPos.getZ() + 0.5, speed());
        }
    }
}
