// Stand-in for Minecraft's MushroomCow (mooshroom): a cow that fills a bowl with mushroom stew.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MushroomCow extends Cow {
    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
        super(type, level);
    }

    /**
     * Only the stew case is handled; shearing and a brown mooshroom's suspicious stew, which
     * Minecraft's MushroomCow supports, fall through to Cow here.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.BOWL) && !this.isBaby()) {
            this.playSound(SoundEvents.MOOSHROOM_MILK, 1.0F, 1.0F);
            fillContainer(player, hand, stack, Items.MUSHROOM_STEW);
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public MushroomCow getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.MOOSHROOM.create(level);
    }
}
