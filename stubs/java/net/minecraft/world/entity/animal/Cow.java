// Stand-in for Minecraft's Cow: a farm animal that gives milk when a player uses a bucket on it.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.25));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent getAmbientSound() {
        return SoundEvents.COW_AMBIENT;
    }

    /**
     * This drops beef only, while Minecraft's Cow loot table also gives zero to two leather.
     */
    @Override
    protected void dropFromLootTable(net.minecraft.world.damagesource.DamageSource source, boolean recentlyHit) {
        this.spawnAtLocation(new ItemStack(Items.BEEF, 1 + this.random.nextInt(3)));
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.BUCKET) && !this.isBaby()) {
            this.playSound(SoundEvents.COW_MILK, 1.0F, 1.0F);
            fillContainer(player, hand, stack, Items.MILK_BUCKET);
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    protected static void fillContainer(Player player, InteractionHand hand, ItemStack held, Item filled) {
        ItemStack result = new ItemStack(filled);
        if (held.getCount() <= 1 && !player.hasInfiniteMaterials()) {
            player.setItemInHand(hand, result);
        } else {
            held.consume(1, player);
            player.spawnAtLocation(result);
        }
    }

    @Override
    public Cow getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.COW.create(level);
    }
}
