// Stand-in for Jade's EntityAccessor implementation: the entity, the player, the level and the server data.
package snownee.jade.impl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import snownee.jade.api.EntityAccessor;

public class EntityAccessorImpl implements EntityAccessor {
    private final Entity entity;
    private final Player player;
    private final Level level;
    private final CompoundTag serverData;

    public EntityAccessorImpl(Entity entity, Player player, Level level, CompoundTag serverData) {
        this.entity = entity;
        this.player = player;
        this.level = level;
        this.serverData = serverData;
    }

    @Override
    public Entity getEntity() {
        return this.entity;
    }

    @Override
    public Player getPlayer() {
        return this.player;
    }

    @Override
    public Level getLevel() {
        return this.level;
    }

    @Override
    public CompoundTag getServerData() {
        return this.serverData;
    }
}
