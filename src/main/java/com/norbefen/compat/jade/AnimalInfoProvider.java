/*
 * Builds Jade's look-at tooltip for supported animals in two halves that share one NBT layout
 * under KEY. On the server, appendServerData reads the animal's stored data, config switches and
 * behaviour checks into a compound. On the client, appendTooltip reads that compound back into
 * coloured rows. Gender, size and held item can still show without the snapshot because they are
 * read from the entity. The rest of the rows are shown only when the snapshot is present. Optional
 * keys are written only when they apply, and the client checks for them with contains before
 * adding a row.
 */
package com.norbefen.compat.jade;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.behavior.CamelDrinkGoal;
import com.norbefen.common.AnimalTypes;
import com.norbefen.common.CombatRules;
import com.norbefen.common.FeedGrowth;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.norbefen.event.CommonEvents;
import com.norbefen.variant.AnimalVariants;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.camel.Camel;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/**
 * Jade tooltip provider. The server sends a compact NBT snapshot of an
 * animal's gender, hunger and breeding state, which the client component
 * renders as rows in the "look at an animal" overlay.
 */
public enum AnimalInfoProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    /**
     * Single instance that acts as both the server data provider and the client component, so both
     * halves share the constants below.
     */
    INSTANCE;

    /**
     * Returned by getUid so Jade can tell this provider apart from others.
     */
    private static final ResourceLocation UID = NorbeFen.id("animal_info");
    /**
     * Both halves must use the same key, or the client never finds the snapshot and shows only the
     * entity-read rows.
     */
    private static final String KEY = "norbefen";

    // Behavioural state shown in the tooltip.
    private static final byte STATE_NONE = 0;
    /**
     * These byte codes travel from server to client, so the values written at 99 must match the
     * switch cases at 208. STATE_NONE (0) produces no row.
     */
    private static final byte STATE_FIGHTING = 1;
    private static final byte STATE_FLEEING = 2;
    private static final byte STATE_GUARDING = 3;
    private static final byte STATE_IN_LOVE = 4;
    private static final byte STATE_SLEEPING = 5;
    private static final byte STATE_RESTING = 6;

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    // --- Server: collect the snapshot -----------------------------------------

    @Override
    public void appendServerData(CompoundTag data, EntityAccessor accessor) {
        Entity entity = accessor.getEntity();
        // Returning early writes nothing under KEY, so the client later treats the snapshot as
        // missing.
        if (!(entity instanceof Animal animal) || !AnimalTypes.isSupported(animal)) {
            return;
        }

        AnimalData animalData = AnimalStats.data(animal);
        // One timestamp is used for both the breeding cooldown and the guard check, so both are
        // judged at the same tick.
        long now = animal.level().getGameTime();

        CompoundTag tag = new CompoundTag();

        // Gender is left out when unset, and the client then uses its own value instead.
        if (animalData.getGender() != null) {
            tag.putString("gender", animalData.getGender().getSerializedName());
        }
        tag.putBoolean("hungerEnabled", NorbeFenConfig.hungerEnabled());
        tag.putInt("hunger", AnimalStats.hunger(animal));
        tag.putBoolean("baby", animal.isBaby());
        long lastBreeding = animalData.getLastBreedingTime();
        // A last breeding time below zero means the animal never bred, so the cooldown is 0. For
        // example, if it bred at tick 1000, the cooldown is 6000 and now is 4000, the result is
        // 1000 + 6000 - 4000 = 3000 ticks left. The max with 0 stops the value going negative
        // after it expires.
        long breedingCd = lastBreeding < 0
                ? 0
                : Math.max(0, lastBreeding + NorbeFenConfig.breedingCooldown() - now);
        // The vanilla breeding cooldown (a positive age) counts as well.
        breedingCd = Math.max(breedingCd, Math.max(0, animal.getAge()));
        // Stored as raw ticks and formatted into a duration on the client.
        tag.putLong("cooldown", breedingCd);
        // Whether the animal is fed enough to breed.
        tag.putBoolean("fed", AnimalStats.isFedEnoughToBreed(animal));
        // Whether the natural-breeding mechanism is active.
        tag.putBoolean("natural", NorbeFenConfig.naturalBreedingActive());

        // Single, priority-ordered behavioural state - the one line shown.
        byte state = STATE_NONE;
        // Only the first matching state is kept: fighting, then fleeing, sleeping, resting,
        // guarding, in love. A guard time of 0 never passes the strict now < guardUntil test, so
        // an animal that has never guarded does not show as guarding.
        if (CombatRules.isInCombat(animal)) state = STATE_FIGHTING;
        else if (CombatRules.isFleeing(animal)) state = STATE_FLEEING;
        else if (animalData.isSleeping()) state = STATE_SLEEPING;
        else if (animalData.isResting()) state = STATE_RESTING;
        else if (now < animalData.getGuardUntil()) state = STATE_GUARDING;
        else if (animal.isInLove()) state = STATE_IN_LOVE;
        tag.putByte("state", state);

        // A null variant leaves the key out, so the client shows no variant row.
        String variant = AnimalVariants.name(animal);
        if (variant != null) {
            tag.putString("variant", variant);
        }
        tag.putBoolean("muddy", animalData.isMuddy());
        // Milk status for adult female cows when milking requires calving.
        if (animal instanceof Cow && !animal.isBaby()
                && animalData.getGender() == AnimalGender.FEMALE
                && NorbeFenConfig.milkRequiresCalving()) {
            // The key exists only when milking depends on calving, so other cows get no milk row
            // at all rather than a "no milk" row.
            tag.putBoolean("milk", CommonEvents.isLactating(animal));
        }
        if (animal instanceof Camel) {
            tag.putBoolean("thirsty", CamelDrinkGoal.isThirsty(animal));
        }
        // A count of zero is left out, so the client's contains check hides the cache row.
        if (animalData.getCacheCount() > 0) {
            tag.putInt("cache", animalData.getCacheCount());
        }

        data.put(KEY, tag);
    }

    // --- Client: render the Jade rows -----------------------------------------

    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        Entity entity = accessor.getEntity();
        if (!(entity instanceof Animal animal) || !AnimalTypes.isSupported(animal)) {
            return;
        }

        // Server snapshot may be missing; the gender falls back to the client-side value.
        CompoundTag serverData = accessor.getServerData();
        // Null here means the server sent no snapshot for this animal. Only the three rows before
        // the return at 159 can then appear.
        CompoundTag tag = serverData.contains(KEY) ? serverData.getCompound(KEY) : null;

        AnimalGender gender = AnimalStats.gender(animal);
        if (tag != null && tag.contains("gender")) {
            // Any stored name other than "male" becomes FEMALE.
            gender = "male".equals(tag.getString("gender")) ? AnimalGender.MALE : AnimalGender.FEMALE;
        }
        // The gender row is switched by config read on the client, while the hunger row's switch
        // comes from the server snapshot.
        if (gender != null && NorbeFenConfig.genderEnabled()) {
            boolean male = gender == AnimalGender.MALE;
            tooltip.add(Component.literal(male ? "♂ " : "♀ ")
                    .append(gender.displayName())
                    .withStyle(male ? ChatFormatting.AQUA : ChatFormatting.LIGHT_PURPLE));
        }

        // Feed-growth size is read directly from the entity.
        if (FeedGrowth.growth(animal) > 0.0) {
            // Locale.ROOT keeps a period as the decimal separator in every locale. For example, a
            // scale of 1.234 shows as "1.23".
            tooltip.add(Component.translatable("jade.norbefen.size",
                    String.format(Locale.ROOT, "%.2f", animal.getScale()))
                    .withStyle(ChatFormatting.GOLD));
        }

        // The held item is read directly from the entity.
        if (!animal.getMainHandItem().isEmpty()) {
            tooltip.add(Component.translatable("jade.norbefen.carrying",
                    animal.getMainHandItem().getHoverName()).withStyle(ChatFormatting.GRAY));
        }

        // Every row below needs the server snapshot.
        if (tag == null) {
            return;
        }

        if (tag.contains("variant")) {
            tooltip.add(Component.translatable("jade.norbefen.variant",
                            Component.translatable("variant.norbefen." + tag.getString("variant")))
                    .withStyle(ChatFormatting.GRAY));
        }

        // The hunger line is only shown when hunger is enabled.
        if (tag.getBoolean("hungerEnabled")) {
            int hunger = tag.getInt("hunger");
            // For example, 75 shows green, 45 shows yellow and 29 shows red.
            ChatFormatting hungerColor = hunger >= 60 ? ChatFormatting.GREEN
                    : hunger >= 30 ? ChatFormatting.YELLOW : ChatFormatting.RED;
            tooltip.add(Component.translatable("jade.norbefen.hunger",
                    Component.literal(hunger + "/" + AnimalData.MAX_HUNGER).withStyle(hungerColor)));
        }

        // Breeding status is only shown for adults while natural breeding is active.
        if (!tag.getBoolean("baby") && tag.getBoolean("natural")) {
            long cooldown = tag.getLong("cooldown");
            if (cooldown > 0) {
                // The long is clamped to the int range before formatting at 20 ticks per second.
                // For example, 3000 ticks is 150 seconds.
                tooltip.add(Component.translatable("jade.norbefen.cooldown",
                                StringUtil.formatTickDuration((int) Math.min(cooldown, Integer.MAX_VALUE), 20.0f))
                        .withStyle(ChatFormatting.GRAY));
            } else if (tag.getBoolean("fed")) {
                tooltip.add(Component.translatable("jade.norbefen.ready").withStyle(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.translatable("jade.norbefen.hungry").withStyle(ChatFormatting.GOLD));
            }
        }
        if (tag.getBoolean("muddy")) {
            tooltip.add(Component.translatable("jade.norbefen.muddy").withStyle(ChatFormatting.GOLD));
        }
        if (tag.contains("milk")) {
            tooltip.add(Component.translatable(tag.getBoolean("milk")
                            ? "jade.norbefen.milk" : "jade.norbefen.no_milk")
                    .withStyle(ChatFormatting.GRAY));
        }
        if (tag.contains("thirsty")) {
            // The same flag picks both the text and the colour: yellow when thirsty, aqua after
            // drinking.
            tooltip.add(Component.translatable(tag.getBoolean("thirsty")
                            ? "jade.norbefen.thirsty" : "jade.norbefen.drank")
                    .withStyle(tag.getBoolean("thirsty") ? ChatFormatting.YELLOW : ChatFormatting.AQUA));
        }
        if (tag.contains("cache")) {
            tooltip.add(Component.translatable("jade.norbefen.cache", tag.getInt("cache"))
                    .withStyle(ChatFormatting.GRAY));
        }
        // An unknown or zero byte falls through to the empty default and adds nothing.
        switch (tag.getByte("state")) {
            case STATE_FIGHTING -> tooltip.add(Component.translatable("jade.norbefen.fighting").withStyle(ChatFormatting.RED));
            case STATE_FLEEING -> tooltip.add(Component.translatable("jade.norbefen.fleeing").withStyle(ChatFormatting.YELLOW));
            case STATE_GUARDING -> tooltip.add(Component.translatable("jade.norbefen.guarding").withStyle(ChatFormatting.BLUE));
            case STATE_IN_LOVE -> tooltip.add(Component.translatable("jade.norbefen.in_love").withStyle(ChatFormatting.LIGHT_PURPLE));
            case STATE_SLEEPING -> tooltip.add(Component.translatable("jade.norbefen.sleeping").withStyle(ChatFormatting.DARK_AQUA));
            case STATE_RESTING -> tooltip.add(Component.translatable("jade.norbefen.resting").withStyle(ChatFormatting.GRAY));
            default -> { }
        }
    }

}
