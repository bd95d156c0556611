package net.lorlelio.maverick.entity;

import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import net.lorlelio.maverick.client.hud.MaverickNotices;
import net.lorlelio.maverick.entity.ai.MaverickAttackGoal;
import net.lorlelio.maverick.entity.ai.MaverickEyesGoal;
import net.lorlelio.maverick.entity.ai.MaverickHealGoal;
import net.lorlelio.maverick.entity.ai.MaverickPounceGoal;
import net.lorlelio.maverick.entity.ai.MaverickTransformGoal;
import net.lorlelio.maverick.entity.ai.PausedWhileScanning;
import net.lorlelio.maverick.init.ModItems;
import net.lorlelio.maverick.util.MaverickDebug;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A tamable mob animated with GeckoLib. The server holds the cooldowns, and clients read the
 * synced copies.
 */
public class MaverickEntity extends TamableAnimal implements GeoEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // items utilizados
    private static final Item TAMING_ITEM = Items.SALMON; // domesticar
    private static final Item HEALING_ITEM = Items.COD; // curar

    private static final Item CONSUMABLE_TRIGGER = Items.AMETHYST_SHARD;
    private static final Item PERMANENT_TRIGGER = ModItems.ANCESTRAL_EYE.get();

    private static final Item HEAL_TRIGGER_1 = Items.GOLDEN_CARROT;
    private static final Item HEAL_TRIGGER_2 = Items.GOLDEN_APPLE;

    private static final Item TRANSFORM_TRIGGER = ModItems.MAVERICK_COLLAR.get();

    // variables de estado que sincronizan servidor y cliente
    private static final EntityDataAccessor<Boolean> DATA_ATTACKING =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> HEAVY_ATTACKING =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> HEALING =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Integer> SCAN_STATE =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Integer> POUNCE_STATE =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Boolean> TRANSFORMING =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Boolean> PHASE_2 =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Integer> DATA_EYES_CD =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_SEVEN_LIVES_CD =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_HEAL_CD =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_POUNCE_CD =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);

    // progreso de la acción en curso
    private static final EntityDataAccessor<Integer> DATA_ACTION_TICK =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_ACTION_TOTAL =
            SynchedEntityData.defineId(MaverickEntity.class, EntityDataSerializers.INT);

    // códigos de evento propios enviados al cliente
    /**
     * These ids must not clash with vanilla entity event ids, since handleEntityEvent passes only
     * unmatched ids on to super.
     */
    private static final byte EVENT_SEVEN_LIVES_SELF = 64;  // se salvó a sí mismo: animación + totem/collar
    private static final byte EVENT_SEVEN_LIVES_OWNER = 65; // salvó a su dueño: aviso al dueño
    private static final byte EVENT_SCAN_ACTIVATED = 66;    // escaneo básico activado
    private static final byte EVENT_ANCESTRAL_EYE_APPLIED = 67; // primera activación con el Ojo Ancestral

    // temporizadores internos de enfriamiento
    private int eyesCooldown = 0;
    /**
     * At 20 ticks per second, this is 1200 ticks, or 60 seconds.
     */
    private static final int EYES_COOLDOWN_TICKS = 20 * 60;

    private int sevenLivesCooldown = 0;
    private static final int SEVEN_LIVES_COOLDOWN_MAX = 3000;

    private int healCooldown = 0;
    /**
     * 600 ticks, or 30 seconds.
     */
    public static final int HEAL_COOLDOWN_TICKS = 20 * 30;

    private int pounceCooldown = 0;
    /**
     * 160 ticks, or 8 seconds.
     */
    public static final int POUNCE_COOLDOWN_TICKS = 160;

    // el servidor copia los cooldowns al cliente para la UI (cada 5 ticks o al llegar a 0)
    private static final int COOLDOWN_SYNC_INTERVAL = 5;

    // cerrojos de una sola ejecución que disparan las tareas temporizadas
    private boolean activateEyes = false;
    /**
     * Escaneo mejorado: se activa con el Ojo Ancestral. La primera vez emite
     * {@link #EVENT_ANCESTRAL_EYE_APPLIED}. Persiste en NBT.
     */
    private boolean empoweredScan = false;
    private boolean activateHeal = false;
    /**
     * mobInteract sets only 1 or 2. 0 means no tier has been chosen yet.
     */
    private int healTier = 0; // nivel de la curación: 1 = zanahoria dorada, 2 = manzana dorada
    private boolean activateTransform = false;

    public MaverickEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * These are the stats at spawn. Phase 2 raises the max health and attack damage base values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.ATTACK_DAMAGE, 8.0D);
    }

    /**
     * When goals compete for the same control flags, lower numbers win. Follow and wander are
     * wrapped so that scanning can pause them.
     */
    @Override
    protected void registerGoals() {
        // Comportamiento pasivo, flotar en el agua
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Transformación
        this.goalSelector.addGoal(1, new MaverickTransformGoal(this));
        // Comportamiento pasivo, permitir al jugador sentarlo
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));

        // curación
        this.goalSelector.addGoal(3, new MaverickHealGoal(this));
        this.goalSelector.addGoal(4, new MaverickPounceGoal(this));
        // Ataque cuerpo a cuerpo
        this.goalSelector.addGoal(5, new MaverickAttackGoal(this, 1.2D));
        // escaneo con los ojos
        this.goalSelector.addGoal(6, new MaverickEyesGoal(this));

        // envuelve a FollowOwner para que se pause mientras escanea
        Goal followGoal = new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F);
        // FollowOwnerGoal arguments: speed 1.0, starts following beyond 10 blocks, stops within 2.
        this.goalSelector.addGoal(7, new PausedWhileScanning(this, followGoal));

        // envuelve al strollGoal para que se pause mientras escanea
        Goal randomWanderGoal = new WaterAvoidingRandomStrollGoal(this, 1.0D);
        this.goalSelector.addGoal(8, new PausedWhileScanning(this, randomWanderGoal));

        // Miscelánea
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));

        // Objetivos (Jerarquía 1, 2 y 3)
        // Target priority: defend the owner first, then join the owner's attacks, then retaliate.
        this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
    }

    @Override
    public void tick() {
        // Cooldowns count down on both sides. Only the server's values are saved and synced.
        super.tick();

        // Decrementar cooldowns
        if (this.eyesCooldown > 0) {
            this.eyesCooldown--;
        }
        if (this.sevenLivesCooldown > 0) {
            this.sevenLivesCooldown--;
        }
        if (this.healCooldown > 0) {
            this.healCooldown--;
        }
        if (this.pounceCooldown > 0) {
            this.pounceCooldown--;
        }

        // solo el servidor sincroniza los cooldowns
        if (!this.level().isClientSide) {
            // Only the server writes synced entity data.
            this.syncCooldowns(false);
        }
    }

    // copia los cooldowns del servidor a las entity data del cliente cada 5 ticks. Se fuerza un
    // envío inmediato si alguno acaba de llegar a 0, para que la UI se actualice sin esperar.
    private void syncCooldowns(boolean force) {
        // Between sync ticks, a send still happens if any cooldown is already 0 while its mirror
        // is not. For example, a pounce cooldown synced as 3 at tick 100 reaches 0 at tick 103,
        // and that tick pushes all four values instead of waiting for tick 105.
        if (!force && this.tickCount % COOLDOWN_SYNC_INTERVAL != 0) {
            force = (this.eyesCooldown == 0 && this.entityData.get(DATA_EYES_CD) != 0)
                    || (this.sevenLivesCooldown == 0 && this.entityData.get(DATA_SEVEN_LIVES_CD) != 0)
                    || (this.healCooldown == 0 && this.entityData.get(DATA_HEAL_CD) != 0)
                    || (this.pounceCooldown == 0 && this.entityData.get(DATA_POUNCE_CD) != 0);
            if (!force) return;
        }
        this.entityData.set(DATA_EYES_CD, this.eyesCooldown);
        this.entityData.set(DATA_SEVEN_LIVES_CD, this.sevenLivesCooldown);
        this.entityData.set(DATA_HEAL_CD, this.healCooldown);
        this.entityData.set(DATA_POUNCE_CD, this.pounceCooldown);
    }

    // ACTIVACIÓN DE SIETE VIDAS

    /**
     * Activa Siete Vidas salvando a {@code beneficiary} (el maverick o su dueño). Resetea todas las
     * acciones en curso, deja al beneficiario con 1 de vida y le da cuatro efectos: absorción,
     * regeneración, resistencia al fuego y resistencia al daño. Avisa al cliente con un evento para
     * que anime. Devuelve true si se activó, false si está en CD o no está en Fase 2.
     */
    public boolean tryActivateSevenLives(LivingEntity beneficiary) {
        // This is the same gate as canUseSevenLives. When it fails, nothing is reset or touched.
        if (!this.isPhase2() || this.sevenLivesCooldown > 0) return false;

        // reset total de las acciones en curso
        this.setAttacking(false);
        this.setTransforming(false);
        this.setHealing(false);
        this.setScanState(0);
        this.setPounceState(0);

        // avisa al cliente con el evento correspondiente
        if (beneficiary instanceof MaverickEntity) {
            // Only a MaverickEntity or Player beneficiary gets a client event. Any other
            // LivingEntity is still set to 1 health and given the effects, but no client effect
            // plays.
            this.level().broadcastEntityEvent(this, EVENT_SEVEN_LIVES_SELF);
        } else if (beneficiary instanceof Player) {
            this.level().broadcastEntityEvent(this, EVENT_SEVEN_LIVES_OWNER);
        }

        // usa setHealth para poner la vida exacta
        beneficiary.setHealth(1.0f);

        // limpia todos los efectos antes de aplicar los de supervivencia
        beneficiary.removeAllEffects();
        // Effects are cleared first so that no effect already active survives or keeps its old
        // strength or length, and these four apply exactly as written. Harmful effects are cleared
        // too. Amplifiers count from 0, so 3 is level IV and 1 is level II. Durations are in
        // ticks, at 20 per second.
        beneficiary.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 3));      // Absorción IV (10 s / 200 ticks)
        beneficiary.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 160, 1));    // Regeneración II (8 s / 160 ticks)
        beneficiary.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 0)); // Resistencia al fuego (5 s / 100 ticks)
        beneficiary.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 120, 0)); // Resistencia al daño I (6 s / 120 ticks)

        // activa el cooldown y sincroniza con la interfaz
        this.sevenLivesCooldown = SEVEN_LIVES_COOLDOWN_MAX;
        // 3000 ticks is 150 seconds. The forced sync shows the full bar on clients at once instead
        // of up to 5 ticks later.
        this.syncCooldowns(true);
        return true;
    }

    /**
     * Funciona como interceptor vital. Si el maverick en Fase 2 recibiría un golpe fatal, cancela
     * la muerte y dispara {@link #tryActivateSevenLives}.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // The amount here is the raw damage before armor and effect reductions, so a blow that
        // armor would have made survivable still counts as lethal. Because of the short-circuit,
        // the passive is only tried, and its cooldown only spent, when the hit looks fatal.
        // Returning false drops the whole hit.
        if (!this.level().isClientSide && this.getHealth() - amount <= 0.0F && this.tryActivateSevenLives(this)) {
            return false; // daño anulado
        }
        return super.hurt(source, amount);
    }

    /**
     * Lado cliente: reproduce la animación y los efectos correspondientes según el evento recibido.
     */
    @Override
    public void handleEntityEvent(byte id) {
        // traza de depuración
        MaverickDebug.log("handleEntityEvent id={} (60=muerte vanilla, 64/65=seven lives, 66/67=escaneo)", id);
        // Ids 64 to 67 are handled here. Anything else, including the vanilla taming, heart and
        // death events, goes to super.
        if (id == EVENT_SEVEN_LIVES_SELF) {
            // runInEnv takes a supplier of a runnable, so the client-only methods are referenced
            // only when running on the client.
            EnvExecutor.runInEnv(Env.CLIENT, () -> () -> this.clientHandleSevenLivesAnim(true));
        } else if (id == EVENT_SEVEN_LIVES_OWNER) {
            EnvExecutor.runInEnv(Env.CLIENT, () -> () -> this.clientHandleOwnerSavedAnim());
        } else if (id == EVENT_SCAN_ACTIVATED) {
            EnvExecutor.runInEnv(Env.CLIENT, () -> () -> this.clientHandleScanFeedback(false));
        } else if (id == EVENT_ANCESTRAL_EYE_APPLIED) {
            EnvExecutor.runInEnv(Env.CLIENT, () -> () -> this.clientHandleScanFeedback(true));
        } else {
            super.handleEntityEvent(id);
        }
    }

    /**
     * Animación/VFX de Siete Vidas (lado cliente).
     *
     * @param showOnScreen true = además muestra en pantalla la activación del collar.
     */
    @OnlyIn(Dist.CLIENT)
    private void clientHandleSevenLivesAnim(boolean showOnScreen) {
        // Particles spawn 1 block above the feet.
        this.level().addParticle(ParticleTypes.TOTEM_OF_UNDYING, this.getX(), this.getY() + 1.0D, this.getZ(), 0.0, 0.0, 0.0);
        this.level().playLocalSound(this.getX(), this.getY(), this.getZ(),
                SoundEvents.TOTEM_USE, SoundSource.NEUTRAL, 1.0f, 1.0f, false);
        if (showOnScreen) {
            Minecraft.getInstance().gameRenderer.displayItemActivation(
                    new ItemStack(ModItems.MAVERICK_COLLAR.get()));
        }
    }

    /**
     * Si yo soy el propietario: popup del collar, partículas y sonido sobre mí y aviso en pantalla.
     * Para cualquier otro cliente, solo partículas junto al maverick.
     */
    @OnlyIn(Dist.CLIENT)
    private void clientHandleOwnerSavedAnim() {
        Player localPlayer = Minecraft.getInstance().player;
        // Only the owner's client shows the popup, the notice and the effects on the player. The
        // check handles a maverick with no owner and a client with no local player.
        boolean isMe = localPlayer != null && this.getOwnerUUID() != null
                && this.getOwnerUUID().equals(localPlayer.getUUID());

        if (isMe) {
            Minecraft.getInstance().gameRenderer.displayItemActivation(
                    new ItemStack(ModItems.MAVERICK_COLLAR.get()));
            localPlayer.level().addParticle(ParticleTypes.TOTEM_OF_UNDYING,
                    localPlayer.getX(), localPlayer.getY() + 1.0D, localPlayer.getZ(), 0.0, 0.0, 0.0);
            localPlayer.level().playLocalSound(localPlayer.getX(), localPlayer.getY(), localPlayer.getZ(),
                    SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 1.0f, false);
            MaverickNotices.show(Minecraft.getInstance(),
                    Component.translatable("message.maverick.seven_lives_saved"));
        } else {
            this.level().addParticle(ParticleTypes.TOTEM_OF_UNDYING, this.getX(), this.getY() + 1.0D, this.getZ(), 0.0, 0.0, 0.0);
        }
    }

    /**
     * VFX de confirmación de escaneo (cliente): aro de end rods alrededor del torso.
     * - {@code eyeApplied=false}: escaneo básico, 8 partículas.
     * - {@code eyeApplied=true}: primera activación con el Ojo Ancestral, 24 partículas.
     */
    @OnlyIn(Dist.CLIENT)
    private void clientHandleScanFeedback(boolean eyeApplied) {
        // Particles form a ring of radius 0.4 to 0.8 blocks, at 0.6 to 1.2 above the feet,
        // drifting slowly upward. The Ancestral Eye version uses three times as many particles and
        // a lower pitch.
        int burst = eyeApplied ? 24 : 8;
        for (int i = 0; i < burst; i++) {
            double angle = this.random.nextDouble() * Math.PI * 2.0;
            double radius = 0.4 + this.random.nextDouble() * 0.4;
            this.level().addParticle(ParticleTypes.END_ROD,
                    this.getX() + Math.cos(angle) * radius,
                    this.getY() + 0.6 + this.random.nextDouble() * 0.6,
                    this.getZ() + Math.sin(angle) * radius,
                    0.0, 0.03, 0.0);
        }
        this.level().playLocalSound(this.getX(), this.getY(), this.getZ(),
                eyeApplied ? SoundEvents.END_PORTAL_FRAME_FILL : SoundEvents.ENDER_EYE_LAUNCH,
                SoundSource.NEUTRAL, 1.0f, eyeApplied ? 0.8f : 1.2f, false);
    }

    // LÓGICA DE INTERACCIÓN JUGADOR-MAVERICK (CLIC DERECHO)

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        Item item = itemstack.getItem();

        // domesticación
        if (item == TAMING_ITEM && !isTame()) {
            if (!player.level().isClientSide) {
                if (!player.getAbilities().instabuild) {
                    itemstack.shrink(1);
                }
                // Each salmon has a one-in-three chance. Events 7 and 6 are the vanilla taming
                // success and failure events, which TamableAnimal shows as hearts and smoke. A
                // freshly tamed maverick starts out sitting.
                if (this.random.nextInt(3) == 0) {
                    this.tame(player);
                    this.navigation.stop();
                    this.setTarget(null);
                    this.level().broadcastEntityEvent(this, (byte) 7);
                    this.setOrderedToSit(true);
                } else {
                    this.level().broadcastEntityEvent(this, (byte) 6);
                }
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // activación de transformación
        if (item == TRANSFORM_TRIGGER && isTame() && isOwnedBy(player) && !isPhase2() && !isTransforming()) {
            // The server only raises the order flag read through shouldActivateTransform, and
            // takes one collar unless the player is in creative.
            if (!player.level().isClientSide) {
                this.setActivateTransform(true);
                if (!player.getAbilities().instabuild) {
                    itemstack.shrink(1);
                }
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        } else {
            boolean isConsumable = item == CONSUMABLE_TRIGGER;
            boolean isPermanent = item == PERMANENT_TRIGGER;

            if ((isConsumable || isPermanent) && isTame() && isOwnedBy(player)) {
                // si ya escanea o está en cooldown, avisa sin gastar el ítem
                boolean busy = this.getScanState() != 0 || this.eyesCooldown != 0;
                if (busy) {
                    if (!player.level().isClientSide) {
                        // The second argument is the whole seconds left, rounded down: 1199 ticks
                        // shows 59.
                        player.displayClientMessage(Component.translatable(
                                        this.getScanState() != 0 ? "message.maverick.scan_busy" : "message.maverick.scan_cooldown",
                                        this.eyesCooldown / 20),
                                true);
                        this.playSound(SoundEvents.VILLAGER_NO, 0.7f, 1.0f);
                    }
                    return InteractionResult.sidedSuccess(this.level().isClientSide);
                }

                if (!player.level().isClientSide) {
                    // Primera activación con el Ojo Ancestral: marca el escaneo como mejorado.
                    boolean firstTimeEye = isPermanent && !this.empoweredScan;
                    // firstTimeEye is read before the flag is set, so only the first eye use on
                    // this maverick sends EVENT_ANCESTRAL_EYE_APPLIED. Later uses send the plain
                    // scan event.
                    if (isPermanent) setEmpoweredScan(true);

                    setActivateEyes(true);
                    // The cooldown starts when the scan is ordered, not when it ends: 1200 ticks,
                    // or 60 seconds.
                    this.eyesCooldown = EYES_COOLDOWN_TICKS;
                    this.syncCooldowns(true);
                    // The Ancestral Eye is never consumed here. Only the amethyst shard is.
                    if (!player.getAbilities().instabuild && isConsumable) itemstack.shrink(1);

                    this.level().broadcastEntityEvent(this, firstTimeEye
                            ? EVENT_ANCESTRAL_EYE_APPLIED
                            : EVENT_SCAN_ACTIVATED);
                }
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }

            // items para sanar al maverick
            if (isTame() && isOwnedBy(player) && (item == HEAL_TRIGGER_1 || item == HEAL_TRIGGER_2) && !isHealing()) {
                if (!player.level().isClientSide) {
                    // A golden apple gives tier 2 and a golden carrot tier 1. This branch refuses
                    // only while a heal is already running. Event 18 is the vanilla event that
                    // Animal shows as heart particles.
                    int newTier = (item == HEAL_TRIGGER_2) ? 2 : 1;
                    setHealTier(newTier);
                    setActivateHeal(true);
                    if (!player.getAbilities().instabuild) itemstack.shrink(1);

                    // evento vanilla 18 al cliente
                    this.level().broadcastEntityEvent(this, (byte) 18);
                }
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }

            // sanación clásica con pescado
            if (isTame() && (item == HEALING_ITEM || item == TAMING_ITEM)) {
                // Fish healing works for any player, not only the owner, and only while hurt, at
                // 5.0 health per fish. Once tamed, the taming item heals too.
                if (this.getHealth() < this.getMaxHealth()) {
                    if (!player.level().isClientSide) {
                        this.heal(5.0f);
                        if (!player.getAbilities().instabuild) itemstack.shrink(1);
                    }
                    return InteractionResult.sidedSuccess(this.level().isClientSide);
                }

                // sentar mediante el pez
                else if (this.isOwnedBy(player) && !player.isSecondaryUseActive()) {
                    // At full health, the owner uses the fish to toggle sitting. A sneaking owner
                    // skips this and the generic branch below, ending at super.
                    if (!player.level().isClientSide) {
                        toggleSitting();
                    }
                    return InteractionResult.sidedSuccess(this.level().isClientSide);
                }
            }

            // interacción genérica del estado sentado normal
            if (this.isTame() && !player.isSecondaryUseActive()) {
                // If the vanilla handler does not use the click, the owner toggles sitting. Other
                // players get the vanilla result unchanged.
                InteractionResult interactionresult = super.mobInteract(player, hand);
                if (!interactionresult.consumesAction()) {
                    if (this.isOwnedBy(player)) {
                        if (!player.level().isClientSide) {
                            toggleSitting();
                        }
                        return InteractionResult.sidedSuccess(this.level().isClientSide);
                    }
                }
                return interactionresult;
            }

            return super.mobInteract(player, hand);
        }
    }

    private void toggleSitting() {
        // Clearing jump, path and target stops a sit order given mid-chase from leaving the
        // maverick moving or still aggressive.
        this.setOrderedToSit(!this.isOrderedToSit());
        this.jumping = false;
        this.navigation.stop();
        this.setTarget(null);
    }

    /**
     * Always false, so this mob never enters love mode. getBreedOffspring returns null to match.
     */
    public boolean canFallInLove() {
        return false;
    }

    // CONTROLADOR DE ANIMACIONES

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar pRegistrar) {
        // Base
        pRegistrar.add(new AnimationController<>(this, "baseController", 5, event -> {
            // compara el estado sentado actual
            if (this.isInSittingPose()) {
                // The order of checks sets priority: sitting beats healing, and healing beats
                // attacking. While attacking, this controller stops so attackController alone
                // animates. The 5 is the transition length in ticks.
                return event.setAndContinue(RawAnimation.begin().thenLoop("sit"));
            } else if (this.isHealing()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("heal_purr"));
            } else if (this.isAttacking()) {
                return PlayState.STOP;
            } else if (event.getLimbSwingAmount() > 0.05f){
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
        }));

        // Ataque
        pRegistrar.add(new AnimationController<>(this, "attackController", 2, event -> {
            // animación pesada
            if (this.isHeavyAttacking()) {
                // Heavy is checked first, so it wins when both attack flags are set.
                return event.setAndContinue(RawAnimation.begin().thenPlay("heavy_shadow_strike"));
            }
            // animación normal
            else if (this.isAttacking()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("flurry_swipes"));
            } else {
                // Resetting on stop makes the next attack start from its first frame.
                event.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        }));

        // Ojo de Ancestral
        pRegistrar.add(new AnimationController<>(this, "eyesController", 0, event -> {
            // estado exacto de escaneo
            int state = this.getScanState();

            // Scan states as read here are 1 start, 2 loop and 3 cancel. Any other value stops and
            // resets. A transition of 0 switches instantly.
            if (state == 1) {
                // inicio del escaneo
                return event.setAndContinue(RawAnimation.begin().thenPlay("scan_eyes_start"));
            } else if (state == 2) {
                // bucle del escaneo
                return event.setAndContinue(RawAnimation.begin().thenLoop("scan_eyes_loop"));
            } else if (state == 3) {
                // cancelación del escaneo
                return event.setAndContinue(RawAnimation.begin().thenPlay("scan_eyes_cancel"));
            } else {
                event.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        }));

        // Pounce
        pRegistrar.add(new AnimationController<>(this, "pounceController", 0, event -> {
            int state = this.getPounceState();

            if (state == 1) {
                // Misma lógica de estados que el escáner
                return event.setAndContinue(RawAnimation.begin().thenPlay("pounce_attack_ready"));
            } else if (state == 2) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("pounce_attack_loop"));
            } else if (state == 3) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("pounce_attack_release"));
            } else {
                event.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        }));

        // Transformación
        pRegistrar.add(new AnimationController<>(this, "transformController", 0, event -> {
            if (this.isTransforming()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("transformation"));
            } else {
                return PlayState.STOP;
            }
        }));
    }

    // MÉTODOS OPERACIONALES

    public void setAttacking(boolean attacking) { this.entityData.set(DATA_ATTACKING, attacking); }
    public boolean isAttacking() { return this.entityData.get(DATA_ATTACKING); }

    public void setHeavyAttacking(boolean attacking) { this.entityData.set(HEAVY_ATTACKING, attacking); }
    public boolean isHeavyAttacking() { return this.entityData.get(HEAVY_ATTACKING); }

    public void setHealing(boolean healing) { this.entityData.set(HEALING, healing); }
    public boolean isHealing() { return this.entityData.get(HEALING); }

    public void setScanState(int state) { this.entityData.set(SCAN_STATE, state); }
    public int getScanState() { return this.entityData.get(SCAN_STATE); }

    public void setPounceState(int state) { this.entityData.set(POUNCE_STATE, state); }
    public int getPounceState() { return this.entityData.get(POUNCE_STATE);}

    // Ojo de Ancestral
    public void setActivateEyes(boolean active) { this.activateEyes = active; }
    public boolean shouldActivateEyes() { return this.activateEyes; }
    public void setEmpoweredScan(boolean empowered) { this.empoweredScan = empowered; }
    public boolean isScanEmpowered() { return this.empoweredScan; }

    // Curación y transformación
    public void setActivateHeal(boolean active) { this.activateHeal = active; }
    public boolean shouldActivateHeal() { return this.activateHeal; }
    public void setActivateTransform(boolean active) { this.activateTransform = active; }
    public boolean shouldActivateTransform() { return this.activateTransform; }

    // Transformación y Fase 2
    public void setTransforming(boolean transforming) { this.entityData.set(TRANSFORMING, transforming); }
    public boolean isTransforming() { return this.entityData.get(TRANSFORMING); }

    public void setPhase2(boolean phase2) { this.entityData.set(PHASE_2, phase2); }
    public boolean isPhase2() { return this.entityData.get(PHASE_2); }

    public void setHealTier(int tier) { this.healTier = tier; }
    public int getHealTier() { return this.healTier; }

    // Lógica de supervivencia
    /** true si la pasiva está lista para dispararse: en Fase 2 y fuera de cooldown. */
    public boolean canUseSevenLives() {
        return this.isPhase2() && this.sevenLivesCooldown <= 0;
    }

    // Getters de cooldowns para la UI. En servidor leen el valor real; en cliente, el espejo
    // sincronizado.
    private int cooldownOf(EntityDataAccessor<Integer> key, int serverValue) {
        // On the client the fields also count down but are not loaded from save, so the synced
        // value is used there instead.
        return this.level().isClientSide ? this.entityData.get(key) : serverValue;
    }
    public int getEyesCooldown() { return cooldownOf(DATA_EYES_CD, this.eyesCooldown); }
    public int getSevenLivesCooldown() { return cooldownOf(DATA_SEVEN_LIVES_CD, this.sevenLivesCooldown); }
    public int getHealCooldown() { return cooldownOf(DATA_HEAL_CD, this.healCooldown); }
    public int getPounceCooldown() { return cooldownOf(DATA_POUNCE_CD, this.pounceCooldown); }

    /** Progreso de la acción en curso (tick / total). */
    public void setActionProgress(int tick, int total) {
        // Both values are synced so clients can show progress as tick over total: 30 of 60 is
        // half.
        this.entityData.set(DATA_ACTION_TICK, tick);
        this.entityData.set(DATA_ACTION_TOTAL, total);
    }
    public int getActionTick() { return this.entityData.get(DATA_ACTION_TICK); }
    public int getActionTotal() { return this.entityData.get(DATA_ACTION_TOTAL); }

    // Valores máximos de cada cooldown, para que la UI pinte las barras.
    public static int getEyesCooldownMax() { return EYES_COOLDOWN_TICKS; }
    public static int getSevenLivesCooldownMax() { return SEVEN_LIVES_COOLDOWN_MAX; }
    public static int getHealCooldownMax() { return HEAL_COOLDOWN_TICKS; }
    public static int getPounceCooldownMax() { return POUNCE_COOLDOWN_TICKS; }

    // Setters de cooldown con sincronización inmediata
    public void setHealCooldown(int ticks) { this.healCooldown = ticks; this.syncCooldowns(true); }
    public void setPounceCooldown(int ticks) { this.pounceCooldown = ticks; this.syncCooldowns(true); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // Every accessor declared above must be defined here, or reading or writing it fails.
        pBuilder.define(DATA_ATTACKING, false);
        pBuilder.define(HEALING, false);
        pBuilder.define(SCAN_STATE, 0);
        pBuilder.define(POUNCE_STATE, 0);
        pBuilder.define(TRANSFORMING, false);
        pBuilder.define(PHASE_2, false);
        pBuilder.define(HEAVY_ATTACKING, false);
        pBuilder.define(DATA_EYES_CD, 0);
        pBuilder.define(DATA_SEVEN_LIVES_CD, 0);
        pBuilder.define(DATA_HEAL_CD, 0);
        pBuilder.define(DATA_POUNCE_CD, 0);
        pBuilder.define(DATA_ACTION_TICK, 0);
        pBuilder.define(DATA_ACTION_TOTAL, 0);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("IsPhase2", this.isPhase2());
        // Se guarda la transformación pendiente (en curso u ordenada y aún no arrancada) para
        // reanudarla al cargar.
        compound.putBoolean("PendingTransform", this.isTransforming() || this.activateTransform);
        compound.putInt("SevenLivesCooldown", this.sevenLivesCooldown);
        compound.putInt("EyesCooldown", this.eyesCooldown);
        compound.putInt("HealCooldown", this.healCooldown);
        compound.putInt("PounceCooldown", this.pounceCooldown);
        // Ojo Ancestral aplicado; el estado «empoderado» se conserva tras recargar.
        compound.putBoolean("EmpoweredScan", this.empoweredScan);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);

        // This is read first because the pending-transform check and the stat restore below depend
        // on it.
        this.setPhase2(compound.getBoolean("IsPhase2"));

        // reanuda la transformación pendiente; también se acepta la clave "IsTransforming"
        boolean pending = compound.getBoolean("PendingTransform") || compound.getBoolean("IsTransforming");
        // TRANSFORMING is cleared and only the order flag is raised again, so a saved
        // transformation restarts from the beginning instead of resuming mid-animation. A maverick
        // already in Phase 2 never restarts it.
        this.setTransforming(false); // la transformación no arranca en curso
        this.setActivateTransform(pending && !this.isPhase2());

        // Missing keys read as 0, so a save without them loads with every cooldown ready.
        this.sevenLivesCooldown = compound.getInt("SevenLivesCooldown");
        this.eyesCooldown = compound.getInt("EyesCooldown");
        this.healCooldown = compound.getInt("HealCooldown");
        this.pounceCooldown = compound.getInt("PounceCooldown");
        this.empoweredScan = compound.getBoolean("EmpoweredScan");

        // empuja los cooldowns recién cargados al espejo del cliente
        this.syncCooldowns(true);

        // Restaura las estadísticas de la fase 2
        if (this.isPhase2()) {
            // Phase 2 base values are 100 max health and 12 attack damage, against 60 and 8 at
            // spawn.
            var healthAttr = this.getAttribute(Attributes.MAX_HEALTH);
            var damageAttr = this.getAttribute(Attributes.ATTACK_DAMAGE);
            if (healthAttr != null) healthAttr.setBaseValue(100.0D);
            if (damageAttr != null) damageAttr.setBaseValue(12.0D);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Nullable @Override
    public AgeableMob getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) { return null; }

    /**
     * Both fish count as food for the vanilla Animal handling.
     */
    public boolean isFood(ItemStack pStack) {
        return pStack.getItem() == TAMING_ITEM || pStack.getItem() == HEALING_ITEM;
    }

    /**
     * Define la alianza para el sistema de equipos de Minecraft. Con esto, el maverick
     * sabrá quiénes son sus amigos basándose en el estado de "Dueño".
     */
    @Override
    public boolean isAlliedTo(Entity pEntity) {
        // getOwner can be null when the owner is not loaded. The UUID comparison below still keeps
        // the owner's other pets allied then.
        if (this.isTame()) {
            LivingEntity owner = this.getOwner();

            // Si el otro es el dueño
            if (pEntity == owner) {
                return true;
            }

            // Lógica para otras mascotas del mismo dueño
            if (pEntity instanceof TamableAnimal targetTamed && targetTamed.isTame()
                    && targetTamed.getOwnerUUID() != null
                    && targetTamed.getOwnerUUID().equals(this.getOwnerUUID())) {
                return true;
            }
        }
        // En otro caso, usamos la lógica base (equipos, scoreboard, etc.)
        return super.isAlliedTo(pEntity);
    }
}
