// Stand-in for Minecraft's ClientLevel: the client's copy of the world, whose particles go to the particle engine.
package net.minecraft.client.multiplayer;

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
        return getAllEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Iterable<Entity> entitiesForRendering() {
        return List.copyOf(getAllEntities());
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
        super.addParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
        // Sent straight to the engine here; Minecraft routes it through the level renderer, which
        // can drop distant particles.
        Minecraft.getInstance().particleEngine.createParticle(this, particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
