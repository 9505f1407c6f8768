/*
 * Lets a player ride and steer a tamed wolf or cat, and gives cats a charged jump. Riding is gated
 * by norbefen$rideable, which decides whether the player becomes the controlling passenger;
 * vanilla then calls getRiddenInput, getRiddenSpeed and tickRidden while the player steers. For
 * cats, handleStartJump only stores a strength in norbefen$pendingJump, and tickRidden consumes it
 * on the first ridden tick on the ground.
 */
package com.norbefen.mixin;

import com.norbefen.NorbeFenConfig;
import com.norbefen.common.FeedGrowth;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Tamed, fully grown wolves and cats can be ridden by a player when the config allows
 * it. Cats can also charge a jump, which is applied server-side once on the ground.
 */
@Mixin({Wolf.class, Cat.class})
public abstract class TamedRideMixin extends TamableAnimal implements PlayerRideableJumping {

    // Zero means no jump is queued; a charged jump holds a value from 0.4 to 1.0.
    @Unique
    private float norbefen$pendingJump;

    protected TamedRideMixin(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Unique
    private boolean norbefen$rideable() {
        // All four must hold: the config switch, tamed, adult, and fully grown by feed.
        return NorbeFenConfig.rideablePets() && isTame() && !isBaby() && FeedGrowth.isMaxGrown(this);
    }

    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        if (norbefen$rideable() && getFirstPassenger() instanceof Player player) {
            return player;
        }
        return super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player player, Vec3 input) {
        super.tickRidden(player, input);
        // Pitch is halved so the pet only partly follows the rider looking up or down.
        setRot(player.getYRot(), player.getXRot() * 0.5F);
        float bodyYaw = this.getYRot();
        this.yHeadRot = bodyYaw;
        this.yBodyRot = bodyYaw;
        // Copying the yaw into head, body and previous yaw keeps the model from turning lazily or
        // interpolating from an old angle.
        this.yRotO = bodyYaw;

        if (norbefen$pendingJump > 0.0F && this.onGround()) {
            float power = norbefen$pendingJump;
            // Cleared before use so the impulse fires once per charge.
            norbefen$pendingJump = 0.0F;
            Vec3 motion = this.getDeltaMovement();
            Vec3 boost = Vec3.directionFromRotation(0.0F, this.getYRot()).scale(0.45 * power);
            // Vertical speed is set, not added; at full power it is 1.25 with a 0.45 forward push.
            this.setDeltaMovement(motion.x + boost.x, 1.25 * power, motion.z + boost.z);
            this.hasImpulse = true;
            this.hurtMarked = true;
            this.playSound(SoundEvents.CAT_PURREOW, 0.6F, 1.2F);
        }
    }

    /**
     * Only cats use the jump.
     */
    @Unique
    private boolean norbefen$isCat() {
        return ((Object) this) instanceof Cat;
    }

    @Override
    public void onPlayerJump(int jumpPower) {
        // Jump power is taken in handleStartJump.
    }

    @Override
    public boolean canJump() {
        return norbefen$isCat() && norbefen$rideable() && this.isVehicle();
    }

    @Override
    public void handleStartJump(int jumpPower) {
        if (!norbefen$isCat() || !norbefen$rideable()) return;
        int clamped = Math.max(0, jumpPower);
        // Power at or above 90 gives 1.0; below that it scales up from 0.4, e.g. 45 gives 0.4 +
        // 0.4 * 0.5 = 0.6, and negative power counts as 0.
        norbefen$pendingJump = clamped >= 90 ? 1.0F : 0.4F + 0.4F * clamped / 90.0F;
    }

    @Override
    public void handleStopJump() {
        // Impulse is applied in tickRidden, once the pet is on the ground.
    }

    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 input) {
        float sideways = player.xxa * 0.5F; // slow strafing and backing up
        float forward = player.zza;
        // Backing up runs at a quarter of the rider's input.
        if (forward <= 0.0F) forward *= 0.25F;
        return new Vec3(sideways, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player player) {
        // Cats ride slower than wolves.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED)
                * (norbefen$isCat() ? 0.75F : 1.3F);
    }
}
