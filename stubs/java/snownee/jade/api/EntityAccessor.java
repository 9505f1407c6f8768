// Stand-in for Jade's EntityAccessor: what the tooltip providers know of the looked-at entity.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface EntityAccessor {
    Entity getEntity();

    Player getPlayer();

    Level getLevel();

    CompoundTag getServerData();
}
