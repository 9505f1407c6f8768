// Stand-in for Minecraft's AbstractHorse: a tamed flag, grazing and rearing states, healing and love from hand feeding.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private boolean tamed;
    private boolean eating;
    private boolean standing;
    private int eatingCounter;
    private int standCounter;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public boolean isEating() {
        return eating;
    }

    public void setEating(boolean eating) {
        this.eating = eating;
        this.eatingCounter = 0;
    }

    public boolean isStanding() {
        return standing;
    }

    public void setStanding(boolean standing) {
        if (standing) this.eating = false;
        this.standing = standing;
        this.standCounter = 0;
    }

    public void makeMad() {
        if (!this.isStanding() && !this.isVehicle()) {
            this.setStanding(true);
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (this.isVehicle() || this.isBaby() || !this.isFood(stack)) {
            return super.mobInteract(player, hand);
        }
        boolean used = this.getHealth() < this.getMaxHealth();
        // Any food but hay heals 3 here; Minecraft's horses heal a different amount for each food,
        // such as 2 for wheat and 4 for a golden carrot.
        if (used) this.heal(stack.is(Items.HAY_BLOCK) ? 20.0F : 3.0F);
        if (stack.is(Items.GOLDEN_CARROT) && this.isTamed() && this.getAge() == 0 && !this.isInLove()) {
            this.setInLove(player);
            used = true;
        }
        if (!used) return InteractionResult.PASS;
        this.setEating(true);
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }

    public boolean canParent() {
        return !this.isVehicle() && !this.isPassenger() && this.isTamed() && !this.isBaby()
                && this.getHealth() >= this.getMaxHealth() && this.isInLove();
    }

    @Override
    public boolean canMate(Animal other) {
        return false;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.eating && ++this.eatingCounter > 50) this.setEating(false);
        if (this.standing && ++this.standCounter > 20) this.setStanding(false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Tame", tamed);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        tamed = tag.getBoolean("Tame");
    }
}
