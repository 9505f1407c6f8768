package com.norbefen.data;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/**
 * The gender of an animal.
 */
public enum AnimalGender implements StringRepresentable {
    MALE("male"),
    FEMALE("female");

    public static final Codec<AnimalGender> CODEC = StringRepresentable.fromEnum(AnimalGender::values);
    /**
     * Sent over the network as a single boolean: true is MALE and false is FEMALE, so adding a
     * third gender would need a different codec.
     */
    public static final StreamCodec<ByteBuf, AnimalGender> STREAM_CODEC =
            ByteBufCodecs.BOOL.map(male -> male ? MALE : FEMALE, g -> g == MALE);

    private final String serializedName;

    AnimalGender(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }

    /**
     * Returns the other gender.
     */
    public AnimalGender opposite() {
        return this == MALE ? FEMALE : MALE;
    }

    /**
     * Translatable display name for this gender.
     */
    public Component displayName() {
        // The translation key uses the serialized name, for example gender.norbefen.male.
        return Component.translatable("gender.norbefen." + serializedName);
    }

    /** Male with probability {@code maleChance}, otherwise female. */
    public static AnimalGender random(RandomSource random, double maleChance) {
        // With maleChance 0.5, a nextDouble result below 0.5 gives MALE; a chance of 0 or less
        // always gives FEMALE, and 1 or more always gives MALE.
        return random.nextDouble() < maleChance ? MALE : FEMALE;
    }
}
