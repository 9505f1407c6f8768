package com.norbefen.common;

/** When an animal sleeps, by time of day. */
public enum SleepSchedule {
    /** Sleeps at night. */
    DIURNAL(12_600, 23_300),
    /** Sleeps during the day. */
    NOCTURNAL(500, 11_300),
    /** Never sleeps. */
    NONE(0, 0);

    private final int start;
    private final int end;

    SleepSchedule(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Whether the species sleeps at this point in the day. {@code offset} shifts the sleep window
     * per individual so a herd doesn't fall asleep all at once.
     */
    public boolean isSleepTime(long dayTime, int offset) {
        if (this == NONE) {
            return false;
        }
        long t = Math.floorMod(dayTime, 24_000L);
        int shiftedStart = start + offset;
        // Each individual shifts its end by a different amount: offset 150 gives 150 × 7 % 700 =
        // 350, so a diurnal sleeper's window ends at 23,250 instead of 22,900.
        int shiftedEnd = end - 400 + (offset * 7 % 700);
        // Windows are not wrapped, so a shifted end past 24,000 or a start before 0 simply cuts
        // the window off at the day boundary.
        return t >= shiftedStart && t < shiftedEnd;
    }
}
