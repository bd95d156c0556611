/*
 * Client-side setup, run once through init: it registers the overlay's show/hide key, the
 * cooldown-ready notices, the three overlay layers and the per-frame draw hook. It then binds the
 * maverick entity to its renderer and the three particle types to their providers.
 */
package net.lorlelio.maverick;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.particle.ParticleProviderRegistry;

import net.lorlelio.maverick.client.hud.MaverickHud;
import net.lorlelio.maverick.client.hud.MaverickKeys;
import net.lorlelio.maverick.client.hud.MaverickNotices;
import net.lorlelio.maverick.client.hud.layers.CooldownPanelLayer;
import net.lorlelio.maverick.client.hud.layers.HealthBarLayer;
import net.lorlelio.maverick.client.hud.layers.NamePlateLayer;
import net.lorlelio.maverick.client.particle.HealingHeartParticle;
import net.lorlelio.maverick.client.particle.ShadowScratchParticle;
import net.lorlelio.maverick.client.renderer.MaverickRenderer;
import net.lorlelio.maverick.init.ModEntities;
import net.lorlelio.maverick.init.ModParticles;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-only wiring: key bindings, HUD, renderers and particle providers.
 */
@OnlyIn(Dist.CLIENT)
public final class MaverickClient {
    private MaverickClient() {
    }

    public static void init() {
        // The HUD layers stack in the order they are added: name plate, health bar, cooldowns.
        MaverickKeys.init();
        // Starts a per-tick check of the nearest owned maverick's three cooldowns that posts an
        // action-bar message when one drops to zero.
        MaverickNotices.init();
        MaverickHud.addLayer(new NamePlateLayer());
        MaverickHud.addLayer(new HealthBarLayer());
        MaverickHud.addLayer(new CooldownPanelLayer());
        // Hooks the per-frame draw; the layer list is read on each frame, and only layers that
        // report themselves visible take space in the panel.
        MaverickHud.init();

        // Each renderer is built from the constructor reference when the registry asks for it.
        EntityRendererRegistry.register(ModEntities.MAVERICK, MaverickRenderer::new);
        ParticleProviderRegistry.register(ModParticles.HEALING_HEART, HealingHeartParticle.Provider::new);
        ParticleProviderRegistry.register(ModParticles.SHADOW_SCRATCH, ShadowScratchParticle.Provider::new);
        // The inverted scratch shares the same provider.
        ParticleProviderRegistry.register(ModParticles.SHADOW_SCRATCH_INVERTED, ShadowScratchParticle.Provider::new);
    }
}
