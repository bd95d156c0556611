/*
 * Loads the mod with the second Host.load flag false, checks that the common content and one
 * entity-add listener exist, then checks that every client-side list and event is empty.
 */
package net.lorlelio.maverick.load;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.init.ModEntities;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** MaverickNeoForge on a dedicated server registers the common content and runs no client setup. */
class NeoForgeServerLoadTest {
    @Test
    void dedicatedServerRunsNoClientSetup() {
        Host.load(true, false);
        assertNotNull(Host.item("maverick_spawn_egg"));
        assertNotNull(ModEntities.MAVERICK.get());
        assertEquals(1, EntityEvent.ADD.listenerCount());
        // These are where KeyMappingRegistry, EntityRendererRegistry and ParticleProviderRegistry
        // put their entries, so empty means none of them ran; like the counts, this relies on
        // nothing being left from an earlier load in this JVM.
        assertTrue(Minecraft.getInstance().options.keyMappings.isEmpty());
        assertTrue(EntityRendererRegistry.PROVIDERS.isEmpty());
        assertTrue(Minecraft.getInstance().particleEngine.providers.isEmpty());
        assertEquals(0, ClientGuiEvent.RENDER_HUD.listenerCount());
        assertEquals(0, ClientTickEvent.CLIENT_POST.listenerCount());
    }
}
