// Stand-in for Minecraft's Camel: a desert animal whose AI runs through its Brain; it sits down and stands up with a timed transition.
package net.minecraft.world.entity.animal.camel;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Camel extends AbstractHorse {
    private long lastPoseChangeTick;

    public Camel(EntityType<? extends Camel> type, Level level) {
        super(type, level);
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
        long poseTime = this.level().getGameTime() - Math.abs(this.lastPoseChangeTick);
        return poseTime < (this.isCamelSitting() ? 40 : 52);
    }

    /**
     * Only the tick is recorded and navigation stopped; Minecraft's Camel also changes its pose
     * and plays a sitting sound.
     */
    public void sitDown() {
        if (!this.isCamelSitting()) {
            this.lastPoseChangeTick = Math.min(-1L, -this.level().getGameTime());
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
}
