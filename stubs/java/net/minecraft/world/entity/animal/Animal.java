// Stand-in for Minecraft's Animal: a breedable creature with food, love mode and offspring.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.getAge() != 0) {
            this.inLove = 0;
        }
        if (this.inLove > 0) {
            this.inLove--;
            if (this.inLove % 10 == 0 && this.level().isClientSide()) {
                // Minecraft puts each heart at a random spot on the body with small random speeds,
                // but here it sits still above the head.
                this.level().addParticle(ParticleTypes.HEART, this.getX(), this.getY() + this.getBbHeight() + 0.5, this.getZ(), 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        this.inLove = 0;
        return super.hurt(source, amount);
    }

    @Override
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        // Minecraft falls back to a light-level cost off grass, but this stub gives 0.
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK) ? 10.0F : 0.0F;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (this.isFood(stack)) {
            int age = this.getAge();
            if (!this.level().isClientSide() && age == 0 && this.canFallInLove()) {
                stack.consume(1, player);
                this.setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (this.isBaby()) {
                stack.consume(1, player);
                this.ageUp(getSpeedUpSecondsWhenFeeding(-age), true);
                return InteractionResult.sidedSuccess(this.level().isClientSide());
            }
            if (this.level().isClientSide()) {
                return InteractionResult.CONSUME;
            }
        }
        return super.mobInteract(player, hand);
    }

    public boolean canFallInLove() {
        return this.inLove <= 0;
    }

    public void setInLove(@Nullable Player player) {
        // The player is ignored, whereas Minecraft records it as the love cause that is later
        // credited for the breeding.
        this.inLove = 600;
        this.level().broadcastEntityEvent(this, (byte) 18);
    }

    public void setInLoveTime(int ticks) {
        this.inLove = ticks;
    }

    public boolean isInLove() {
        return this.inLove > 0;
    }

    public void resetLove() {
        this.inLove = 0;
    }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == this.getClass() && this.isInLove() && other.isInLove();
    }

    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob baby = this.getBreedOffspring(level, partner);
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, partner, baby);
        boolean cancelled = NeoForge.EVENT_BUS.post(event).isCanceled();
        baby = event.getChild();
        if (!cancelled && baby == null) {
            return;
        }
        this.setAge(6000);
        partner.setAge(6000);
        this.resetLove();
        partner.resetLove();
        if (!cancelled) {
            baby.setBaby(true);
            baby.moveTo(this.getX(), this.getY(), this.getZ(), 0.0F, 0.0F);
            // Minecraft also credits that player and, with mob loot on, drops experience orbs, but
            // this stub does neither.
            level.broadcastEntityEvent(this, (byte) 18);
            level.addFreshEntityWithPassengers(baby);
        }
    }

    @Override
    public void handleEntityEvent(byte event) {
        if (event == 18) {
            for (int i = 0; i < 7; i++) {
                this.level().addParticle(ParticleTypes.HEART,
                        this.getX() + (this.random.nextDouble() - 0.5) * this.getBbWidth(),
                        this.getY() + 0.5 + this.random.nextDouble() * this.getBbHeight(),
                        this.getZ() + (this.random.nextDouble() - 0.5) * this.getBbWidth(),
                        this.random.nextGaussian() * 0.02, this.random.nextGaussian() * 0.02, this.random.nextGaussian() * 0.02);
            }
        } else {
            super.handleEntityEvent(event);
        }
    }

}
