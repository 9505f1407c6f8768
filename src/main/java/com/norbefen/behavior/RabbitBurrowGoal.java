/*
 * Makes a rabbit react to wolves, foxes, ocelots and untamed cats within 10 blocks, polling every
 * 10 ticks. On a sighting it thumps, which also sends nearby rabbits fleeing. If its home lies
 * within 32 blocks, the goal runs and steers the rabbit there; otherwise the rabbit only gets a
 * flee order and the goal stays off. At home it rests and renews a hidden window. The run ends
 * when the predator dies, is 18 or more blocks off, or 400 ticks pass.
 */
package com.norbefen.behavior;

import com.norbefen.ai.AnimalMovement;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Rabbits that spot a predator thump a warning, then run to a nearby burrow
 *  and hide there (or simply flee if they have none); nearby rabbits are told
 *  to flee as well. */
public class RabbitBurrowGoal extends Goal {

    private static final double DANGER_RANGE = 10.0;
    private final Animal rabbit;
    @Nullable
    private LivingEntity predator;
    private long nextCheck;
    /**
     * Starting far in the past lets the first thump play at once, since game time starts at zero.
     */
    private long lastThump = -1_000L;
    private int ticks;

    public RabbitBurrowGoal(Animal rabbit) {
        this.rabbit = rabbit;
        setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    public static boolean isPredator(LivingEntity entity) {
        // Only the cat term checks taming; wolves, foxes and ocelots count in any state.
        return entity.isAlive() && (entity instanceof Wolf
                || entity instanceof Fox
                || entity instanceof Ocelot
                || entity instanceof Cat cat && !cat.isTame());
    }

    @Override
    public boolean canUse() {
        long now = rabbit.level().getGameTime();
        if (now < nextCheck) {
            return false;
        }
        // Set before the search, so even a rabbit with no predator near scans only every 10 ticks.
        nextCheck = now + 10L;
        predator = rabbit.level().getNearestEntity(
            LivingEntity.class,
            TargetingConditions.forNonCombat().range(DANGER_RANGE).selector(RabbitBurrowGoal::isPredator),
            rabbit,
            rabbit.getX(),
            rabbit.getY(),
            rabbit.getZ(),
            rabbit.getBoundingBox().inflate(DANGER_RANGE, 4.0, DANGER_RANGE)
        );
        if (predator == null) {
            return false;
        }
        thump();
        var home = AnimalStats.data(rabbit).getHome();
        // 1024 is 32 squared, so the burrow must lie within 32 blocks; farther homes fall through
        // to fleeing.
        if (home != null && home.distSqr(rabbit.blockPosition()) <= 1_024.0) {
            return true;
        }
        // The goal does not run in this case; it only records a 100-tick flee order against the
        // predator.
        AnimalStats.data(rabbit).setFlee(predator, now + 100L);
        return false;
    }

    /** The clearest rabbit body language: stomp, then tell the neighbors. */
    private void thump() {
        long now = rabbit.level().getGameTime();
        // canUse can fire every 10 ticks while a predator stays near, so without this gate
        // neighbours would be re-alerted ten times per 100 ticks.
        if (now - lastThump < 100L) {
            return; // we just thumped; don't broadcast again so soon
        }
        lastThump = now;
        rabbit.playSound(SoundEvents.RABBIT_JUMP, 1.2F, 0.5F);
        if (rabbit.level() instanceof ServerLevel level) {
            level.sendParticles(
                new BlockParticleOption(ParticleTypes.BLOCK, level.getBlockState(rabbit.blockPosition().below())),
                rabbit.getX(),
                rabbit.getY() + 0.05,
                rabbit.getZ(),
                6,
                0.15,
                0.0,
                0.15,
                0.05
            );
        }
        // Neighbours are searched 10 blocks sideways and 3 up or down, excluding this rabbit.
        for (var other : rabbit.level().getEntitiesOfClass(
            Rabbit.class,
            rabbit.getBoundingBox().inflate(DANGER_RANGE, 3.0, DANGER_RANGE),
            r -> r != rabbit && r.isAlive()
        )) {
            var data = AnimalStats.data(other);
            // A rabbit already fleeing or still hidden is left alone, so an alert never overwrites
            // a flee order or pulls a rabbit out of hiding.
            if (data.getFleeFrom() == null && data.getHiddenUntil() < now) {
                data.setFlee(predator, now + 80L);
            }
        }
    }

    @Override
    public void start() {
        ticks = 0;
    }

    @Override
    public boolean canContinueToUse() {
        return predator != null && predator.isAlive() && ticks < 400 && rabbit.distanceTo(predator) < 18.0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        ticks++;
        var home = AnimalStats.data(rabbit).getHome();
        // The home can be cleared after canUse accepted it; the rabbit then idles until an end
        // condition hits.
        if (home == null) {
            return;
        }
        long now = rabbit.level().getGameTime();
        if (rabbit.position().distanceTo(Vec3.atBottomCenterOf(home)) < 1.2) {
            AnimalMovement.stop(rabbit);
            // Renewed every tick inside, so hiding lasts until 60 ticks after the rabbit leaves or
            // the goal stops.
            AnimalStats.data(rabbit).setHiddenUntil(now + 60L);
            AnimalStats.setState(rabbit, AnimalData.STATE_RESTING, true);
            if (predator instanceof Mob mob && mob.getTarget() == rabbit) {
                mob.setTarget(null); // burrower vanishing breaks aim
            }
        } else if (ticks % 8 == 1) {
            // Re-paths on ticks 1, 9, 17 and so on, at speed 1.8.
            AnimalMovement.moveTo(rabbit, home.getX() + 0.5, home.getY(), home.getZ() + 0.5, 1.8);
        }
    }

    @Override
    public void stop() {
        AnimalStats.setState(rabbit, AnimalData.STATE_RESTING, false);
        predator = null;
    }
}
