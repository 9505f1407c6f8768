// Stand-in for Minecraft's AgeableMob: a mob with an age (negative while a baby) that grows up over time.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AgeableMob extends PathfinderMob {
    public static final int BABY_START_AGE = -24000;
    protected int age;
    protected int forcedAge;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);

    public int getAge() {
        // Returns the field on both sides; Minecraft's getAge on the client gives -1 or 1 from a
        // synced baby flag.
        return this.age;
    }

    public void setAge(int age) {
        int old = this.age;
        this.age = age;
        // Crossing the baby/adult line only calls refreshDimensions, which is empty in this stub;
        // Minecraft also syncs the baby flag and calls ageBoundaryReached.
        if (old < 0 && age >= 0 || old >= 0 && age < 0) {
            this.refreshDimensions();
        }
    }

    public void ageUp(int seconds, boolean forced) {
        int old = this.getAge();
        int next = old + seconds * 20;
        if (next > 0) {
            next = 0;
        }
        int grown = next - old;
        this.setAge(next);
        if (forced) {
            this.forcedAge += grown;
        }
        if (this.getAge() == 0) {
            this.setAge(this.forcedAge);
        }
    }

    public void ageUp(int seconds) {
        this.ageUp(seconds, false);
    }

    public static int getSpeedUpSecondsWhenFeeding(int ticksUntilAdult) {
        return (int) (ticksUntilAdult / 20 * 0.1F);
    }

    @Override
    public boolean isBaby() {
        return this.getAge() < 0;
    }

    public void setBaby(boolean baby) {
        this.setAge(baby ? BABY_START_AGE : 0);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.level().isClientSide() && this.isAlive()) {
            int a = this.getAge();
            if (a < 0) {
                this.setAge(a + 1);
            } else if (a > 0) {
                this.setAge(a - 1);
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", this.getAge());
        tag.putInt("ForcedAge", this.forcedAge);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setAge(tag.getInt("Age"));
        this.forcedAge = tag.getInt("ForcedAge");
    }
}
