// Stand-in for Minecraft's LivingEntity: health, damage and death, attributes, equipment, walking and riding.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private float health = Float.NaN;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected Brain<?> brain;
    public int hurtTime;
    public int deathTime;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float xxa;
    public float zza;
    protected boolean jumping;
    private float speed;
    protected boolean dead;
    protected float lastHurt;
    @Nullable
    private DamageSource lastDamageSource;
    private int lastDamageStamp;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected int lastHurtByPlayerTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.applyTo(type, this.attributes);
        this.brain = new Brain<>();
    }

    public Brain<?> getBrain() {
        return this.brain;
    }

    public AttributeMap getAttributes() {
        return this.attributes;
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return this.attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return this.attributes.getValue(attribute);
    }

    @Override
    public float getScale() {
        if (this.attributes == null) {
            return 1.0F;
        }
        return (float) this.getAttributeValue(Attributes.SCALE) * this.getAgeScale();
    }

    public float getAgeScale() {
        return this.isBaby() ? 0.5F : 1.0F;
    }

    @Override
    public float maxUpStep() {
        return (float) this.getAttributeValue(Attributes.STEP_HEIGHT);
    }

    public boolean isBaby() {
        return false;
    }

    public float getHealth() {
        float max = this.getMaxHealth();
        // Minecraft stores health in synced entity data and returns it as stored, but this stub
        // treats a health that was never set (NaN) as full health and caps every read at the
        // current max health.
        return Float.isNaN(this.health) ? max : Math.min(this.health, max);
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0F, this.getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        float current = this.getHealth();
        if (current > 0.0F) {
            this.setHealth(current + amount);
        }
    }

    public boolean isDeadOrDying() {
        return this.getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !this.isRemoved() && this.getHealth() > 0.0F;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source) || this.level().isClientSide() || this.isDeadOrDying()) {
            return false;
        }
        boolean fullHit = true;
        if (this.invulnerableTime > 10) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.actuallyHurt(source, amount - this.lastHurt);
            this.lastHurt = amount;
            fullHit = false;
        } else {
            this.lastHurt = amount;
            this.invulnerableTime = 20;
            this.actuallyHurt(source, amount);
            this.hurtTime = 10;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            this.setLastHurtByMob(living);
        }
        if (attacker instanceof Player) {
            this.lastHurtByPlayerTime = 100;
        }
        if (fullHit) {
            this.level().broadcastEntityEvent(this, (byte) 2);
            Entity direct = source.getDirectEntity();
            if (direct != null) {
                this.knockback(0.4, direct.getX() - this.getX(), direct.getZ() - this.getZ());
            }
        }
        this.lastDamageSource = source;
        this.lastDamageStamp = this.tickCount;
        if (this.isDeadOrDying()) {
            this.die(source);
        } else if (fullHit) {
            this.playHurtSound(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (amount <= 0.0F) {
            return;
        }
        // Minecraft lowers the damage by armor, enchantments and absorption before it takes health
        // away, but this stub subtracts the raw amount.
        this.setHealth(this.getHealth() - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
    }

    /**
     * Minecraft scales the strength down by the entity's knockback resistance attribute, but this
     * stub ignores that attribute.
     */
    public void knockback(double strength, double x, double z) {
        if (strength <= 0.0) {
            return;
        }
        this.hasImpulse = true;
        Vec3 dm = this.getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z);
        if (push.lengthSqr() < 1.0E-5) {
            return;
        }
        push = push.normalize().scale(strength);
        this.setDeltaMovement(dm.x / 2.0 - push.x, this.onGround() ? Math.min(0.4, dm.y / 2.0 + strength) : dm.y,
                dm.z / 2.0 - push.z);
    }

    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled() || this.isRemoved() || this.dead) {
            return;
        }
        this.dead = true;
        if (this.level() instanceof ServerLevel server) {
            this.dropAllDeathLoot(server, source);
        }
        this.level().broadcastEntityEvent(this, (byte) 3);
        this.setPose(Pose.DYING);
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean recentlyHit = this.lastHurtByPlayerTime > 0;
        this.captureDrops = new ArrayList<>();
        if (!this.isBaby()) {
            this.dropFromLootTable(source, recentlyHit);
            this.dropCustomDeathLoot(level, source, recentlyHit);
        }
        List<ItemEntity> drops = this.captureDrops;
        this.captureDrops = null;
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, recentlyHit)).isCanceled()) {
            for (ItemEntity drop : drops) {
                level.addFreshEntity(drop);
            }
        }
    }

    protected void dropFromLootTable(DamageSource source, boolean recentlyHit) {
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    protected void tickDeath() {
        this.deathTime++;
        if (this.deathTime >= 20 && !this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            this.remove(RemovalReason.KILLED);
        }
    }

    @Nullable
    public DamageSource getLastDamageSource() {
        if (this.tickCount - this.lastDamageStamp > 40) {
            this.lastDamageSource = null;
        }
        return this.lastDamageSource;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return this.lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.tickCount;
    }

    public boolean canAttack(LivingEntity target) {
        return !(target instanceof Player player && (player.isCreative() || player.isSpectator())) && target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return this.isAlive();
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != this.level()) {
            return false;
        }
        Vec3 from = this.getEyePosition();
        Vec3 to = other.getEyePosition();
        // Minecraft ray-traces block collision shapes and returns false beyond 128 blocks, but
        // this stub only checks the block at sample points about a quarter block apart, with no
        // range limit.
        double dist = from.distanceTo(to);
        int steps = Math.max(1, (int) Math.ceil(dist * 4.0));
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(Mth.lerp(t, from.x, to.x), Mth.lerp(t, from.y, to.y), Mth.lerp(t, from.z, to.z));
            if (this.level().hasCollisionAt(pos)) {
                return false;
            }
        }
        return true;
    }

    protected void playHurtSound(DamageSource source) {
    }

    public float getVoicePitch() {
        return (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + (this.isBaby() ? 1.5F : 1.0F);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return this.getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return this.getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * This stub has an empty body, but Minecraft starts the arm-swing animation for the given
     * hand.
     */
    public void swing(InteractionHand hand) {
    }

    @Override
    public float getYHeadRot() {
        return this.yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /**
     * This stub always returns false, but Minecraft reports true while the entity has a sleeping
     * position.
     */
    public boolean isSleeping() {
        return false;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (this.hurtTime > 0) {
            this.hurtTime--;
        }
        if (this.lastHurtByPlayerTime > 0) {
            this.lastHurtByPlayerTime--;
        }
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.isAlive() || this.tickCount - this.lastHurtByMobTimestamp > 100)) {
            this.lastHurtByMob = null;
        }
        if (this.isDeadOrDying()) {
            this.tickDeath();
        }
        this.yHeadRotO = this.yHeadRot;
        this.yBodyRotO = this.yBodyRot;
    }

    @Override
    public void tick() {
        super.tick();
        this.aiStep();
    }

    public void aiStep() {
        if (this.isDeadOrDying()) {
            this.jumping = false;
            this.xxa = 0.0F;
            this.zza = 0.0F;
        } else if (!this.level().isClientSide()) {
            this.serverAiStep();
        }
        if (this.jumping) {
            if (this.isInWater()) {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0, 0.04, 0.0));
            } else if (this.onGround()) {
                Vec3 dm = this.getDeltaMovement();
                this.setDeltaMovement(dm.x, this.getAttributeValue(Attributes.JUMP_STRENGTH), dm.z);
                this.hasImpulse = true;
            }
        }
        if (this.isPassenger()) {
            return;
        }
        Vec3 input = new Vec3(this.xxa, 0.0, this.zza);
        LivingEntity controller = this.getControllingPassenger();
        if (this.isAlive() && controller instanceof Player player && controller != this) {
            this.travelRidden(player, input);
        } else {
            this.travel(input);
        }
    }

    protected void serverAiStep() {
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void travel(Vec3 input) {
        Vec3 walk = getInputVector(input, this.speed, this.getYRot());
        Vec3 dm = this.getDeltaMovement();
        this.move(MoverType.SELF, new Vec3(walk.x + dm.x, dm.y, walk.z + dm.z));
        double vy = this.isInWater() ? dm.y * 0.8 - 0.02 : (dm.y - this.getAttributeValue(Attributes.GRAVITY)) * 0.98;
        if (this.onGround() && vy < 0.0) {
            vy = 0.0;
        }
        // This stub uses a fixed ground friction of 0.546 (0.6 × 0.91) on every block, but
        // Minecraft multiplies 0.91 by the friction of the block under the entity.
        double friction = this.onGround() ? 0.546 : 0.91;
        this.setDeltaMovement(dm.x * friction, vy, dm.z * friction);
    }

    protected static Vec3 getInputVector(Vec3 input, float speed, float yRot) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) {
            return Vec3.ZERO;
        }
        Vec3 v = (len > 1.0 ? input.normalize() : input).scale(speed);
        float sin = Mth.sin(yRot * Mth.DEG_TO_RAD);
        float cos = Mth.cos(yRot * Mth.DEG_TO_RAD);
        return new Vec3(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin);
    }

    protected void travelRidden(Player player, Vec3 input) {
        Vec3 ridden = this.getRiddenInput(player, input);
        this.tickRidden(player, ridden);
        this.setSpeed(this.getRiddenSpeed(player));
        this.travel(ridden);
    }

    protected void tickRidden(Player player, Vec3 input) {
    }

    protected Vec3 getRiddenInput(Player player, Vec3 input) {
        return input;
    }

    protected float getRiddenSpeed(Player player) {
        return this.speed;
    }

    @Override
    public void positionRider(Entity passenger) {
        super.positionRider(passenger);
        if (passenger instanceof LivingEntity living && this.hasPassenger(passenger)) {
            living.yBodyRot = this.getYRot();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putFloat("Health", this.getHealth());
        tag.put("attributes", this.attributes.save());
        CompoundTag items = new CompoundTag();
        for (Map.Entry<EquipmentSlot, ItemStack> e : this.equipment.entrySet()) {
            if (!e.getValue().isEmpty()) {
                items.put(e.getKey().getName(), e.getValue().save(this.level().registryAccess()));
            }
        }
        tag.put("Equipment", items);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("attributes")) {
            this.attributes.load(tag.getCompound("attributes"));
        }
        if (tag.contains("Health")) {
            this.setHealth(tag.getFloat("Health"));
        }
        CompoundTag items = tag.getCompound("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (items.contains(slot.getName())) {
                this.equipment.put(slot, ItemStack.parseOptional(this.level().registryAccess(), items.getCompound(slot.getName())));
            }
        }
    }
}
