/*
 * Sends a hungry animal to eat either a dropped item or a block it can graze. canUse is throttled
 * by a game-time timer; it then tries an item search when hunger is below the item threshold and a
 * block search when the animal counts as hungry, preferring items. The chosen target is kept in
 * either targetItem or targetPos with targetRule, and tick walks toward it and eats once, setting
 * finished. stop clears the target and the eating state, so each run searches afresh. isBusy is
 * shared with AnimalEatCropGoal so both goals stand down in the same cases.
 */
package com.norbefen.ai;

import com.norbefen.NorbeFenConfig;
import com.norbefen.behavior.BehaviorUtil;
import com.norbefen.behavior.CarryFoodGoal;
import com.norbefen.common.AnimalDiet;
import com.norbefen.common.AnimalDiets;
import com.norbefen.common.GrazeRule;
import com.norbefen.common.HayFeeders;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Finds and eats food. An animal below its item threshold walks to dropped
 * items it can eat; a hungry animal searches its surroundings for a block to
 * graze.
 */
public class AnimalFindFoodGoal extends Goal {
    /** Hunger restored by eating a fallen item. */
    private static final int ITEM_GAIN = 30;
    /** Ticks spent eating before the block is consumed. */
    private static final int EAT_DURATION = 40;
    /** Longest the goal may run before giving up on its target. */
    private static final int MAX_RUN_TICKS = 400;
    /**
     * Number of random positions tried per block search.
     */
    private static final int BLOCK_SAMPLES = 24;
    /** Upper bound on the random block search radius. */
    private static final int MAX_BLOCK_RADIUS = 10;

    private final Animal animal;
    private final AnimalDiet diet;
    /**
     * Hunger below this value makes dropped items worth walking to, independent of whether the
     * animal counts as hungry.
     */
    private final int itemHungerThreshold;
    private final double speedModifier;

    @Nullable
    private ItemEntity targetItem;
    /**
     * Set together with targetRule; tick and canContinueToUse only follow the block path when both
     * are non-null.
     */
    @Nullable
    private BlockPos targetPos;
    @Nullable
    private GrazeRule targetRule;
    private int eatTicks;
    private int runTicks;
    private boolean finished;
    /**
     * Game time before which canUse returns false without searching.
     */
    private long nextSearchTime;

    public AnimalFindFoodGoal(
            Animal animal,
            AnimalDiet diet,
            int itemHungerThreshold,
            double speedModifier) {
        this.animal = animal;
        this.diet = diet;
        this.itemHungerThreshold = itemHungerThreshold;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!NorbeFenConfig.hungerEnabled() || isBusy(this.animal)) {
            return false;
        }

        long now = this.animal.level().getGameTime();
        if (now < this.nextSearchTime) {
            return false;
        }
        int span = NorbeFenConfig.foodSearchInterval();
        // Spreads searches over half a span to one and a half spans; a span of 200 schedules the
        // next check 100 to 300 ticks ahead.
        this.nextSearchTime = now + span / 2
                + this.animal.getRandom().nextInt(span + 1);

        int hunger = AnimalStats.hunger(this.animal);
        boolean wantsItem = hunger < this.itemHungerThreshold;
        boolean canEatBlock = AnimalStats.isHungry(this.animal);
        if (!wantsItem && !canEatBlock) {
            return false;
        }

        // An item found first wins; the block search only runs when no item target was found.
        return (wantsItem && this.findItem()) || (canEatBlock && this.findBlock());
    }

    static boolean isBusy(Animal animal) {
        // A resting animal lies still; it does not get up to graze.
        return animal.isInLove()
                || animal.isVehicle()
                || animal.isPassenger()
                || AnimalStats.data(animal).isLying()
                || animal instanceof TamableAnimal tamed && tamed.isOrderedToSit();
    }

    /**
     * Item searches use the full configured radius; block sampling caps it at MAX_BLOCK_RADIUS.
     */
    private int searchRadius() {
        return NorbeFenConfig.maxSearchRadius();
    }

    private boolean findItem() {
        // Food carriers and foxes don't go for dropped items here.
        if ((NorbeFenConfig.carryFood() && CarryFoodGoal.isCarrier(this.animal))
                || this.animal instanceof Fox) {
            return false;
        }
        if (this.animal instanceof Wolf wolf && !wolf.isTame() && this.leaderEatsFirst(wolf)) {
            // A wild wolf waits while its pack leader is still hungry.
            return false;
        }
        int radius = this.searchRadius();
        // The box reaches radius blocks horizontally and four vertically around the animal; items
        // still under a pickup delay or outside the diet are filtered out.
        List<ItemEntity> candidates = this.animal.level().getEntitiesOfClass(
                ItemEntity.class,
                this.animal.getBoundingBox()
                        .inflate(radius, 4.0D, radius),
                item -> item.isAlive()
                        && !item.hasPickUpDelay()
                        && this.diet.items().test(item.getItem()));

        ItemEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        // Keeps the candidate with the smallest squared distance, so the nearest edible item is
        // chosen.
        for (ItemEntity candidate : candidates) {
            double distance = this.animal.distanceToSqr(candidate);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        // Assigned even when null, so a failed search leaves no stale item target.
        this.targetItem = best;
        return best != null;
    }

    private boolean leaderEatsFirst(Wolf wolf) {
        Animal leader = BehaviorUtil.leader(wolf, 16.0D);
        // Only another wolf counts as a leader here, and hunger below 95 means it has not yet
        // eaten its fill.
        return leader != null
                && leader != wolf
                && AnimalStats.hunger(leader) < 95;
    }

    private boolean findBlock() {
        if (this.diet.graze().isEmpty()) {
            return false;
        }
        Level level = this.animal.level();
        BlockPos origin = this.animal.blockPosition();
        // The animal's own block and the block beneath it are tried first, so grass under its feet
        // is eaten without any search.
        if (this.tryTarget(level, origin) || this.tryTarget(level, origin.below())) {
            return true;
        }

        // Fallback: a placed hay bale feeds anything whose diet includes hay.
        if (NorbeFenConfig.hayFeeders()
                && this.diet.graze().contains(AnimalDiets.HAY)
                && this.findHay(level, origin)) {
            return true;
        }

        RandomSource random = this.animal.getRandom();
        // The radius is capped because sampling a wide area with few probes would rarely hit food.
        int radius = Math.min(this.searchRadius(), MAX_BLOCK_RADIUS);
        BlockPos best = null;
        GrazeRule bestRule = null;
        double bestDistance = Double.MAX_VALUE;
        BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();
        for (int index = 0; index < BLOCK_SAMPLES; index++) {
            // Offsets run from minus radius to plus radius horizontally and minus two to plus two
            // vertically; a radius of 10 gives 21 values on each horizontal axis.
            probe.setWithOffset(
                    origin,
                    random.nextInt(radius * 2 + 1) - radius,
                    random.nextInt(5) - 2,
                    random.nextInt(radius * 2 + 1) - radius);
            GrazeRule rule = this.ruleAt(level, probe);
            if (rule == null) {
                continue;
            }
            double distance = probe.distSqr(origin);
            if (distance < bestDistance) {
                bestDistance = distance;
                // The probe is mutable and reused, so the kept position must be copied.
                best = probe.immutable();
                bestRule = rule;
            }
        }
        this.targetPos = best;
        this.targetRule = bestRule;
        return best != null;
    }

    /**
     * Looks for the nearest loaded hay bale within eight blocks horizontally
     * and two vertically.
     */
    private boolean findHay(Level level, BlockPos origin) {
        final int radius = 8;
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // Scans a 17 by 5 by 17 box, 1445 positions; betweenClosed reuses one mutable position,
        // hence immutable() when keeping a result.
        for (BlockPos pos : BlockPos.betweenClosed(
                origin.offset(-radius, -2, -radius),
                origin.offset(radius, 2, radius))) {
            if (!level.isLoaded(pos) || !level.getBlockState(pos).is(Blocks.HAY_BLOCK)) {
                continue;
            }
            double distance = pos.distSqr(origin);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = pos.immutable();
            }
        }
        if (best == null) {
            return false;
        }
        this.targetPos = best;
        // Hay is targeted with the shared HAY rule, which canContinueToUse compares by identity.
        this.targetRule = AnimalDiets.HAY;
        return true;
    }

    private boolean tryTarget(Level level, BlockPos pos) {
        GrazeRule rule = this.ruleAt(level, pos);
        if (rule != null) {
            this.targetPos = pos.immutable();
            this.targetRule = rule;
            return true;
        }
        return false;
    }

    @Nullable
    private GrazeRule ruleAt(Level level, BlockPos pos) {
        // Unloaded positions are treated as no food rather than read.
        if (!level.isLoaded(pos)) {
            return null;
        }
        BlockState state = level.getBlockState(pos);
        GrazeRule rule = this.diet.grazeRuleFor(state);
        // Hay feeds only when the config opts in; otherwise it is not food.
        if (rule == null
                || (rule == AnimalDiets.HAY && !NorbeFenConfig.hayFeeders())) {
            return null;
        }
        // A floor rule means the animal eats while standing on top of the block, so the space
        // above must be open or replaceable.
        if (rule.floor()) {
            BlockState above = level.getBlockState(pos.above());
            if (!above.isAir() && !above.canBeReplaced()) {
                return null;
            }
        }
        return rule;
    }

    @Override
    public void start() {
        this.eatTicks = 0;
        this.runTicks = 0;
        this.finished = false;
        this.moveToTarget();
    }

    @Override
    public boolean canContinueToUse() {
        // Ends the goal once a meal is done, after 400 run ticks without finishing, or when the
        // animal becomes busy.
        if (this.finished || this.runTicks > MAX_RUN_TICKS || isBusy(this.animal)) {
            return false;
        }
        if (this.targetItem != null) {
            // Another animal or a player may have taken the item meanwhile.
            return this.targetItem.isAlive() && !this.targetItem.getItem().isEmpty();
        }
        // Compared by identity, so the goal stops as soon as the block changes into something with
        // a different rule or none, for example grass already turned to dirt.
        return this.targetPos != null
                && this.targetRule != null
                && this.ruleAt(this.animal.level(), this.targetPos) == this.targetRule;
    }

    @Override
    public void stop() {
        // End the eating animation whatever cancelled us.
        AnimalStats.setState(this.animal, AnimalData.STATE_EATING, false);
        // Clearing the targets here keeps an old target from leaking into the next run.
        this.targetItem = null;
        this.targetPos = null;
        this.targetRule = null;
        AnimalMovement.stop(this.animal);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // A finished meal is not eaten again on the ticks before the selector stops the goal.
        if (this.finished) {
            return;
        }
        // Counted before dispatch, so the first tick sees 1 and the periodic repath in tickItem
        // and tickBlock fires immediately.
        this.runTicks++;
        if (this.targetItem != null) {
            this.tickItem(this.targetItem);
        } else if (this.targetPos != null && this.targetRule != null) {
            this.tickBlock(this.targetPos, this.targetRule);
        }
    }

    private void tickItem(ItemEntity item) {
        this.animal.getLookControl()
                .setLookAt(item, 30.0F, 30.0F);
        // Eating triggers on box contact with a small margin rather than on exact arrival.
        if (this.animal.getBoundingBox().inflate(0.75D, 0.5D, 0.75D)
                .intersects(item.getBoundingBox())) {
            ItemStack stack = item.getItem();
            // Only one item is eaten from the stack; the rest stays on the ground.
            stack.shrink(1);
            if (stack.isEmpty()) {
                item.discard();
            } else {
                // The shrunk stack is written back through setItem so the entity holds its new
                // count.
                item.setItem(stack.copy());
            }
            this.animal.playAmbientSound();
            AnimalStats.feed(this.animal, ITEM_GAIN);
            this.finished = true;
        } else if (this.runTicks % 10 == 1) {
            AnimalMovement.moveTo(this.animal, item, this.speedModifier);
        }
    }

    private void tickBlock(BlockPos pos, GrazeRule rule) {
        // Floor rules are eaten standing on the block above; others are eaten
        // standing at the block's own position.
        Vec3 standAt = rule.floor()
                ? Vec3.atBottomCenterOf(pos.above())
                : Vec3.atBottomCenterOf(pos);
        // Reach grows with body width; a width of 0.9 gives 1.2 blocks horizontally, with a
        // vertical gap under 1.5.
        double range = 0.75D + this.animal.getBbWidth() * 0.5D;
        double dx = standAt.x - this.animal.getX();
        double dz = standAt.z - this.animal.getZ();
        double dyGap = Math.abs(standAt.y - this.animal.getY());
        boolean close = dx * dx + dz * dz <= range * range && dyGap < 1.5;
        if (!close) {
            // Walking off the spot resets eating progress and the eating state, so the full
            // duration must be spent in place.
            if (this.eatTicks > 0) {
                AnimalStats.setState(this.animal, AnimalData.STATE_EATING, false);
            }
            this.eatTicks = 0;
            if (this.runTicks % 10 == 1) {
                this.moveToTarget();
            }
            return;
        }
        AnimalMovement.stop(this.animal);
        this.animal.getLookControl()
                .setLookAt(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
        if (this.eatTicks == 0) {
            AnimalStats.setState(this.animal, AnimalData.STATE_EATING, true);
            // Sheep play their grass-eating animation.
            if (this.animal instanceof Sheep) {
                // Entity event 10 makes clients play the sheep's head-down grazing animation.
                this.animal.level().broadcastEntityEvent(this.animal, (byte) 10);
            }
        }
        // requiresUpdateEveryTick is true, so adjustedTickDelay leaves 40 unchanged and eating
        // takes 40 ticks.
        if (++this.eatTicks >= this.adjustedTickDelay(EAT_DURATION)) {
            this.consume(pos, rule);
            this.finished = true;
        }
    }

    private void consume(BlockPos pos, GrazeRule rule) {
        if (!(this.animal.level() instanceof ServerLevel level)) {
            return;
        }

        // Captured before the block is changed, so the pig check below sees the block as it was
        // before eating.
        BlockState state = level.getBlockState(pos);
        // DESTROY and TO_DIRT honour the griefing check; HAY bites proceed regardless.
        boolean canGrief = EventHooks.canEntityGrief(level, this.animal);
        switch (rule.consumption()) {
            case DESTROY -> {
                if (canGrief) {
                    // The final false means the destroyed block drops nothing.
                    level.destroyBlock(pos, false, this.animal);
                }
            }
            case TO_DIRT -> {
                if (canGrief && state.is(Blocks.GRASS_BLOCK)) {
                    level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
                    level.setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            }
            case HAY -> {
                level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
                // The bale is removed only when bite reports it used up, so one bale can feed
                // several meals.
                if (HayFeeders.get(level).bite(pos)) {
                    level.removeBlock(pos, false);
                }
            }
            default -> {
            }
        }
        if (this.animal instanceof Sheep sheep) {
            // Lets the sheep regrow its wool, as after vanilla grazing.
            sheep.ate();
        }
        // A 4 percent roll, made only by pigs eating on a floor rule over one of the listed soils.
        if (this.animal instanceof Pig
                && rule.floor()
                && this.animal.getRandom().nextFloat() < 0.04F
                && (state.is(Blocks.PODZOL)
                        || state.is(Blocks.MYCELIUM)
                        || state.is(Blocks.COARSE_DIRT)
                        || state.is(Blocks.ROOTED_DIRT)
                        || state.is(Blocks.GRASS_BLOCK))) {
            // Pigs rooting in soil occasionally turn up a mushroom.
            this.animal.spawnAtLocation(this.animal.getRandom().nextBoolean()
                    ? Blocks.BROWN_MUSHROOM
                    : Blocks.RED_MUSHROOM);
        }
        // Hunger is restored even when griefing prevented any change to the block.
        AnimalStats.feed(this.animal, rule.gain());
    }

    private void moveToTarget() {
        if (this.targetItem != null) {
            AnimalMovement.moveTo(this.animal, this.targetItem, this.speedModifier);
        } else if (this.targetPos != null && this.targetRule != null) {
            // Matches the standing spot used by tickBlock: atop the block for floor rules, in the
            // block otherwise, centred on x and z.
            BlockPos stand = this.targetRule.floor() ? this.targetPos.above() : this.targetPos;
            AnimalMovement.moveTo(
                    this.animal,
                    stand.getX() + 0.5D,
                    stand.getY(),
                    stand.getZ() + 0.5D,
                    this.speedModifier);
        }
    }
}
