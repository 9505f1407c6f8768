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
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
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

    @Override
    public void tick() {
        if (this.item.isEmpty()) {
            this.discard();
            return;
        }
        super.tick();
        if (this.pickupDelay > 0) {
            this.pickupDelay--;
        }
        this.applyPhysics();
        // Age always counts up here; in Minecraft an age of -32768 stops it, so the item never
        // despawns.
        this.age++;
        if (!this.level().isClientSide() && this.age >= 6000) {
            this.discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only the stack is saved, so age, pickup delay and thrower reset on reload, unlike
        // Minecraft, which saves them.
        if (!this.item.isEmpty()) {
            tag.put("Item", this.item.save(this.level().registryAccess()));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Item")) {
            this.item = ItemStack.parseOptional(this.level().registryAccess(), tag.getCompound("Item"));
        }
    }
}
