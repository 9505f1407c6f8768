// Stand-in for Minecraft's Camel: a rideable desert animal whose AI runs through its Brain; it sits down and stands up with a timed transition.
package net.minecraft.world.entity.animal.camel;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Camel extends AbstractHorse {
    public static final int SITDOWN_DURATION_TICKS = 40;
    public static final int STANDUP_DURATION_TICKS = 52;

    private long lastPoseChangeTick;

    public Camel(EntityType<? extends Camel> type, Level level) {
        super(type, level);
        this.lastPoseChangeTick = 0L;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<Camel> getBrain() {
        return (Brain<Camel>) super.getBrain();
    }

    @Override
    protected void customServerAiStep() {
        this.getBrain().tick((ServerLevel) this.level(), this);
        super.customServerAiStep();
    }

    public boolean isCamelSitting() {
        return this.lastPoseChangeTick < 0L;
    }

    public boolean isInPoseTransition() {
        long time = this.getPoseTime();
        return time < (this.isCamelSitting() ? SITDOWN_DURATION_TICKS : STANDUP_DURATION_TICKS);
    }

    public long getPoseTime() {
        return this.level().getGameTime() - Math.abs(this.lastPoseChangeTick);
    }

    public void sitDown() {
        if (!this.isCamelSitting()) {
            this.lastPoseChangeTick = -this.level().getGameTime();
            if (this.lastPoseChangeTick == 0L) this.lastPoseChangeTick = -1L;
            this.getNavigation().stop();
        }
    }

    public void standUp() {
        if (this.isCamelSitting()) {
            this.lastPoseChangeTick = this.level().getGameTime();
        }
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.CACTUS);
    }

    @Override
    public boolean canParent() {
        return !this.isVehicle() && !this.isPassenger() && !this.isBaby()
                && this.getHealth() >= this.getMaxHealth() && this.isInLove();
    }

    @Override
    public boolean canMate(Animal other) {
        return other != this && other instanceof Camel camel && this.canParent() && camel.canParent();
    }

    @Override
    public Camel getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.CAMEL.create(level);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putLong("LastPoseTick", lastPoseChangeTick);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        lastPoseChangeTick = tag.getLong("LastPoseTick");
    }
}
