// Stand-in for Minecraft's DeltaTracker: how far the game is between two ticks (the partial tick).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();

    class Timer implements DeltaTracker {
        private float partialTick;

        @Override
        public float getGameTimeDeltaTicks() {
            return 1.0F;
        }

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return partialTick;
        }

        @Override
        public float getRealtimeDeltaTicks() {
            return 1.0F;
        }

        public void setPartialTick(float partialTick) {
            this.partialTick = partialTick;
        }
    }
}
