// Stand-in for Minecraft's Mob: an AI-driven living entity with goals, targets, navigation and controls.
package net.minecraft.world.entity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    @Nullable
    private LivingEntity target;
    public int ambientSoundTime;
    private final Set<EquipmentSlot> guaranteedDrops = EnumSet.noneOf(EquipmentSlot.class);
    private boolean canPickUpLoot;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = new GroundPathNavigation(this, level);
        if (level != null && !level.isClientSide()) {
            this.registerGoals();
        }
    }

    protected void registerGoals() {
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public LookControl getLookControl() {
        return this.lookControl;
    }

    public MoveControl getMoveControl() {
        return this.moveControl;
    }

    public JumpControl getJumpControl() {
        return this.jumpControl;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    public int getHeadRotSpeed() {
        return 10;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    /**
     * This stub has an empty body, but Minecraft stores the aggressive flag in the mob's synced
     * data.
     */
    public void setAggressive(boolean aggressive) {
    }

    /**
     * This stub always returns false, but Minecraft reports whether the mob has a leash holder.
     */
    public boolean isLeashed() {
        return false;
    }

    @Nullable
    public LivingEntity getTarget() {
        return this.target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            return;
        }
        this.target = event.getNewAboutToBeSetTarget();
    }

    public boolean doHurtTarget(Entity target) {
        return target.hurt(this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public void ate() {
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide() && this.tickCount % 5 == 0) {
            boolean notControlledByMob = !(this.getControllingPassenger() instanceof Mob);
            this.goalSelector.setControlFlag(Goal.Flag.MOVE, notControlledByMob);
            this.goalSelector.setControlFlag(Goal.Flag.JUMP, notControlledByMob);
            this.goalSelector.setControlFlag(Goal.Flag.LOOK, notControlledByMob);
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (this.isAlive() && this.random.nextInt(1000) < this.ambientSoundTime++) {
            this.resetAmbientSoundTime();
            this.playAmbientSound();
        }
    }

    @Override
    protected void serverAiStep() {
        if (this.noAi) {
            return;
        }
        int i = this.tickCount + this.getId();
        if (i % 2 != 0 && this.tickCount > 1) {
            this.targetSelector.tickRunningGoals(false);
            this.goalSelector.tickRunningGoals(false);
        } else {
            this.targetSelector.tick();
            this.goalSelector.tick();
        }
        this.navigation.tick();
        this.customServerAiStep();
        this.moveControl.tick();
        this.lookControl.tick();
        this.jumpControl.tick();
    }

    protected void customServerAiStep() {
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.level().isClientSide() && this.canPickUpLoot() && this.isAlive() && !this.dead) {
            for (ItemEntity item : this.level().getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(1.0, 0.0, 1.0))) {
                if (!item.isRemoved() && !item.getItem().isEmpty() && !item.hasPickUpDelay()
                        && this.wantsToPickUp(item.getItem())) {
                    this.pickUpItem(item);
                }
            }
        }
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    private void resetAmbientSoundTime() {
        this.ambientSoundTime = -80;
    }

    public void playAmbientSound() {
        SoundEvent sound = this.getAmbientSound();
        if (sound != null) {
            this.playSound(sound, 1.0F, this.getVoicePitch());
        }
    }

    @Override
    protected void playHurtSound(DamageSource source) {
        this.resetAmbientSoundTime();
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!this.isAlive()) {
            return InteractionResult.PASS;
        }
        return this.mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        return !this.noAi && this.getFirstPassenger() instanceof Mob mob ? mob : null;
    }

    public boolean canPickUpLoot() {
        return this.canPickUpLoot;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean wantsToPickUp(ItemStack stack) {
        return this.getMainHandItem().isEmpty();
    }

    protected void pickUpItem(ItemEntity item) {
        ItemStack stack = item.getItem();
        this.setItemSlot(EquipmentSlot.MAINHAND, stack.split(1));
        this.setGuaranteedDrop(EquipmentSlot.MAINHAND);
        this.take(item, 1);
        if (stack.isEmpty()) {
            item.discard();
        } else {
            item.setItem(stack);
        }
    }

    public void take(Entity entity, int count) {
    }

    public void setGuaranteedDrop(EquipmentSlot slot) {
        this.guaranteedDrops.add(slot);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.getItemBySlot(slot);
            if (!stack.isEmpty() && (this.guaranteedDrops.contains(slot) || recentlyHit && this.random.nextFloat() < 0.085F)) {
                this.spawnAtLocation(stack);
                this.setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

}
