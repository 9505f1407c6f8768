// Stand-in for Minecraft's DeltaTracker: how far the game is between two ticks (the partial tick).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);

    class Timer implements DeltaTracker {
        private float partialTick;

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            // runsNormally is ignored here, unlike Minecraft's timer.
            return partialTick;
        }

        public void setPartialTick(float partialTick) {
            this.partialTick = partialTick;
        }
    }
}
