// Stand-in for Minecraft's Sheep: white wool, shearing (drops wool items) and regrowing wool after eating.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class Sheep extends Animal {
    private boolean sheared;
    private int eatAnimationTick;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.1));
        this.goalSelector.addGoal(5, new EatBlockGoal(this));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.eatAnimationTick > 0) this.eatAnimationTick--;
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 10) {
            this.eatAnimationTick = 40;
        } else {
            super.handleEntityEvent(id);
        }
    }

    public float getHeadEatPositionScale(float partialTick) {
        if (this.eatAnimationTick <= 0) return 0.0F;
        if (this.eatAnimationTick >= 4 && this.eatAnimationTick <= 36) return 1.0F;
        return this.eatAnimationTick < 4
                ? (this.eatAnimationTick - partialTick) / 4.0F
                : -((this.eatAnimationTick - 40) - partialTick) / 4.0F;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (!player.getItemInHand(hand).is(Items.SHEARS)) {
            return super.mobInteract(player, hand);
        }
        // Unlike Minecraft's Sheep, shearing here doesn't wear down the shears.
        if (!this.level().isClientSide() && this.isAlive() && !this.isSheared() && !this.isBaby()) {
            this.shear(SoundSource.PLAYERS);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.CONSUME;
    }

    public void shear(SoundSource source) {
        this.playSound(SoundEvents.SHEEP_SHEAR, 1.0F, 1.0F);
        this.setSheared(true);
        int count = 1 + this.getRandom().nextInt(3);
        for (int j = 0; j < count; j++) {
            this.spawnAtLocation(Blocks.WHITE_WOOL);
        }
    }

    @Override
    public void ate() {
        super.ate();
        this.setSheared(false);
        if (this.isBaby()) {
            this.ageUp(60);
        }
    }

    public boolean isSheared() {
        return sheared;
    }

    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }

    /**
     * This is always white: unlike Minecraft's Sheep, which keeps a dye colour that is random at
     * spawn and can be changed with dye, no colour is stored or saved here, and shearing always
     * drops white wool.
     */
    public DyeColor getColor() {
        return DyeColor.WHITE;
    }

    public static int getColor(DyeColor dye) {
        if (dye == DyeColor.WHITE) {
            return 0xFFE6E6E6;
        }
        int c = dye.getTextureDiffuseColor();
        int r = (int) (((c >> 16) & 0xFF) * 0.75F);
        int g = (int) (((c >> 8) & 0xFF) * 0.75F);
        int b = (int) ((c & 0xFF) * 0.75F);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Sheared", sheared);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        sheared = tag.getBoolean("Sheared");
    }

    @Override
    public Sheep getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.SHEEP.create(level);
    }
}
