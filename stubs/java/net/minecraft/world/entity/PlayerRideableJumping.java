// Stand-in for Minecraft's PlayerRideableJumping: a mount whose rider can charge a jump.
package net.minecraft.world.entity;

public interface PlayerRideableJumping extends PlayerRideable {
    void onPlayerJump(int jumpPower);

    boolean canJump();

    void handleStartJump(int jumpPower);

    void handleStopJump();
}
