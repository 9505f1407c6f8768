// Stand-in for NeoForge's EventHooks: the hooks the game consults; here whether a mob may change the world.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public final class EventHooks {
    /**
     * Only reads the mob griefing rule and ignores the entity; NeoForge posts an event that can
     * override it.
     */
    public static boolean canEntityGrief(Level level, @Nullable Entity entity) {
        return level.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING);
    }
}
