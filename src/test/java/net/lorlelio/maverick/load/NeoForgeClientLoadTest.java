/*
 * Loads the mod with both Host.load flags true, then checks one result from each client
 * registration path (the first key mapping, the HUD listener count, the maverick renderer and the
 * healing-heart particle provider) next to a common item and the build-marker log line.
 */
package net.lorlelio.maverick.load;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.init.ModEntities;
import net.lorlelio.maverick.init.ModParticles;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** MaverickNeoForge on the client dist runs the same client setup as Fabric's client entrypoint. */
class NeoForgeClientLoadTest {
    @Test
    void clientDistRunsTheClientSetup() {
        Host.load(true, true);
        assertNotNull(Host.item("ancestral_eye"));
        assertEquals("key.maverick.toggle_hud", Minecraft.getInstance().options.keyMappings.get(0).getName());
        // Exactly one: a second run of the client setup, or a listener left from an earlier load
        // in this JVM, would make this 2.
        assertEquals(1, ClientGuiEvent.RENDER_HUD.listenerCount());
        assertNotNull(EntityRendererRegistry.PROVIDERS.get(ModEntities.MAVERICK.get()));
        assertTrue(Minecraft.getInstance().particleEngine.providers.containsKey(ModParticles.HEALING_HEART.get()));
        assertTrue(Host.LOG.toString().contains("[MAVERICK] build marker = feat/stonecutter"));
    }
}
