// Stand-in for the host: Minecraft's living entity: health, attributes, effects, hits, deaths and sight.
package net.minecraft.world.entity;

import dev.architectury.event.events.common.EntityEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    public float yBodyRot;
    public float yHeadRot;
    protected boolean jumping;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.get(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return Math.min(health, getMaxHealth());
    }

    public void setHealth(float health) {
        this.health = Math.max(0f, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        setHealth(getHealth() + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    /** Damage lowers health; at 0 the entity dies unless a LIVING_DEATH listener cancels it. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || level().isClientSide()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
            attacker.setLastHurtMob(this);
        }
        // Subtracts the raw amount with no armor, no reduction from the resistance effect and no
        // invulnerability window, so every hit in one tick lands, unlike Minecraft.
        setHealth(getHealth() - amount);
        if (health <= 0) {
            die(source);
        }
        return true;
    }

    private void die(DamageSource source) {
        if (EntityEvent.LIVING_DEATH.invoker().die(this, source).isFalse()) {
            return;
        }
        // Removes the entity at once; Minecraft keeps a dead entity through a death animation
        // before removing it.
        discard();
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity target) {
        if (target instanceof LivingEntity living) {
            lastHurtMob = living;
            lastHurtMobTimestamp = tickCount;
        }
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any running instance of the same effect; Minecraft merges them, keeping the
        // stronger or longer one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeAllEffects() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** Pushes the entity away from the direction (x, z). */
    public void knockback(double strength, double x, double z) {
        Vec3 away = new Vec3(x, 0, z).normalize().scale(-strength);
        // Drops the old horizontal speed and keeps the vertical; Minecraft also applies knockback
        // resistance and lifts a grounded entity.
        setDeltaMovement(new Vec3(away.x, getDeltaMovement().y, away.z));
    }

    /** Sight from eye to eye, blocked by any of the world's walls. */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = new Vec3(getX(), getEyeY(), getZ());
        Vec3 to = new Vec3(other.getX(), other.getEyeY(), other.getZ());
        for (int i = 0; i <= 32; i++) {
            Vec3 point = from.lerp(to, i / 32.0);
            if (level().walls.stream().anyMatch(wall -> wall.contains(point))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", getHealth());
        CompoundTag saved = new CompoundTag();
        attributes.forEach((attribute, instance) -> saved.putDouble(attribute.name(), instance.getValue()));
        tag.put("Attributes", saved);
    }

    /** The attributes come back first, so the health is kept within the saved maximum. */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        CompoundTag saved = tag.getCompound("Attributes");
        attributes.forEach((attribute, instance) -> instance.setBaseValue(saved.getDouble(attribute.name())));
        setHealth(tag.getFloat("Health"));
    }
}
