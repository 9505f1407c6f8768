// Stand-in for Minecraft's Mob: an AI-driven living entity with goals, targets, navigation and controls.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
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
    protected final float[] handDropChances = new float[] {0.085F, 0.085F};
    protected final float[] armorDropChances = new float[] {0.085F, 0.085F, 0.085F, 0.085F};
    protected float bodyArmorDropChance = 0.085F;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;
    private boolean noAi;
    private boolean aggressive;
    protected int noActionTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = this.createNavigation(level);
        if (level != null && !level.isClientSide()) {
            this.registerGoals();
        }
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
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

    public void setYya(float yya) {
        this.yya = yya;
    }

    public void setXxa(float xxa) {
        this.xxa = xxa;
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    public int getMaxHeadYRot() {
        return 75;
    }

    public int getHeadRotSpeed() {
        return 10;
    }

    public boolean isNoAi() {
        return this.noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isAggressive() {
        return this.aggressive;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean isPersistenceRequired() {
        return this.persistenceRequired;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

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
        float damage = (float) this.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        boolean hit = target.hurt(this.damageSources().mobAttack(this), damage);
        if (hit) {
            double knock = this.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_KNOCKBACK);
            if (knock > 0.0 && target instanceof LivingEntity living) {
                living.knockback(knock * 0.5, Math.sin(this.getYRot() * Math.PI / 180.0), -Math.cos(this.getYRot() * Math.PI / 180.0));
            }
            this.setLastHurtMob(target);
        }
        return hit;
    }

    public void ate() {
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide() && this.tickCount % 5 == 0) {
            this.updateControlFlags();
        }
    }

    protected void updateControlFlags() {
        boolean notControlledByMob = !(this.getControllingPassenger() instanceof Mob);
        this.goalSelector.setControlFlag(Goal.Flag.MOVE, notControlledByMob);
        this.goalSelector.setControlFlag(Goal.Flag.JUMP, notControlledByMob);
        this.goalSelector.setControlFlag(Goal.Flag.LOOK, notControlledByMob);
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
        this.noActionTime++;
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
            List<ItemEntity> items = this.level().getEntitiesOfClass(ItemEntity.class,
                    this.getBoundingBox().inflate(1.0, 0.0, 1.0), e -> true);
            for (ItemEntity item : items) {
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

    public int getAmbientSoundInterval() {
        return 80;
    }

    private void resetAmbientSoundTime() {
        this.ambientSoundTime = -this.getAmbientSoundInterval();
    }

    public void playAmbientSound() {
        SoundEvent sound = this.getAmbientSound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Override
    protected void playHurtSound(DamageSource source) {
        this.resetAmbientSoundTime();
        super.playHurtSound(source);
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
        return !this.isNoAi() && this.getFirstPassenger() instanceof Mob mob ? mob : null;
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
        this.setDropChance(slot, 2.0F);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        switch (slot.getType()) {
            case HAND -> this.handDropChances[slot.getIndex()] = chance;
            case HUMANOID_ARMOR -> this.armorDropChances[slot.getIndex()] = chance;
            case ANIMAL_ARMOR -> this.bodyArmorDropChance = chance;
        }
    }

    protected float getEquipmentDropChance(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> this.handDropChances[slot.getIndex()];
            case HUMANOID_ARMOR -> this.armorDropChances[slot.getIndex()];
            case ANIMAL_ARMOR -> this.bodyArmorDropChance;
        };
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.getItemBySlot(slot);
            float chance = this.getEquipmentDropChance(slot);
            if (!stack.isEmpty() && (chance > 1.0F || recentlyHit && this.random.nextFloat() < chance)) {
                this.spawnAtLocation(stack);
                this.setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("CanPickUpLoot", this.canPickUpLoot);
        tag.putBoolean("PersistenceRequired", this.persistenceRequired);
        tag.putBoolean("NoAI", this.noAi);
        tag.putFloat("HandDropChance0", this.handDropChances[0]);
        tag.putFloat("HandDropChance1", this.handDropChances[1]);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.canPickUpLoot = tag.getBoolean("CanPickUpLoot");
        this.persistenceRequired = tag.getBoolean("PersistenceRequired");
        this.noAi = tag.getBoolean("NoAI");
        if (tag.contains("HandDropChance0")) {
            this.handDropChances[0] = tag.getFloat("HandDropChance0");
            this.handDropChances[1] = tag.getFloat("HandDropChance1");
        }
    }
}
