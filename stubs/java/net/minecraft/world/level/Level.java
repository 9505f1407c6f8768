// Stand-in for Minecraft's Level: a world with time, weather, a block map, entities and a tick loop; sounds, particles and events are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelReader {
    public static final int MIN_Y = -64;
    private static RegistryAccess sharedRegistryAccess;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();

    private long gameTime;
    private long dayTime;
    private boolean raining;
    private final GameRules gameRules = new GameRules();
    private final Holder<Biome> biome = Holder.direct(Biome.PLAINS);
    @Nullable
    private DamageSources damageSources;

    private final Map<Long, BlockState> blocks = new HashMap<>();
    @Nullable
    private BlockState groundState;
    private int groundTop = Integer.MIN_VALUE;

    private final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();

    public final List<SoundCall> sounds = new ArrayList<>();
    public final List<ParticleCall> particles = new ArrayList<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return this.isClientSide;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public RegistryAccess registryAccess() {
        synchronized (Level.class) {
            if (sharedRegistryAccess == null) {
                sharedRegistryAccess = RegistryAccess.fromClassPath();
            }
            return sharedRegistryAccess;
        }
    }

    public DamageSources damageSources() {
        if (this.damageSources == null) {
            this.damageSources = new DamageSources(this.registryAccess());
        }
        return this.damageSources;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long getDayTime() {
        return this.dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isDay() {
        double t = this.dayTime / 24000.0 - 0.25;
        double d = t - Math.floor(t);
        float timeOfDay = (float) (d * 2.0 + 0.5 - Math.cos(d * Math.PI) / 2.0) / 3.0F;
        float light = Mth.clamp(Mth.cos(timeOfDay * Mth.TWO_PI) * 2.0F + 0.5F, 0.0F, 1.0F);
        return light * (this.raining ? 11.0F / 16.0F : 1.0F) > 7.0F / 11.0F;
    }

    public boolean isRaining() {
        return this.raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isRainingAt(BlockPos pos) {
        if (!this.isRaining() || !this.canSeeSky(pos)) {
            return false;
        }
        Biome b = this.getBiome(pos).value();
        return b.hasPrecipitation() && !b.coldEnoughToSnow(pos);
    }

    public Difficulty getDifficulty() {
        // Always NORMAL here, and dimensionType and getBiome are fixed too, unlike the game, which
        // reads them from the level.
        return Difficulty.NORMAL;
    }

    public GameRules getGameRules() {
        return this.gameRules;
    }

    public DimensionType dimensionType() {
        return DimensionType.OVERWORLD;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return this.biome;
    }

    public void setGround(@Nullable BlockState state, int topY) {
        this.groundState = state;
        this.groundTop = topY;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // A set block wins, then the uniform ground fill from y -64 up to the ground top
        // inclusive, else air; no chunks are read.
        BlockState state = this.blocks.get(pos.asLong());
        if (state != null) {
            return state;
        }
        if (this.groundState != null && pos.getY() <= this.groundTop && pos.getY() >= MIN_Y) {
            return this.groundState;
        }
        return Blocks.AIR.defaultBlockState();
    }

    /**
     * Flags are ignored, with no neighbour updates, callbacks or block entities, and it returns
     * true even for an unchanged state, where the game returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!this.hasChunkAt(pos)) {
            return false;
        }
        this.blocks.put(pos.asLong(), state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return this.setBlock(pos, state, Block.UPDATE_ALL);
    }

    /**
     * Always leaves air and ignores isMoving, whereas the game leaves the block of any fluid
     * present, such as water.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return this.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return this.destroyBlock(pos, dropBlock, null);
    }

    /**
     * Drops at most one stack of the block's own item instead of its loot table, and always leaves
     * air.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        BlockState state = this.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        this.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
        if (dropBlock && this instanceof ServerLevel server) {
            List<ItemEntity> drops = new ArrayList<>();
            Item item = state.getBlock().asItem();
            if (item != null && item != Items.AIR) {
                drops.add(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5, new ItemStack(item)));
            }
            BlockDropsEvent event = new BlockDropsEvent(server, pos, state, drops, breaker, ItemStack.EMPTY);
            if (!NeoForge.EVENT_BUS.post(event).isCanceled()) {
                for (ItemEntity drop : event.getDrops()) {
                    drop.setDefaultPickUpDelay();
                    this.addFreshEntity(drop);
                }
            }
        }
        return this.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean hasCollisionAt(BlockPos pos) {
        return !this.getBlockState(pos).getCollisionShape(this, pos).isEmpty();
    }

    /**
     * Only block shapes count, not entities, and every cell the box floors into is tested, so a
     * box ending at y = 1.0 also tests the block at y = 1.
     */
    public boolean noCollision(AABB box) {
        int x0 = Mth.floor(box.minX);
        int x1 = Mth.floor(box.maxX);
        int y0 = Mth.floor(box.minY);
        int y1 = Mth.floor(box.maxY);
        int z0 = Mth.floor(box.minZ);
        int z1 = Mth.floor(box.maxZ);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (this.hasCollisionAt(new BlockPos(x, y, z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Judged from the ground and the placed blocks in the same column at or above pos rather than
     * sky light; blocks holding fluid never hide the sky.
     */
    public boolean canSeeSky(BlockPos pos) {
        if (this.groundState != null && pos.getY() < this.groundTop && !this.groundState.isAir()) {
            return false;
        }
        for (Map.Entry<Long, BlockState> e : this.blocks.entrySet()) {
            BlockPos p = BlockPos.of(e.getKey());
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY()
                    && !e.getValue().isAir() && e.getValue().getFluidState().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasChunkAt(BlockPos pos) {
        return pos.getY() >= MIN_Y && pos.getY() < 320;
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || this.entitiesById.containsKey(entity.getId())) {
            return false;
        }
        entity.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        this.entitiesById.put(entity.getId(), entity);
        this.entitiesByUuid.put(entity.getUUID(), entity);
        entity.onAddedToLevel();
        return true;
    }

    public void addFreshEntityWithPassengers(Entity entity) {
        this.addFreshEntity(entity);
        for (Entity passenger : entity.getPassengers()) {
            this.addFreshEntityWithPassengers(passenger);
        }
    }

    public void removeEntity(Entity entity) {
        this.entitiesById.remove(entity.getId());
        this.entitiesByUuid.remove(entity.getUUID());
    }

    @Nullable
    public Entity getEntity(int id) {
        return this.entitiesById.get(id);
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return this.entitiesByUuid.get(uuid);
    }

    public Collection<Entity> getAllEntities() {
        return List.copyOf(this.entitiesById.values());
    }

    public abstract List<? extends Player> players();

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : this.candidates()) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (filter.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return this.getEntitiesOfClass(type, box, e -> !e.isSpectator());
    }

    private List<Entity> candidates() {
        List<Entity> all = new ArrayList<>(this.entitiesById.values());
        for (Player p : this.players()) {
            if (!this.entitiesById.containsKey(p.getId())) {
                all.add(p);
            }
        }
        return all;
    }

    public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetingConditions conditions,
            LivingEntity source, AABB box) {
        List<T> out = new ArrayList<>();
        for (T e : this.getEntitiesOfClass(type, box, e -> true)) {
            if (conditions.test(source, e)) {
                out.add(e);
            }
        }
        return out;
    }

    @Nullable
    public <T extends LivingEntity> T getNearestEntity(Class<? extends T> type, TargetingConditions conditions,
            @Nullable LivingEntity source, double x, double y, double z, AABB box) {
        T best = null;
        double bestDist = -1.0;
        for (T e : this.getEntitiesOfClass(type, box, e -> true)) {
            if (conditions.test(source, e)) {
                double d = e.distanceToSqr(x, y, z);
                if (bestDist == -1.0 || d < bestDist) {
                    bestDist = d;
                    best = e;
                }
            }
        }
        return best;
    }

    @Nullable
    public Player getNearestPlayer(Entity entity, double maxDistance) {
        Player best = null;
        double bestDist = maxDistance * maxDistance;
        for (Player p : this.players()) {
            double d = p.distanceToSqr(entity);
            if (!p.isSpectator() && d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    public void tick() {
        this.gameTime++;
        if (this.gameRules.getBoolean(GameRules.RULE_DAYLIGHT)) {
            this.dayTime++;
        }
        this.tickEntities();
    }

    protected void tickEntities() {
        for (Entity e : List.copyOf(this.entitiesById.values())) {
            if (e.isRemoved() || e.isPassenger()) {
                continue;
            }
            this.tickEntity(e);
        }
        this.entitiesById.values().removeIf(Entity::isRemoved);
        this.entitiesByUuid.values().removeIf(Entity::isRemoved);
    }

    protected void tickEntity(Entity entity) {
        entity.setOldPosAndRot();
        entity.tickCount++;
        entity.tick();
        for (Entity passenger : entity.getPassengers()) {
            this.tickPassenger(entity, passenger);
        }
    }

    private void tickPassenger(Entity vehicle, Entity passenger) {
        if (passenger.isRemoved() || passenger.getVehicle() != vehicle) {
            passenger.stopRiding();
            return;
        }
        passenger.setOldPosAndRot();
        passenger.tickCount++;
        passenger.rideTick();
        for (Entity p : passenger.getPassengers()) {
            this.tickPassenger(passenger, p);
        }
    }

    /**
     * Only appended to the public list for later checks; nothing is played.
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        this.sounds.add(new SoundCall(player, x, y, z, sound, source, volume, pitch));
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.particles.add(new ParticleCall(particle, x, y, z, 1, xSpeed, ySpeed, zSpeed, 0.0));
    }

    /**
     * Empty, as are broadcastEntityEvent and gameEvent, so nothing reaches clients or listeners.
     */
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    public void gameEvent(@Nullable Entity entity, Holder<GameEvent> event, Vec3 pos) {
    }

    public record SoundCall(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }

    public record ParticleCall(ParticleOptions particle, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
    }
}
