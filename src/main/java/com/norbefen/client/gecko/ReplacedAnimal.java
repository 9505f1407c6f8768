/*
 * Drives the animation of one replaced species for GeckoLib. The constructor prebuilds every clip
 * from the species prefix; quadrupeds get a grid of sleep poses and chickens a puffed sleep clip.
 * A single controller calls predicate, which reads the live entity from the animation state and
 * picks one clip by priority: sleeping, resting, recent attack, eating or grazing, walking, then
 * idle. Each renderer constructs its own instance, which owns its own cache.
 */
package com.norbefen.client.gecko;

import com.norbefen.client.sleep.LyingPose;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Sheep;

import software.bernie.geckolib.animatable.GeoReplacedEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animatable stand-in for one replaced vanilla species; its clips are named
 * {@code animation.&lt;prefix&gt;.*}.
 */
public class ReplacedAnimal implements GeoReplacedEntity {
    /**
     * Number of ticks after the last attack during which the attack clip keeps being chosen.
     */
    private static final int ATTACK_TICKS = 12;

    private final GeoSpecies species;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation idle;
    private final RawAnimation walk;
    private final RawAnimation eat;
    private final RawAnimation rest;
    private final RawAnimation sleep;
    private final RawAnimation restB;
    // quadruped sleep clips indexed by [lying pose][side]
    private final RawAnimation[][] sleepPoses;
    private final RawAnimation sleepPuff;
    private final RawAnimation attack;

    public ReplacedAnimal(GeoSpecies species) {
        this.species = species;
        this.idle = RawAnimation.begin().thenLoop(species.anim("idle"));
        this.walk = RawAnimation.begin().thenLoop(species.anim("walk"));
        this.eat = RawAnimation.begin().thenLoop(species.anim("eat"));
        boolean quad = species.quadruped();
        this.rest = RawAnimation.begin().thenLoop(species.anim(quad ? "rest_a" : "rest"));
        // Chickens have one rest clip, so restB points to the same clip and the side check has no
        // effect for them.
        this.restB = quad ? RawAnimation.begin().thenLoop(species.anim("rest_b")) : rest;
        this.sleep = RawAnimation.begin().thenLoop(species.anim(quad ? "sleep_side_a" : "sleep"));
        if (quad) {
            RawAnimation stretch = RawAnimation.begin().thenLoop(species.anim("sleep_stretch"));
            // Rows follow the ordinal of LyingPose.variant and columns follow the side; row 0,
            // side a reuses sleep, and the stretch pose uses one clip for both sides.
            this.sleepPoses = new RawAnimation[][] {
                    { sleep, RawAnimation.begin().thenLoop(species.anim("sleep_side_b")) },
                    { stretch, stretch },
                    { RawAnimation.begin().thenLoop(species.anim("sleep_curl_a")),
                            RawAnimation.begin().thenLoop(species.anim("sleep_curl_b")) }
            };
        } else {
            // A null grid sends sleeping chickens down the separate branch in predicate.
            this.sleepPoses = null;
        }
        // only chickens have a puffed-up sleep clip
        this.sleepPuff = "chicken".equals(species.model())
                ? RawAnimation.begin().thenLoop(species.anim("sleep_puff")) : null;
        this.attack = RawAnimation.begin().thenPlay(species.anim("attack"));
    }

    public GeoSpecies species() {
        return species;
    }

    @Override
    public EntityType<?> getReplacingEntityType() {
        return species.type();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The third argument blends clip changes over 6 ticks.
        controllers.add(new AnimationController<>(this, "main", 6, this::predicate));
    }

    private PlayState predicate(AnimationState<ReplacedAnimal> state) {
        Entity live = state.getData(DataTickets.ENTITY);
        // Dead or non-Animal entities stop animating.
        if (!(live instanceof Animal entity) || !entity.isAlive()) {
            return PlayState.STOP;
        }
        AnimalData data = AnimalStats.data(entity);
        long now = entity.level().getGameTime();
        AnimationController<ReplacedAnimal> controller = state.getController();
        // The speed is reset every call, and only the walk branch changes it, so other clips never
        // keep a walking speed.
        controller.setAnimationSpeed(1.0D);
        boolean sideB = LyingPose.side(entity) < 0.0F;
        if (data.isSleeping()) {
            if (sleepPoses == null) {
                // Chickens puff on odd pose ordinals and use the plain sleep clip on even ones.
                boolean puff = sleepPuff != null && LyingPose.variant(entity).ordinal() % 2 == 1;
                return state.setAndContinue(puff ? sleepPuff : sleep);
            }
            int pose = LyingPose.variant(entity).ordinal();
            return state.setAndContinue(sleepPoses[pose][sideB ? 1 : 0]);
        }
        if (data.isResting()) {
            return state.setAndContinue(sideB ? restB : rest);
        }
        // the attack clip plays for a short while after the last attack
        if (now - data.getLastAttackTime() < ATTACK_TICKS) {
            return state.setAndContinue(attack);
        }
        // a grazing sheep counts as eating
        if (!state.isMoving() && (data.isEating() || entity instanceof Sheep sheep && sheep.getHeadEatPositionScale(state.getPartialTick()) > 0f)) {
            return state.setAndContinue(eat);
        }
        if (state.isMoving()) {
            // walk speed follows the limb swing
            controller.setAnimationSpeed(Math.max(0.6D, Math.min(2.2D, state.getLimbSwingAmount() * 2.4D)));
            return state.setAndContinue(walk);
        }
        return state.setAndContinue(idle);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
