// Stand-in for the host: Minecraft's world: its entities, walls that block sight, and the particles and sounds it shows.
package net.minecraft.world.level;

import dev.architectury.event.events.common.EntityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    public RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    /** Boxes that block line of sight. */
    public final List<AABB> walls = new ArrayList<>();
    public final List<ParticleRecord> particleLog = new ArrayList<>();
    public final List<SoundRecord> soundLog = new ArrayList<>();
    protected long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean isDay() {
        // Here day is the first half of each 24000-tick cycle of game time, while Minecraft judges
        // day by how dark the sky is.
        return gameTime % 24000 < 12000;
    }

    /** Adds the entity unless an EntityEvent.ADD listener refuses it. */
    public boolean addFreshEntity(Entity entity) {
        if (EntityEvent.ADD.invoker().add(entity, this).isFalse()) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Entity e : entities) {
            if (e instanceof Player p && p.getUUID().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    /** The stand-in for the entity-event packet: the entity handles it at once. */
    public void broadcastEntityEvent(Entity entity, byte id) {
        entity.handleEntityEvent(id);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // The particle is logged and shown whatever isClientSide is, while Minecraft's addParticle
        // on a server world does nothing.
        particleLog.add(new ParticleRecord(particle, x, y, z));
        showParticle(particle, x, y, z, dx, dy, dz);
    }

    /** The client that sees this world creates the particle through its provider, if one is registered. */
    protected void showParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == this) {
            mc.particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
        }
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the sound is recorded here, with position, source, volume, pitch and the excluded
        // player ignored and nothing played.
        soundLog.add(new SoundRecord(sound));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        soundLog.add(new SoundRecord(sound));
    }

    public record ParticleRecord(ParticleOptions type, double x, double y, double z) {
    }

    public record SoundRecord(SoundEvent sound) {
    }
}
