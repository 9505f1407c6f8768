package com.norbefen.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Tracks how many bites have been taken from each hay bale, per level. */
public class HayFeeders extends SavedData {

    /** How many bites of hay it takes to eat one bale. */
    public static final int BITES = 9;

    private static final String NAME = "norbefen_hay";

    /**
     * Keys are packed block positions from BlockPos.asLong; values are bites taken so far, from 1
     * to BITES - 1.
     */
    private final Map<Long, Integer> eaten = new HashMap<>();

    public static HayFeeders get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(HayFeeders::new, HayFeeders::load, null),
                NAME);
    }

    private static HayFeeders load(CompoundTag tag, HolderLookup.Provider registries) {
        HayFeeders data = new HayFeeders();
        long[] pos = tag.getLongArray("pos");
        int[] bites = tag.getIntArray("bites");
        // If the two saved arrays differ in length, the extra entries are ignored.
        for (int i = 0; i < Math.min(pos.length, bites.length); i++) {
            data.eaten.put(pos[i], bites[i]);
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        long[] pos = new long[eaten.size()];
        int[] bites = new int[eaten.size()];
        int i = 0;
        for (var e : eaten.entrySet()) {
            pos[i] = e.getKey();
            bites[i++] = e.getValue();
        }
        tag.putLongArray("pos", pos);
        tag.putIntArray("bites", bites);
        return tag;
    }

    /** Adds one bite. Returns true when the bale is fully eaten (the block should be emptied). */
    public boolean bite(BlockPos pos) {
        int n = eaten.merge(pos.asLong(), 1, Integer::sum);
        setDirty();
        if (n >= BITES) {
            // A finished bale's entry is removed, so a new bale placed at the same spot starts at
            // zero bites.
            eaten.remove(pos.asLong());
            return true;
        }
        return false;
    }

    /** Bites left before this bale is empty. */
    public int bitesLeft(BlockPos pos) {
        // Ranges from 9 for an untouched bale down to 1; it never reaches 0 while a record exists.
        return BITES - eaten.getOrDefault(pos.asLong(), 0);
    }

    /** Drops the bite record for this position. */
    public void forget(BlockPos pos) {
        if (eaten.remove(pos.asLong()) != null) {
            setDirty();
        }
    }
}
