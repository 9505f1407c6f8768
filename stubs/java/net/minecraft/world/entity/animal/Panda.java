// Stand-in for Minecraft's Panda: genes (lazy, weak, ...) and the sneezing, rolling, sitting and on-back states.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Panda extends Animal {
    private Gene mainGene;
    private Gene hiddenGene;
    private boolean sneezing;
    private boolean rolling;
    private boolean sitting;
    private boolean onBack;
    private int sneezeCounter;
    private int rollCounter;

    public Panda(EntityType<? extends Panda> type, Level level) {
        super(type, level);
        this.mainGene = Gene.getRandom(this.getRandom());
        this.hiddenGene = Gene.getRandom(this.getRandom());
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(9, new FollowParentGoal(this, 1.25));
        this.goalSelector.addGoal(13, new WaterAvoidingRandomStrollGoal(this, 1.0));
    }

    public Gene getMainGene() {
        return mainGene;
    }

    public void setMainGene(Gene gene) {
        this.mainGene = gene;
    }

    public Gene getHiddenGene() {
        return hiddenGene;
    }

    public void setHiddenGene(Gene gene) {
        this.hiddenGene = gene;
    }

    public boolean isLazy() {
        return mainGene == Gene.LAZY;
    }

    public boolean isWeak() {
        return mainGene == Gene.WEAK;
    }

    public boolean isSneezing() {
        return sneezing;
    }

    public void sneeze(boolean sneezing) {
        this.sneezing = sneezing;
        if (!sneezing) this.sneezeCounter = 0;
    }

    public boolean isRolling() {
        return rolling;
    }

    public void roll(boolean rolling) {
        this.rolling = rolling;
        if (!rolling) this.rollCounter = 0;
    }

    public boolean isSitting() {
        return sitting;
    }

    public void sit(boolean sitting) {
        this.sitting = sitting;
    }

    public boolean isOnBack() {
        return onBack;
    }

    public void setOnBack(boolean onBack) {
        this.onBack = onBack;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) return;
        if (this.sneezing) {
            if (++this.sneezeCounter > 20) {
                this.playSound(SoundEvents.PANDA_SNEEZE, 1.0F, 1.0F);
                this.sneeze(false);
            }
        } else if (this.isBaby() && this.getRandom().nextInt(this.isWeak() ? 500 : 6000) == 1) {
            this.sneeze(true);
        }
        if (this.rolling && ++this.rollCounter > 32) {
            this.roll(false);
        }
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.BAMBOO);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("MainGene", mainGene.getSerializedName());
        tag.putString("HiddenGene", hiddenGene.getSerializedName());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        mainGene = Gene.byName(tag.getString("MainGene"));
        hiddenGene = Gene.byName(tag.getString("HiddenGene"));
    }

    @Override
    public Panda getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Panda cub = EntityType.PANDA.create(level);
        if (cub != null && partner instanceof Panda other) {
            cub.setMainGene(this.getRandom().nextBoolean() ? this.getMainGene() : other.getMainGene());
            cub.setHiddenGene(this.getRandom().nextBoolean() ? this.getHiddenGene() : other.getHiddenGene());
        }
        return cub;
    }

    public enum Gene {
        NORMAL("normal", 6),
        LAZY("lazy", 1),
        WORRIED("worried", 1),
        PLAYFUL("playful", 1),
        BROWN("brown", 1),
        WEAK("weak", 1),
        AGGRESSIVE("aggressive", 1);

        private final String name;
        private final int weight;

        Gene(String name, int weight) {
            this.name = name;
            this.weight = weight;
        }

        public String getSerializedName() {
            return name;
        }

        public static Gene byName(String name) {
            for (Gene gene : values()) {
                if (gene.name.equals(name)) return gene;
            }
            return NORMAL;
        }

        public static Gene getRandom(RandomSource random) {
            int total = 0;
            for (Gene gene : values()) total += gene.weight;
            int roll = random.nextInt(total);
            for (Gene gene : values()) {
                roll -= gene.weight;
                if (roll < 0) return gene;
            }
            return NORMAL;
        }
    }
}
