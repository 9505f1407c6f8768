// Stand-in for Minecraft's ItemEntity: an item stack lying in the world, with pickup delay and age.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
    public static final int LIFETIME = 6000;
    private static final int INFINITE_PICKUP_DELAY = Short.MAX_VALUE;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    public int lifespan = LIFETIME;
    @Nullable
    private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, 0.0, 0.0, 0.0);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        this.setPos(x, y, z);
        this.setDeltaMovement(dx, dy, dz);
        this.setItem(stack);
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    @Override
    public Component getName() {
        return this.hasCustomName() ? super.getName() : this.item.getHoverName();
    }

    @Nullable
    public Entity getOwner() {
        return this.thrower == null ? null : this.level().getEntity(this.thrower);
    }

    public void setThrower(@Nullable Entity thrower) {
        this.thrower = thrower == null ? null : thrower.getUUID();
    }

    public int getAge() {
        return this.age;
    }

    public boolean hasPickUpDelay() {
        return this.pickupDelay > 0;
    }

    public void setDefaultPickUpDelay() {
        this.pickupDelay = 10;
    }

    public void setNoPickUpDelay() {
        this.pickupDelay = 0;
    }

    public void setNeverPickUp() {
        this.pickupDelay = INFINITE_PICKUP_DELAY;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    public void tick() {
        if (this.item.isEmpty()) {
            this.discard();
            return;
        }
        super.tick();
        if (this.pickupDelay > 0 && this.pickupDelay != INFINITE_PICKUP_DELAY) {
            this.pickupDelay--;
        }
        this.applyPhysics();
        if (this.age != -32768) {
            this.age++;
        }
        if (!this.level().isClientSide() && this.age >= this.lifespan) {
            this.discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putShort("Age", (short) this.age);
        tag.putShort("PickupDelay", (short) this.pickupDelay);
        if (this.thrower != null) {
            tag.putUUID("Thrower", this.thrower);
        }
        if (!this.item.isEmpty()) {
            tag.put("Item", this.item.save(this.level().registryAccess()));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        this.age = tag.getShort("Age");
        this.pickupDelay = tag.getShort("PickupDelay");
        this.thrower = tag.hasUUID("Thrower") ? tag.getUUID("Thrower") : null;
        if (tag.contains("Item")) {
            this.item = ItemStack.parseOptional(this.level().registryAccess(), tag.getCompound("Item"));
        }
    }
}
