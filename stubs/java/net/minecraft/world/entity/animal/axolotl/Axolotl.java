// Stand-in for Minecraft's Axolotl: an aquatic animal whose AI runs through its Brain (walk and attack targets).
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal {
    public Axolotl(EntityType<? extends Axolotl> type, Level level) {
        super(type, level);
    }

    /**
     * Only the Brain is ticked here; Minecraft's Axolotl also updates its Brain activity.
     */
    @Override
    protected void customServerAiStep() {
        this.getBrain().tick((ServerLevel) this.level(), this);
        super.customServerAiStep();
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.TROPICAL_FISH_BUCKET);
    }

    @Override
    public Axolotl getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.AXOLOTL.create(level);
    }
}
