// Stand-in for Minecraft's AbstractHorse: tamed by riding it (temper), grazing and rearing states, saddle and rider control.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractHorse extends Animal {
    private boolean tamed;
    private boolean eating;
    private boolean standing;
    private boolean saddled;
    protected int temper;
    @Nullable
    private UUID ownerUUID;
    private int eatingCounter;
    private int standCounter;
    private int rideTicks;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    @Nullable
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public int getTemper() {
        return temper;
    }

    public int getMaxTemper() {
        return 100;
    }

    public int modifyTemper(int amount) {
        this.temper = Math.max(0, Math.min(getMaxTemper(), this.temper + amount));
        return this.temper;
    }

    public boolean tameWithName(Player player) {
        this.setOwnerUUID(player.getUUID());
        this.setTamed(true);
        this.level().broadcastEntityEvent(this, (byte) 7);
        return true;
    }

    public boolean isEating() {
        return eating;
    }

    public void setEating(boolean eating) {
        this.eating = eating;
        if (eating) this.eatingCounter = 0;
    }

    public boolean isStanding() {
        return standing;
    }

    public void setStanding(boolean standing) {
        if (standing) this.setEating(false);
        this.standing = standing;
        if (standing) this.standCounter = 0;
    }

    public void makeMad() {
        if (!this.isStanding()) {
            this.standIfPossible();
        }
    }

    public void standIfPossible() {
        if (!this.isVehicle() || this.getControllingPassenger() == null) {
            this.setStanding(true);
        }
    }

    public boolean isSaddled() {
        return saddled;
    }

    public void equipSaddle() {
        this.saddled = true;
    }

    public boolean isSaddleable() {
        return this.isAlive() && !this.isBaby() && this.isTamed();
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        if (this.isSaddled() && this.getFirstPassenger() instanceof Player player) {
            return player;
        }
        return super.getControllingPassenger();
    }

    protected void doPlayerRide(Player player) {
        this.setEating(false);
        this.setStanding(false);
        if (!this.level().isClientSide()) {
            player.setYRot(this.getYRot());
            player.setXRot(this.getXRot());
            player.startRiding(this);
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (this.isVehicle() || this.isBaby()) {
            return super.mobInteract(player, hand);
        }
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.isEmpty()) {
            if (this.isFood(stack)) {
                return this.fedFood(player, stack);
            }
            if (stack.is(Items.SADDLE) && this.isSaddleable() && !this.isSaddled()) {
                stack.consume(1, player);
                this.equipSaddle();
                return InteractionResult.sidedSuccess(this.level().isClientSide());
            }
        }
        this.doPlayerRide(player);
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }

    public InteractionResult fedFood(Player player, ItemStack stack) {
        boolean used = false;
        float heal = 0.0F;
        int temperGain = 0;
        boolean love = false;
        if (stack.is(Items.WHEAT)) {
            heal = 2.0F;
            temperGain = 3;
        } else if (stack.is(Items.HAY_BLOCK)) {
            heal = 20.0F;
        } else if (stack.is(Items.APPLE)) {
            heal = 3.0F;
            temperGain = 3;
        } else if (stack.is(Items.GOLDEN_CARROT)) {
            heal = 4.0F;
            temperGain = 5;
            love = true;
        }
        if (this.getHealth() < this.getMaxHealth() && heal > 0.0F) {
            this.heal(heal);
            used = true;
        }
        if (temperGain > 0 && !this.isTamed() && this.getTemper() < this.getMaxTemper()) {
            this.modifyTemper(temperGain);
            used = true;
        }
        if (love && this.isTamed() && this.getAge() == 0 && !this.isInLove()) {
            this.setInLove(player);
            used = true;
        }
        if (used) {
            this.setEating(true);
            stack.consume(1, player);
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return InteractionResult.PASS;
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
        if (this.level().isClientSide()) return;
        if (this.eating && ++this.eatingCounter > 50) {
            this.eatingCounter = 0;
            this.eating = false;
        }
        if (this.standing && ++this.standCounter > 20) {
            this.standCounter = 0;
            this.standing = false;
        }
        if (!this.isTamed() && this.getFirstPassenger() instanceof Player rider) {
            if (++this.rideTicks % 50 == 0) {
                if (this.getRandom().nextInt(this.getMaxTemper()) < this.getTemper()) {
                    this.tameWithName(rider);
                } else {
                    this.modifyTemper(5);
                    this.ejectPassengers();
                    this.makeMad();
                }
            }
        } else {
            this.rideTicks = 0;
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Tame", tamed);
        tag.putInt("Temper", temper);
        tag.putBoolean("Saddle", saddled);
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        tamed = tag.getBoolean("Tame");
        temper = tag.getInt("Temper");
        saddled = tag.getBoolean("Saddle");
        ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
    }
}
