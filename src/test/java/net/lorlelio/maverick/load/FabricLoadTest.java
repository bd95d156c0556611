/*
 * Checks what the common and client loading leave in place, read back through the game registries,
 * Architectury event listener counts, the client options and the host's log. The common test
 * covers the entity type's category and size, its base attributes, the three particle types, one
 * listener on each of four events, and the banner line with no debug lines. The other tests cover
 * the creative tab's icon, title and item order, and on the client side the key mapping, the HUD
 * listener, the renderer provider and the particle providers.
 */
package net.lorlelio.maverick.load;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import java.util.List;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.client.renderer.MaverickRenderer;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModEntities;
import net.lorlelio.maverick.init.ModParticles;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading through MaverickFabric and MaverickFabricClient, as fabric.mod.json names them. */
class FabricLoadTest {
    @BeforeAll
    static void load() {
        Host.load();
    }

    @Test
    void commonLoadRegistersTheContentAndHooksAndLogsTheBanner() {
        EntityType<MaverickEntity> type = ModEntities.MAVERICK.get();
        assertEquals(type, BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse("maverick:maverick")));
        assertEquals(MobCategory.CREATURE, type.getCategory());
        assertEquals(1f, type.getWidth());
        assertEquals(1f, type.getHeight());
        // A Maverick spawned in a new level has the base values: 60 health, 0.3 speed, 20 follow
        // range and 8 attack damage.
        MaverickEntity maverick = Host.spawn(new ServerLevel(), 0, 0);
        assertEquals(60f, maverick.getMaxHealth());
        assertEquals(0.3, maverick.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(20.0, maverick.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(8.0, maverick.getAttributeValue(Attributes.ATTACK_DAMAGE));
        for (String particle : List.of("shadow_scratch", "shadow_scratch_inverted", "healing_heart")) {
            assertTrue(BuiltInRegistries.PARTICLE_TYPE.keySet().contains(ResourceLocation.fromNamespaceAndPath("maverick", particle)));
        }
        // Exactly one listener on each event, so each hook was registered once and not twice.
        assertEquals(1, EntityEvent.ADD.listenerCount());
        assertEquals(1, EntityEvent.LIVING_DEATH.listenerCount());
        assertEquals(1, InteractionEvent.INTERACT_ENTITY.listenerCount());
        assertEquals(1, PlayerEvent.PLAYER_JOIN.listenerCount());
        String log = Host.LOG.toString();
        // The log must hold the banner with debug off and no line carrying the debug tag.
        assertTrue(log.contains("[MAVERICK] build marker = feat/stonecutter | debug = false"), log);
        assertFalse(log.contains("[MAVERICK-DEBUG]"), log);
    }

    @Test
    void creativeTabShowsTheCollarAndListsTheThreeItemsInOrder() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("maverick:maverick_tab"));
        assertEquals(Host.item("maverick_collar"), tab.getIconItem().getItem());
        assertEquals("Maverick", tab.getDisplayName().getString());
        // Order matters: eye, collar, then spawn egg.
        assertEquals(List.of(Host.item("ancestral_eye"), Host.item("maverick_collar"), Host.item("maverick_spawn_egg")),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void clientLoadRegistersTheKeyTheHudTheRendererAndTheParticleProviders() {
        Minecraft mc = Minecraft.getInstance();
        // The mod's key is read as the first key mapping in the options.
        KeyMapping key = mc.options.keyMappings.get(0);
        assertEquals("key.maverick.toggle_hud", key.getName());
        assertEquals(72, key.getDefaultKey());
        assertEquals(1, ClientGuiEvent.RENDER_HUD.listenerCount());
        EntityRendererProvider<?> renderer = EntityRendererRegistry.PROVIDERS.get(ModEntities.MAVERICK.get());
        // The registered provider must build a MaverickRenderer from a new renderer context.
        assertInstanceOf(MaverickRenderer.class, renderer.create(new EntityRendererProvider.Context()));
        assertTrue(mc.particleEngine.providers.keySet().containsAll(List.of(
                ModParticles.HEALING_HEART.get(), ModParticles.SHADOW_SCRATCH.get(), ModParticles.SHADOW_SCRATCH_INVERTED.get())));
    }
}
