// Stand-in for the host: the one server world. Each tick ticks every entity, then each mob's AI.
package net.minecraft.server.level;

import dev.architectury.event.events.common.PlayerEvent;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particleLog.add(new ParticleRecord(particle, x, y, z));
        for (int i = 0; i < Math.max(count, 1); i++) {
            showParticle(particle, x, y, z, dx * speed, dy * speed, dz * speed);
        }
        return count;
    }

    public void tick() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) {
                continue;
            }
            e.tick();
            if (e instanceof Mob mob && mob.isAlive()) {
                mob.serverAiStep();
            }
        }
        gameTime++;
    }

    /** A player joins: it enters the world, then PLAYER_JOIN fires. */
    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }
}
