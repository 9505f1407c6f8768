// Stand-in for Minecraft's ClientLevel: the client's copy of the world, whose particles go to the particle engine.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    public Iterable<Entity> entitiesForRendering() {
        return List.copyOf(getAllEntities());
    }

    public void addEntity(Entity entity) {
        addFreshEntity(entity);
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
        super.addParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
        Minecraft.getInstance().particleEngine.createParticle(this, particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
