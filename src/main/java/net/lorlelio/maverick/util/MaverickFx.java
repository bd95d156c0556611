package net.lorlelio.maverick.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

/**
 * Server-side sound and particle helpers for the goals. On a client level they do nothing, since
 * the server already sends both to every client nearby.
 */
public final class MaverickFx {

    private MaverickFx() {}

    /** Plays the sound at the entity's feet, heard by everyone nearby. */
    public static void sound(Entity entity, SoundEvent sound, float volume, float pitch) {
        if (entity.level() instanceof ServerLevel level) {
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound, entity.getSoundSource(), volume, pitch);
        }
    }

    /**
     * Sends {@code count} particles from the middle of the entity's body, spread up to
     * {@code spread} blocks on each axis.
     */
    public static void burst(Entity entity, ParticleOptions particle, int count, double spread, double speed) {
        if (entity.level() instanceof ServerLevel level) {
            level.sendParticles(particle, entity.getX(), entity.getY() + entity.getBbHeight() * 0.5D, entity.getZ(),
                    count, spread, spread, spread, speed);
        }
    }

    /**
     * Sends {@code count} particles at random points of a flat ring of {@code radius} blocks around
     * the entity, {@code yOffset} above its feet.
     */
    public static void scatterRing(Entity entity, ParticleOptions particle, double radius, int count, double yOffset) {
        if (entity.level() instanceof ServerLevel level) {
            for (int i = 0; i < count; i++) {
                double angle = entity.getRandom().nextDouble() * Math.PI * 2.0D;
                level.sendParticles(particle,
                        entity.getX() + Math.cos(angle) * radius,
                        entity.getY() + yOffset,
                        entity.getZ() + Math.sin(angle) * radius,
                        1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }
}
