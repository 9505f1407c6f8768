// Stand-in for Minecraft's GameEvent: vibration-producing world events (recorded by the level, no listeners here).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public final class GameEvent {
    public static final Holder<GameEvent> EAT = Holder.direct(new GameEvent("eat", 16));

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    public String getName() {
        return name;
    }

    public int notificationRadius() {
        return notificationRadius;
    }

    @Override
    public String toString() {
        return "GameEvent[" + name + "]";
    }
}
