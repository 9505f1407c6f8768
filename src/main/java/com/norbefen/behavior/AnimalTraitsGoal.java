/*
 * Runs a handful of per-species traits from a once-a-second check in canUse, which always returns
 * false, so the goal never starts and all the work happens inside the check. Each pass first
 * clears expired or washed-off mud and may shrink a starving animal. It then gives each animal at
 * most one species trait: adult male chickens crow at dawn, wild adult wolves howl at night and
 * share prey, chested horses are slowed while carrying a chest, pandas roll or disturb lying
 * animals, axolotls share an attack target, and polar bear mothers flee from a nearby player
 * together with a cub.
 */
package com.norbefen.behavior;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.common.FeedGrowth;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.network.AnimalActionPayload;
import com.norbefen.network.ModNetwork;

import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

/** Misc per-species traits, run once a second from canUse without ever starting the goal. */
public class AnimalTraitsGoal extends Goal {

    /**
     * Fixed id of the speed modifier, so packLoad can test for it, add it only once and remove the
     * same modifier later.
     */
    private static final ResourceLocation PACK_LOAD = NorbeFen.id("pack_load");

    private final Animal animal;
    /**
     * Game time before which canUse returns at once; it starts at 0, so the first check runs
     * immediately.
     */
    private long nextTick;

    public AnimalTraitsGoal(Animal animal) {
        this.animal = animal;
    }

    @Override
    public boolean canUse() {
        long now = animal.level().getGameTime();
        if (now < nextTick) return false;
        // The next pass is scheduled before run, e.g. a pass at game time 1000 makes canUse return
        // early until 1020.
        nextTick = now + 20;
        run(now);
        return false;
    }

    private void run(long now) {
        Animal self = animal;
        AnimalData d = AnimalStats.data(self);
        // floorMod keeps the time of day in 0..23999 even for negative day time, so night covers
        // 13000 through 22999.
        long time = Math.floorMod(self.level().getDayTime(), 24000L);
        boolean night = time >= 13000 && time < 23000;

        // mud wears off after its time, or washes off in water or rain unless standing on mud
        if (d.isMuddy() && (now > d.getMuddyUntil()
                || (self.isInWaterRainOrBubble() && !self.level().getBlockState(self.blockPosition().below()).is(Blocks.MUD)))) {
            // Both the deadline and the synced muddy state are cleared, so the mud ends at once
            // when it washes off early.
            d.setMuddyUntil(0);
            AnimalStats.setState(self, AnimalData.STATE_MUDDY, false);
        }

        // starvation weight loss: a starving animal shrinks, checked about once every 600 ticks
        if (Math.floorMod(now + self.getId(), 600) < 20
                && NorbeFenConfig.hungerEnabled() && NorbeFenConfig.starvationShrink()
                && AnimalStats.hunger(self) < FeedGrowth.STARVING_BELOW && FeedGrowth.shrink(self)
                && self.level() instanceof ServerLevel sl) {
            // Smoke is sent only when shrink reports a change, and shrink runs only after the
            // cheaper checks pass. The starvation check runs only in a 20-tick window of each
            // 600-tick cycle, and the entity id shifts that window for each animal.
            sl.sendParticles(ParticleTypes.SMOKE,
                    self.getX(), self.getY() + self.getBbHeight() * 0.6, self.getZ(), 5,
                    self.getBbWidth() * 0.3, 0.2, self.getBbWidth() * 0.3, 0.0);
        }

        // Because this is an else-if chain, the first matching species branch wins and each animal
        // gets at most one trait per pass.
        if (self instanceof Chicken && !self.isBaby() && AnimalStats.gender(self) == AnimalGender.MALE) {
            crow(d, time);
        } else if (self instanceof Wolf wolf && !wolf.isTame() && !wolf.isBaby()) {
            wolfPack(wolf, night);
        } else if (self instanceof AbstractChestedHorse horse) {
            packLoad(horse);
        } else if (self instanceof Panda panda) {
            panda(panda, now);
        } else if (self instanceof Axolotl axolotl) {
            axolotlPack(axolotl);
        } else if (self instanceof PolarBear bear && !bear.isBaby()) {
            bearMother(bear, now);
        }
    }

    private void crow(AnimalData d, long time) {
        // Dawn wraps past the end of the day, from 23000 through 399. Adding 1000 before dividing
        // puts both halves of one dawn on the same day number: day time 23500 gives
        // (23500+1000)/24000 = 1, and 24100 gives 25100/24000 = 1, so lastCrowDay allows only one
        // crow per dawn.
        boolean dawn = time >= 23000 || time < 400;
        long day = (animal.level().getDayTime() + 1000) / 24000L;
        // Each pass in the dawn window has a 12% chance, so most roosters crow within the first
        // few seconds of dawn.
        if (dawn && d.getLastCrowDay() != day && animal.getRandom().nextFloat() < 0.12f) {
            d.setLastCrowDay(day);
            animal.level().playSound(null, animal.blockPosition(), SoundEvents.CHICKEN_AMBIENT,
                    SoundSource.NEUTRAL, 3f, 0.55f);
            ModNetwork.sendAction(animal, AnimalActionPayload.ATTACK);
        }
    }

    private void wolfPack(Wolf wolf, boolean night) {
        // A wild wolf that is not sleeping howls at night with a 1 in 180 chance per pass.
        if (night && !AnimalStats.data(wolf).isSleeping() && wolf.getRandom().nextInt(180) == 0) {
            wolf.level().playSound(null, wolf.blockPosition(), SoundEvents.WOLF_HOWL,
                    SoundSource.NEUTRAL, 3f, 0.9f + wolf.getRandom().nextFloat() * 0.2f);
        }
        LivingEntity prey = wolf.getTarget();
        // Players are never shared as prey. Only wild adult wolves within 16 blocks horizontally
        // and 4 vertically that have no target yet join in, so a wolf's own target is never
        // overwritten.
        if (prey != null && prey.isAlive() && !(prey instanceof Player)) {
            for (Wolf w : wolf.level().getEntitiesOfClass(Wolf.class,
                    wolf.getBoundingBox().inflate(16, 4, 16),
                    e -> e != wolf && e.isAlive() && !e.isTame() && !e.isBaby() && e.getTarget() == null)) {
                w.setTarget(prey);
            }
        }
    }

    private void packLoad(AbstractChestedHorse horse) {
        AttributeInstance speed = horse.getAttribute(Attributes.MOVEMENT_SPEED);
        // Horses without a movement speed attribute are skipped.
        if (speed == null) return;
        boolean loaded = horse.hasChest();
        // The hasModifier checks keep the pass idempotent, since it runs every second. -0.2 with
        // ADD_MULTIPLIED_TOTAL scales the final speed by 0.8, e.g. 0.175 becomes 0.14. The
        // modifier is transient, so it is added again by a later pass.
        if (loaded && !speed.hasModifier(PACK_LOAD)) {
            speed.addTransientModifier(new AttributeModifier(PACK_LOAD, -0.2,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        } else if (!loaded && speed.hasModifier(PACK_LOAD)) {
            speed.removeModifier(PACK_LOAD);
        }
    }

    private void panda(Panda panda, long now) {
        // A baby panda within 6 blocks of its tagged mother starts rolling with a 1 in 25 chance
        // per pass.
        if (panda.isBaby() && !panda.isRolling() && panda.getRandom().nextInt(25) == 0
                && BehaviorUtil.mother(panda, 6) != null) {
            panda.roll(true);
        }
        // A sneeze marks every animal lying within 8 blocks as disturbed at this tick; naps end
        // on it, scheduled sleep ignores it.
        if (panda.isSneezing()) {
            for (Animal a : panda.level().getEntitiesOfClass(Animal.class,
                    panda.getBoundingBox().inflate(8, 3, 8),
                    e -> e != panda && AnimalStats.data(e).isLying())) {
                AnimalStats.data(a).setDisturbedAt(now);
            }
        }
    }

    private void axolotlPack(Axolotl axolotl) {
        // The target is read from the axolotl's brain memory, not from getTarget.
        Optional<LivingEntity> target = axolotl.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET);
        if (target.isEmpty()) return;
        if (!target.get().isAlive()) return;
        // A dead target is not shared. Only adult axolotls within 8 blocks horizontally and 4
        // vertically that hold no attack target of their own are recruited.
        for (Axolotl a : axolotl.level().getEntitiesOfClass(Axolotl.class,
                axolotl.getBoundingBox().inflate(8, 4, 8),
                e -> e != axolotl && e.isAlive() && !e.isBaby()
                        && !e.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET))) {
            a.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, target.get());
        }
    }

    private void bearMother(PolarBear bear, long now) {
        // Only females qualify, and only while not hurt and with no recorded attacker.
        if (AnimalStats.gender(bear) != AnimalGender.FEMALE || bear.hurtTime > 0 || bear.getLastHurtByMob() != null) return;
        // A baby tagged as hers must be within 16 blocks.
        Animal cub = BehaviorUtil.ownBaby(bear, 16);
        if (cub == null) return;
        Player player = bear.level().getNearestPlayer(bear, 8);
        // Players within 8 blocks in creative or spectator mode, or sneaking, do not trigger the
        // flight.
        if (player == null || player.isCreative() || player.isSpectator() || player.isShiftKeyDown()) return;
        // The bear's target is cleared, and both bear and cub flee from the player for 100 ticks
        // (5 seconds).
        bear.setTarget(null);
        AnimalStats.data(bear).setFlee(player, now + 5 * 20);
        AnimalStats.data(cub).setFlee(player, now + 5 * 20);
    }
}
