// Stand-in for Minecraft's Entity: position, bounding box, movement, riding and saved data of a world object.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

import org.jetbrains.annotations.Nullable;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean hasImpulse;
    public boolean hurtMarked;
    public int tickCount;
    public int invulnerableTime;
    protected final RandomSource random = RandomSource.create();
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    private Pose pose = Pose.STANDING;
    private boolean shiftKeyDown;
    private boolean invisible;
    @Nullable
    private Component customName;
    @Nullable
    public List<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.setPos(0.0, 0.0, 0.0);
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level level() {
        return this.level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public DamageSources damageSources() {
        return this.level.damageSources();
    }

    public Component getName() {
        Component custom = this.getCustomName();
        return custom != null ? custom : this.type.getDescription();
    }

    public Component getDisplayName() {
        return this.getName();
    }

    @Nullable
    public Component getCustomName() {
        return this.customName;
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    public boolean hasCustomName() {
        return this.customName != null;
    }

    public double getX() {
        return this.position.x;
    }

    public double getY() {
        return this.position.y;
    }

    public double getZ() {
        return this.position.z;
    }

    public int getBlockY() {
        return this.blockPosition.getY();
    }

    public double getEyeY() {
        return this.getY() + this.getEyeHeight();
    }

    public Vec3 position() {
        return this.position;
    }

    public Vec3 getEyePosition() {
        return new Vec3(this.getX(), this.getEyeY(), this.getZ());
    }

    public BlockPos blockPosition() {
        return this.blockPosition;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
    }

    public void setPos(Vec3 pos) {
        this.setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.setPos(x, y, z);
        this.setYRot(yRot);
        this.setXRot(xRot);
        this.setOldPosAndRot();
    }

    public void moveTo(double x, double y, double z) {
        this.moveTo(x, y, z, this.getYRot(), this.getXRot());
    }

    public void moveTo(Vec3 pos) {
        this.moveTo(pos.x, pos.y, pos.z);
    }

    public void setOldPosAndRot() {
        this.xo = this.getX();
        this.yo = this.getY();
        this.zo = this.getZ();
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    protected void setRot(float yRot, float xRot) {
        this.setYRot(yRot % 360.0F);
        this.setXRot(xRot % 360.0F);
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public AABB getBoundingBox() {
        double w = this.getBbWidth() / 2.0;
        double h = this.getBbHeight();
        return new AABB(this.getX() - w, this.getY(), this.getZ() - w, this.getX() + w, this.getY() + h, this.getZ() + w);
    }

    /**
     * Empty in this stub, unlike Minecraft, where it recomputes the stored size and bounding box;
     * here getBoundingBox is rebuilt from the type's size on each call.
     */
    public void refreshDimensions() {
    }

    public float getBbWidth() {
        return this.type.getWidth() * this.getScale();
    }

    public float getBbHeight() {
        return this.type.getHeight() * this.getScale();
    }

    /**
     * Always 85 percent of the box height here, e.g. 1.53 for a 1.8-high player, while Minecraft
     * takes eye height from each type's dimensions, 1.62 for a player.
     */
    public float getEyeHeight() {
        return this.getBbHeight() * 0.85F;
    }

    public float getScale() {
        return 1.0F;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(this.distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return this.distanceToSqr(other.position());
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.getX() - x;
        double dy = this.getY() - y;
        double dz = this.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) {
        return this.distanceToSqr(pos.x, pos.y, pos.z);
    }

    public boolean closerThan(Entity other, double distance) {
        return this.distanceToSqr(other) < distance * distance;
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        this.setDeltaMovement(this.deltaMovement.add(x, y, z));
        this.hasImpulse = true;
    }

    public boolean onGround() {
        return this.onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public float maxUpStep() {
        return 0.0F;
    }

    /**
     * A block-grid model: a blocked sideways move tries only the next whole-block top or y plus
     * maxUpStep, and a fall into blocks snaps to the next whole y; Minecraft's move collides the
     * box axis by axis against exact block shapes.
     */
    public void move(MoverType moverType, Vec3 delta) {
        double nx = this.getX() + delta.x;
        double nz = this.getZ() + delta.z;
        double y = this.getY();
        this.horizontalCollision = false;
        if (delta.x != 0.0 || delta.z != 0.0) {
            if (!this.level.noCollision(this.boxAt(nx, y, nz))) {
                boolean stepped = false;
                float step = this.onGround ? this.maxUpStep() : 0.0F;
                if (step > 0.0F) {
                    double top = Math.floor(y) + 1.0;
                    for (double up : new double[] {top, y + step}) {
                        if (up - y <= step + 1.0E-6 && this.level.noCollision(this.boxAt(nx, up, nz))) {
                            y = up;
                            stepped = true;
                            break;
                        }
                    }
                }
                if (!stepped) {
                    this.horizontalCollision = true;
                    nx = this.getX();
                    nz = this.getZ();
                }
            }
        }
        double ny = y + delta.y;
        boolean ground = false;
        if (delta.y <= 0.0) {
            AABB box = this.boxAt(nx, ny, nz);
            if (!this.level.noCollision(box)) {
                double landY = Math.floor(ny) + 1.0;
                ny = landY <= y + 1.0E-6 && this.level.noCollision(this.boxAt(nx, landY, nz)) ? landY : y;
                ground = true;
            } else {
                ground = !this.level.noCollision(this.boxAt(nx, ny - 0.001, nz));
            }
        } else if (!this.level.noCollision(this.boxAt(nx, ny, nz))) {
            ny = y;
        }
        if (ground && this.deltaMovement.y < 0.0) {
            this.deltaMovement = new Vec3(this.deltaMovement.x, 0.0, this.deltaMovement.z);
        }
        this.onGround = ground;
        this.setPos(nx, ny, nz);
    }

    private AABB boxAt(double x, double y, double z) {
        double w = this.getBbWidth() / 2.0 - 1.0E-4;
        double h = Math.max(this.getBbHeight() - 1.0E-4, 1.0E-3);
        return new AABB(x - w, y + 1.0E-4, z - w, x + w, y + h, z + w);
    }

    protected void applyPhysics() {
        Vec3 m = this.getDeltaMovement();
        this.move(MoverType.SELF, m);
        double vy = m.y - (this.isInWater() ? 0.02 : 0.04);
        if (this.onGround() && vy < 0.0) {
            vy = 0.0;
        }
        double friction = this.onGround() ? 0.6 * 0.98 : 0.98;
        this.setDeltaMovement(m.x * friction, vy * 0.98, m.z * friction);
    }

    /**
     * Reads only the fluid in the feet block on each call; Minecraft's isInWater and isInLava use
     * state updated during the tick from fluid touching the bounding box.
     */
    public boolean isInWater() {
        return this.level.getFluidState(this.blockPosition()).is(FluidTags.WATER);
    }

    /**
     * Bubble columns are not checked here, unlike Minecraft.
     */
    public boolean isInWaterOrBubble() {
        return this.isInWater();
    }

    public boolean isInWaterRainOrBubble() {
        return this.isInWater() || this.isInRain();
    }

    public boolean isInRain() {
        return this.level.isRainingAt(this.blockPosition()) || this.level.isRainingAt(BlockPos.containing(this.getX(), this.getBoundingBox().maxY, this.getZ()));
    }

    public boolean isInLava() {
        return this.level.getFluidState(this.blockPosition()).is(FluidTags.LAVA);
    }

    public void tick() {
        this.baseTick();
    }

    /**
     * Of Minecraft's base tick this keeps only removal below the world and an invulnerability
     * countdown; fire, fluid and portal handling are absent.
     */
    public void baseTick() {
        if (this.getY() < Level.MIN_Y - 64) {
            this.discard();
        } else if (this.invulnerableTime > 0) {
            this.invulnerableTime--;
        }
    }

    public boolean isAlive() {
        return !this.isRemoved();
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    /**
     * Only records the first reason and unlinks riders; the level is not told, unlike Minecraft,
     * whose removal notifies the level callback.
     */
    public void remove(RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
        this.ejectPassengers();
        this.stopRiding();
    }

    public void discard() {
        this.remove(RemovalReason.DISCARDED);
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    /**
     * Only removed entities are invulnerable here; Minecraft also honours the invulnerable flag,
     * creative players and fire immunity.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return this.isRemoved();
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isShiftKeyDown() {
        return this.shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSprinting() {
        return false;
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public Pose getPose() {
        return this.pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public void handleEntityEvent(byte event) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Ignores silence and always uses the neutral category; Minecraft skips silent entities and
     * uses the entity's own sound source.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        this.level.playSound(null, this.getX(), this.getY(), this.getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void playSound(SoundEvent sound) {
        this.playSound(sound, 1.0F, 1.0F);
    }

    public void gameEvent(Holder<GameEvent> event, @Nullable Entity cause) {
        this.level.gameEvent(cause, event, this.position());
    }

    public void gameEvent(Holder<GameEvent> event) {
        this.gameEvent(event, this);
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemLike item) {
        return this.spawnAtLocation(new ItemStack(item), 0.0F);
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        return this.spawnAtLocation(stack, 0.0F);
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || this.level.isClientSide()) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.level, this.getX(), this.getY() + yOffset, this.getZ(), stack);
        item.setDefaultPickUpDelay();
        if (this.captureDrops != null) {
            this.captureDrops.add(item);
        } else {
            this.level.addFreshEntity(item);
        }
        return item;
    }

    public boolean startRiding(Entity vehicle) {
        return this.startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        for (Entity v = vehicle.vehicle; v != null; v = v.vehicle) {
            if (v == this) {
                return false;
            }
        }
        // Without force, any vehicle that already has a passenger refuses; Minecraft instead asks
        // the vehicle's canAddPassenger and the rider's canRide, which subclasses can override.
        if (!force && vehicle.isVehicle()) {
            return false;
        }
        if (this.isPassenger()) {
            this.stopRiding();
        }
        this.setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            this.vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : new ArrayList<>(this.passengers)) {
            passenger.stopRiding();
        }
    }

    public List<Entity> getPassengers() {
        return Collections.unmodifiableList(this.passengers);
    }

    @Nullable
    public Entity getFirstPassenger() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return this.passengers.contains(entity);
    }

    public boolean isVehicle() {
        return !this.passengers.isEmpty();
    }

    public boolean isPassenger() {
        return this.vehicle != null;
    }

    @Nullable
    public Entity getVehicle() {
        return this.vehicle;
    }

    @Nullable
    public LivingEntity getControllingPassenger() {
        return null;
    }

    /**
     * Every passenger goes to one point, three quarters of the vehicle height up, e.g. 1.2 above a
     * 1.6-high horse; Minecraft uses per-type passenger attachment points.
     */
    public void positionRider(Entity passenger) {
        if (this.hasPassenger(passenger)) {
            passenger.setPos(this.getX(), this.getY() + this.getBbHeight() * 0.75, this.getZ());
        }
    }

    public void rideTick() {
        this.setDeltaMovement(Vec3.ZERO);
        this.tick();
        if (this.isPassenger()) {
            this.getVehicle().positionRider(this);
        }
    }

    /**
     * Position goes under PosX/PosY/PosZ, with yaw only and the custom name as plain text, unlike
     * Minecraft's Pos, Motion and Rotation lists and JSON name; load reads these keys and resets
     * pitch to 0.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("PosX", this.getX());
        tag.putDouble("PosY", this.getY());
        tag.putDouble("PosZ", this.getZ());
        tag.putFloat("YRot", this.getYRot());
        tag.putUUID("UUID", this.uuid);
        if (this.customName != null) {
            tag.putString("CustomName", this.customName.getString());
        }
        CompoundTag attachments = this.serializeAttachments();
        if (attachments != null) {
            tag.put("neoforge:attachments", attachments);
        }
        this.addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        this.moveTo(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"), tag.getFloat("YRot"), 0.0F);
        this.uuid = tag.getUUID("UUID");
        if (tag.contains("CustomName")) {
            this.customName = Component.literal(tag.getString("CustomName"));
        }
        if (tag.contains("neoforge:attachments")) {
            this.deserializeAttachments(tag.getCompound("neoforge:attachments"));
        }
        this.readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public void onAddedToLevel() {
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "['" + this.getName().getString() + "'/" + this.id + ", " + this.blockPosition + "]";
    }

    /**
     * Only two of Minecraft's removal reasons exist here; the unload and dimension-change reasons
     * are absent.
     */
    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
