package com.norbefen.event;

import com.norbefen.NorbeFenConfig;
import com.norbefen.ai.GoalInjector;
import com.norbefen.common.AnimalTypes;
import com.norbefen.common.BreedingRules;
import com.norbefen.common.CombatRules;
import com.norbefen.common.FeedGrowth;
import com.norbefen.common.HayFeeders;
import com.norbefen.common.MaleTraits;
import com.norbefen.common.SpeciesProfile;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.network.ModNetwork;
import com.norbefen.variant.AnimalVariants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Server/common-side NeoForge event handlers: gender initialisation, breeding
 * gating, hunting, feeding, milking, drops and hay feeders.
 */
public final class CommonEvents {

    /** Hunger gained when an animal is fed by hand. */
    private static final int PLAYER_FEED_GAIN = 35;

    /** Ticks an animal keeps producing milk after calving. */
    private static final long LACTATION_TICKS = 120_000L;

    /** Each dying animal's held item, noted before the death drops empty its hand. */
    private static final Map<LivingEntity, ItemStack> HELD_AT_DEATH = new WeakHashMap<>();

    private CommonEvents() {
    }

    public static void register(IEventBus bus) {
        bus.addListener(CommonEvents::onEntityJoinLevel);
        bus.addListener(CommonEvents::onStartTracking);
        bus.addListener(CommonEvents::onBabySpawn);
        bus.addListener(CommonEvents::onEntityInteract);
        bus.addListener(CommonEvents::onLivingDeath);
        bus.addListener(CommonEvents::onLivingDamage);
        bus.addListener(CommonEvents::onLivingDrops);
        bus.addListener(CommonEvents::onChangeTarget);
        bus.addListener(CommonEvents::onBlockDrops);
        // Placing a hay bale resets its feeder bites.
        bus.addListener((BlockEvent.EntityPlaceEvent e) -> {
            if (e.getLevel() instanceof ServerLevel level && e.getPlacedBlock().is(Blocks.HAY_BLOCK)) {
                HayFeeders.get(level).forget(e.getPos());
            }
        });
    }

    private static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof Animal animal)) {
            return;
        }
        if (!AnimalTypes.isSupported(animal)) {
            return;
        }
        AnimalData data = AnimalStats.data(animal);

        // A null gender marks an animal that has never been initialised. It runs once per animal,
        // so a reload keeps the saved gender and hunger.
        if (data.getGender() == null) {
            // New animals start with hunger from 40 to 80 inclusive, since nextInt(41) gives 0 to
            // 40.
            data.setGender(AnimalGender.random(animal.getRandom(), NorbeFenConfig.maleChance()));
            // New animals start partially fed.
            data.setHunger(40 + animal.getRandom().nextInt(41), animal.level().getGameTime());
        }
        AnimalVariants.assignIfMissing(animal);
        // The state flags are restored from the saved deadline on every join.
        if (data.getMuddyUntil() > animal.level().getGameTime()) {
            // Restore the muddy state flag.
            data.setStateFlags((byte) (data.getStateFlags() | AnimalData.STATE_MUDDY),
                    animal.level().getGameTime());
        }

        // Cockerels never lay eggs — an unreachable egg timer keeps males out
        // of the egg pipeline without touching AI goals.
        if (animal instanceof Chicken chicken && data.getGender() == AnimalGender.MALE) {
            // This must run on every join, because the egg timer itself is not kept in AnimalData.
            chicken.eggTime = 1000000000;
        }

        // Rabbits remember their spawn position as home.
        if (animal instanceof Rabbit && data.getHome() == null) {
            data.setHome(animal.blockPosition());
        }

        MaleTraits.applyScale(animal);

        // Add this mod's AI goals.
        GoalInjector.inject(animal);
    }

    private static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof Animal animal && AnimalTypes.isSupported(animal)) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Sends the full state to each player who starts tracking, since setState only
                // syncs to players already tracking.
                ModNetwork.sendState(player, animal);
            }
        }
    }

    private static void onBabySpawn(BabyEntitySpawnEvent event) {
        // Both parents must be Animals, and only parent A's species is checked for support.
        if (!(event.getParentA() instanceof Animal a) || !(event.getParentB() instanceof Animal b)) {
            return;
        }
        if (!AnimalTypes.isSupported(a)) {
            return;
        }
        if (!BreedingRules.gendersCompatible(a, b)) {
            // Cancelling stops the baby from being born. Incompatible genders get no cooldown or
            // birth time recorded.
            event.setCanceled(true);
            return;
        }
        // Record breeding cooldowns and lactation start. The mother is the
        // parent that is not male, preferring parent A.
        long now = a.level().getGameTime();
        AnimalStats.data(a).setLastBreedingTime(now);
        AnimalStats.data(b).setLastBreedingTime(now);
        // A null gender counts as not male, so A is the mother unless A is male. Two males never
        // reach here if gendersCompatible rejects them.
        boolean aIsMother = AnimalStats.gender(a) != AnimalGender.MALE;
        Animal mother = aIsMother ? a : b;
        Animal father = aIsMother ? b : a;
        // The birth time starts the LACTATION_TICKS window that isLactating reads.
        AnimalStats.data(mother).setLastBirthTime(now);

        // Let the baby inherit variants from its parents and remember them.
        if (event.getChild() instanceof Animal child && AnimalTypes.isSupported(child)) {
            AnimalStats.data(child).setParents(mother.getUUID(), father.getUUID());
            AnimalVariants.inherit(child, mother, father);
        }
    }

    private static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Animal animal) || !AnimalTypes.isSupported(animal)) {
            return;
        }
        Player player = event.getEntity();
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();

        // Ride a fully grown tame pet instead of letting it sit.
        if (stack.isEmpty() && !player.isShiftKeyDown() && event.getHand() == InteractionHand.MAIN_HAND
                && (animal instanceof Wolf || animal instanceof Cat)
                && animal instanceof TamableAnimal pet
                && pet.isTame() && pet.isOwnedBy(player) && !pet.isBaby() && !pet.isVehicle()
                && !player.isPassenger()
                && NorbeFenConfig.rideablePets()
                && FeedGrowth.isMaxGrown(pet)) {
            // Cancelled on both sides, so vanilla sit-toggling never runs. Riding is started only
            // on the server.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide()));
            if (!level.isClientSide()) {
                pet.setOrderedToSit(false);
                pet.setInSittingPose(false);
                player.startRiding(pet);
            }
            return;
        }

        if (stack.isEmpty()) {
            // Shift + right-click shows the animal's info.
            if (player.isShiftKeyDown() && event.getHand() == InteractionHand.MAIN_HAND && !level.isClientSide()) {
                showInfo(player, animal);
            }
            return;
        }

        // ---- Milking a cow --------------------------------------------------
        if (animal instanceof Cow && (stack.is(Items.BUCKET)
                || animal instanceof MushroomCow && stack.is(Items.BOWL))
                && !animal.isBaby() && NorbeFenConfig.milkRequiresCalving()) {
            String reason = null;
            if (AnimalStats.gender(animal) == AnimalGender.MALE) {
                reason = "message.norbefen.bull_milk";
            } else if (!isLactating(animal)) {
                reason = "message.norbefen.no_milk";
            }
            if (reason != null) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
                if (!level.isClientSide()) {
                    player.displayClientMessage(Component.translatable(reason), true);
                }
                return;
            }
            // else: vanilla milking proceeds.
            return;
        }

        // ---- Feeding a full-health tame horse -------------------------------
        if (animal instanceof AbstractHorse horse
                && animal.isFood(stack) && horse.isTamed() && !horse.isBaby()
                && horse.getHealth() >= horse.getMaxHealth() && !horse.isVehicle()) {
            feedByHand(event, animal, player, stack, false);
            return;
        }

        // All other horse feeding is left to vanilla.
        if (!animal.isFood(stack) || animal instanceof AbstractHorse) {
            return;
        }

        // ---- Feeding a bachelor with no compatible partner nearby ----------
        if (NorbeFenConfig.genderEnabled()
                && wouldFallInLove(animal)
                && !BreedingRules.hasCompatiblePartnerNearby(animal)) {
            feedByHand(event, animal, player, stack, true);
            return;
        }

        // ---- Feed an adult that would not fall in love ----------------------
        boolean fullAndUntameable = !level.isClientSide()
                && !animal.isBaby()
                && (!(animal instanceof TamableAnimal tamable)
                        || (tamable.isTame() && animal.getHealth() >= animal.getMaxHealth()))
                && !wouldFallInLove(animal);
        // Only true on the server, so on the client an adult that cannot fall in love falls
        // through to vanilla handling.
        if (fullAndUntameable) {
            // Must consume so it never falls through to vanilla interaction.
            feedByHand(event, animal, player, stack, false);
            return;
        }

        // ---- Babies and breeding-ready adults: vanilla feeding plus growth ----
        if (!level.isClientSide() && (animal.isBaby() || animal.getAge() == 0 && animal.canFallInLove())) {
            feedOrGrow(animal, player);
        }
    }

    /** Shared fattening on a feed; tells the player when the animal is at max size. */
    private static void feedOrGrow(Animal animal, Player player) {
        if (FeedGrowth.eat(animal) == FeedGrowth.EatResult.MAX_SIZE && NorbeFenConfig.fattening()) {
            player.displayClientMessage(Component.translatable(
                    "message.norbefen.max_size", animal.getDisplayName()), true);
        }
    }

    /** Whether an animal may legitimately give milk (see {@code LACTATION_TICKS}). */
    public static boolean isLactating(Animal animal) {
        if (animal.level().isClientSide()) {
            // The client has no authoritative birth time, so it must allow milking and let the
            // server decide.
            return true;
        }
        long birth = AnimalStats.data(animal).getLastBirthTime();
        // A negative birth time means the animal never calved. The window is 120000 ticks, about
        // 100 minutes at 20 ticks per second.
        return birth >= 0 && animal.level().getGameTime() - birth < LACTATION_TICKS;
    }

    /**
     * A partly eaten hay bale drops only its remaining bites as wheat.
     */
    private static void onBlockDrops(BlockDropsEvent event) {
        if (!event.getState().is(Blocks.HAY_BLOCK)) {
            return;
        }
        HayFeeders feeders = HayFeeders.get(event.getLevel());
        // The bites must be read before forget, which discards them. The code treats 9 or more
        // bites left as an untouched bale.
        int left = feeders.bitesLeft(event.getPos());
        feeders.forget(event.getPos());
        // Only trim when a bite was actually taken.
        if (left < HayFeeders.BITES && !event.getDrops().isEmpty()) {
            ItemEntity first = event.getDrops().get(0);
            event.getDrops().clear();
            if (left > 0) {
                event.getDrops().add(new ItemEntity(event.getLevel(), first.getX(), first.getY(), first.getZ(),
                        new ItemStack(Items.WHEAT, left)));
            }
        }
    }

    /**
     * Manual hand-feeding: applies feedOrGrow, shows eating particles and sound,
     * and consumes one item.
     */
    private static void feedByHand(PlayerInteractEvent.EntityInteract event, Animal animal,
            Player player, ItemStack stack, boolean loveTip) {
        Level level = event.getLevel();
        // Cancelled on both sides to stop vanilla interaction. The client reports SUCCESS for the
        // hand swing, and the server does the work.
        event.setCanceled(true);

        if (level.isClientSide()) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }
        event.setCancellationResult(InteractionResult.CONSUME);

        feedOrGrow(animal, player);

        if (level instanceof ServerLevel server) {
            // Particles spawn just ahead of the head, half the width plus 0.2 out from the centre
            // along the head yaw.
            Vec3 look = Vec3.directionFromRotation(0, animal.getYHeadRot());
            double d = animal.getBbWidth() * 0.5 + 0.2;
            server.sendParticles(new ItemParticleOption(
                            ParticleTypes.ITEM, stack.copyWithCount(1)),
                    animal.getX() + look.x * d, animal.getY() + animal.getEyeHeight() * 0.8, animal.getZ() + look.z * d,
                    6, 0.1, 0.05, 0.1, 0.05);
        }
        animal.playSound(SoundEvents.GENERIC_EAT, 0.7F, 1.0F);
        animal.gameEvent(GameEvent.EAT);

        // Consumed last, after the stack has been copied for the particles, so the particle item
        // is never empty.
        stack.consume(1, player);
    }

    /** Whether manually feeding this animal would flip it into love mode. */
    private static boolean wouldFallInLove(Animal animal) {
        if (animal.isBaby()) {
            return false;
        }
        // Tame animals below full health heal rather than breed, and untamed tamables get taming,
        // not love.
        if (animal instanceof TamableAnimal tamable
                && (!tamable.isTame() || animal.getHealth() < animal.getMaxHealth())) {
            return false;
        }
        if (animal.level().isClientSide()) {
            // The client cannot see age or love readiness, so it guesses yes and the server result
            // wins.
            return true; // optimistic on the client
        }
        return animal.getAge() == 0 && animal.canFallInLove();
    }

    /** Short "who am I" info posted to the player's action bar on shift + right-click. */
    private static void showInfo(Player player, Animal animal) {
        AnimalGender gender = AnimalStats.gender(animal);
        Component genderText = gender != null
                ? gender.displayName()
                : Component.translatable("gender.norbefen.unknown");
        int hunger = AnimalStats.hunger(animal);
        player.displayClientMessage(Component.translatable("message.norbefen.info",
                animal.getDisplayName(), genderText, hunger), true);
    }

    /** Notifies combat rules when a player hits an animal; nearby sheep flee from any non-sheep attacker. */
    private static void onLivingDamage(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof Animal victim) || victim.level().isClientSide()
                || !AnimalTypes.isSupported(victim) || event.getNewDamage() <= 0) {
            return;
        }
        if (event.getSource().getEntity() instanceof Player player) {
            CombatRules.onFemaleAttacked(victim, player);
        }
        Entity attacker = event.getSource().getEntity();
        if (victim instanceof Sheep && attacker != null && !(attacker instanceof Sheep)) {
            long now = victim.level().getGameTime();
            for (Sheep flock : victim.level().getEntitiesOfClass(Sheep.class,
                    victim.getBoundingBox().inflate(12, 4, 12),
                    e -> e != victim && e.isAlive() && !CombatRules.isInCombat(e))) {
                AnimalStats.data(flock).setFlee(attacker, now + 100);
            }
        }
    }

    private static void onLivingDrops(LivingDropsEvent event) {
        // Drops are scaled before the gift is taken, so the cat's gift is the scaled stack.
        scaleDrops(event);

        // A tame cat keeps the first food its kill drops as a gift.
        if (!(event.getSource().getEntity() instanceof Cat cat) || !cat.isTame() || cat.getOwner() == null) {
            return;
        }
        if (!AnimalStats.data(cat).getGift().isEmpty()) {
            return; // already carrying something
        }
        for (ItemEntity drop : event.getDrops()) {
            if (drop.getItem().has(DataComponents.FOOD)) {
                AnimalStats.data(cat).setGift(drop.getItem().copy());
                // Take it out of the world; the cat holds it as its gift.
                event.getDrops().remove(drop);
                break;
            }
        }
    }

    /**
     * A well-fed animal yields proportionally more of whatever it drops,
     * scaled by its drop multiplier.
     */
    private static void scaleDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Animal animal) || !AnimalTypes.isSupported(animal)) {
            return;
        }
        double mult = FeedGrowth.dropMultiplier(animal);
        // Multipliers of 1 or less are never scaled down.
        if (mult <= 1.0) {
            return;
        }
        // The held item, as it was before the death drops, is not scaled: the first matching
        // stack is skipped once.
        ItemStack held = HELD_AT_DEATH.getOrDefault(animal, ItemStack.EMPTY);
        // Only one stack matching the held item is left unscaled, and any further copies are
        // scaled.
        boolean heldSkipped = held.isEmpty();
        List<ItemEntity> extra = new ArrayList<>();
        for (ItemEntity drop : event.getDrops()) {
            ItemStack stack = drop.getItem();
            if (!heldSkipped && ItemStack.isSameItemSameComponents(stack, held)) {
                heldSkipped = true;
                continue;
            }
            double scaled = stack.getCount() * mult;
            int count = (int) scaled;
            // The fraction is rounded up by chance, e.g. 3 × 1.5 = 4.5 gives 4 or 5 with equal
            // odds.
            if (animal.getRandom().nextDouble() < (scaled - count)) {
                count++;
            }
            int max = stack.getMaxStackSize();
            stack.setCount(Math.min(count, max));
            drop.setItem(stack);
            // Any overflow past the stack size spawns as extra entities, e.g. 150 of max 64 gives
            // 64 in place plus 64 and 22.
            for (int left = count - max; left > 0; left -= max) {
                extra.add(new ItemEntity(animal.level(), drop.getX(), drop.getY(), drop.getZ(),
                        stack.copyWithCount(Math.min(left, max))));
            }
        }
        // New drops are added after the loop so the list is not changed while it is being
        // iterated.
        event.getDrops().addAll(extra);
    }

    /** Hidden rabbits cannot be targeted. */
    private static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewAboutToBeSetTarget() instanceof Rabbit rabbit)) {
            return;
        }
        AnimalData data = AnimalStats.data(rabbit);
        // A future hiddenUntil blocks all new targeting, whoever the attacker is.
        if (data.getHiddenUntil() > rabbit.level().getGameTime()) {
            event.setCanceled(true);
        }
    }

    /**
     * Predators that kill their prey gain hunger; a dying animal's held item is noted for
     * scaleDrops.
     */
    private static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (!victim.level().isClientSide() && victim instanceof Animal) {
            HELD_AT_DEATH.put(victim, victim.getMainHandItem().copy());
        }
        if (!victim.level().isClientSide() && event.getSource().getEntity() instanceof Animal hunter) {
            SpeciesProfile profile = AnimalTypes.profile(hunter);
            // A null profile or zero gain means the species does not hunt. The gain goes through
            // feed, so it also heals and is server only.
            if (profile != null && profile.preyGain() > 0 && profile.prey().test(victim)) {
                AnimalStats.feed(hunter, profile.preyGain());
            }
        }
    }
}
