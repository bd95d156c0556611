/*
 * Client-side tests run after a Fabric load with both entrypoints. They check which animation each
 * GeckoLib controller plays for a given Maverick state, the texture change in phase 2, the heal
 * pulse's heart particles and their lifetime, and the pages of the Patchouli guide. Each scene
 * starts from Start.newWorld, so the client sees that world, and the HUD and particle checks also
 * rely on Start.tick advancing both the world and the client.
 */
package net.lorlelio.maverick.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.client.level.entity.EntityRendererRegistry;

import example.Start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.lorlelio.maverick.Host;
import net.lorlelio.maverick.client.particle.HealingHeartParticle;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.init.ModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationController;

import vazkii.patchouli.common.book.Book;
import vazkii.patchouli.common.book.BookRegistry;

/** The Maverick's renderer and animations, the heal particles and the guide book's pages. */
class ClientRenderTest {
    @BeforeAll
    static void load() {
        Host.load();
    }

    @SuppressWarnings("unchecked")
    private static EntityRenderer<MaverickEntity> renderer() {
        // The client entrypoint registers the renderer provider under the Maverick entity type,
        // and the unchecked cast restores the entity type parameter that the registry map drops.
        var provider = (EntityRendererProvider<MaverickEntity>) EntityRendererRegistry.PROVIDERS.get(ModEntities.MAVERICK.get());
        return provider.create(new EntityRendererProvider.Context());
    }

    /** The animation each controller plays after one frame, or null where it stopped. */
    private static List<String> playing(EntityRenderer<MaverickEntity> renderer, MaverickEntity maverick, Consumer<MaverickEntity> state) {
        // The state change is applied before rendering, because a controller picks its animation
        // during render.
        state.accept(maverick);
        renderer.render(maverick, 0f);
        Map<String, AnimationController<?>> controllers = maverick.getAnimatableInstanceCache().getManagerForId(maverick.getId()).getAnimationControllers();
        List<String> names = new ArrayList<>();
        // Fixed order, so each expected list reads base, attack, eyes, pounce and transform.
        for (String controller : List.of("baseController", "attackController", "eyesController", "pounceController", "transformController")) {
            names.add(controllers.get(controller).getCurrentAnimationName());
        }
        return names;
    }

    @Test
    void controllersPlayTheAnimationOfTheMavericksStateAndTheTextureFollowsThePhase() {
        ServerLevel level = Start.newWorld();
        MaverickEntity maverick = Host.spawn(level, 0, 0);
        EntityRenderer<MaverickEntity> renderer = renderer();
        // A new Maverick that has not moved shows only the idle loop, and every other controller
        // is stopped.
        assertEquals(Arrays.asList("idle", null, null, null, null), playing(renderer, maverick, m -> { }));
        // Moving it half a block between frames counts as walking.
        assertEquals(Arrays.asList("walk", null, null, null, null), playing(renderer, maverick, m -> m.setPos(0.5, 0, 0)));
        // The same Maverick is used throughout, so each lambda changes only what differs from the
        // previous frame. State 1 of scan and of pounce plays their opening animation.
        assertEquals(Arrays.asList("sit", null, "scan_eyes_start", "pounce_attack_ready", "transformation"), playing(renderer, maverick, m -> {
            m.setInSittingPose(true);
            m.setScanState(1);
            m.setPounceState(1);
            m.setTransforming(true);
        }));
        // Healing takes over the base controller from sitting, and state 2 moves scan and pounce
        // to their loops; transformation stays on because it was not reset.
        assertEquals(Arrays.asList("heal_purr", "flurry_swipes", "scan_eyes_loop", "pounce_attack_loop", "transformation"), playing(renderer, maverick, m -> {
            m.setInSittingPose(false);
            m.setHealing(true);
            m.setAttacking(true);
            m.setScanState(2);
            m.setPounceState(2);
        }));
        // With healing and transforming both off, those controllers stop, while state 3 plays the
        // cancel and release animations and the heavy attack replaces the flurry.
        assertEquals(Arrays.asList(null, "heavy_shadow_strike", "scan_eyes_cancel", "pounce_attack_release", null), playing(renderer, maverick, m -> {
            m.setHealing(false);
            m.setHeavyAttacking(true);
            m.setScanState(3);
            m.setPounceState(3);
            m.setTransforming(false);
        }));
        assertEquals("maverick:textures/entity/maverick.png", renderer.getTextureLocation(maverick).toString());
        maverick.setPhase2(true);
        // A frame is rendered after the phase change before the texture is read again.
        renderer.render(maverick, 0f);
        assertEquals("maverick:textures/entity/maverick_2.png", renderer.getTextureLocation(maverick).toString());
    }

    @Test
    void healPulseShowsHealingHeartsThatDieAfterTheirLifetime() {
        ServerLevel level = Start.newWorld();
        ServerPlayer owner = Start.join(level, "Hearts");
        MaverickEntity maverick = Host.tamed(level, owner, 1, 0);
        // A golden carrot used on a tamed Maverick sets off the heal pulse checked below.
        Host.hold(owner, Items.GOLDEN_CARROT, 1);
        owner.interactOn(maverick, InteractionHand.MAIN_HAND);
        // One tick lets the world send the burst and the client create the particles from it.
        Start.tick(level, 1);
        List<Particle> hearts = Minecraft.getInstance().particleEngine.particles.stream().filter(p -> p instanceof HealingHeartParticle).toList();
        assertEquals(12, hearts.size(), "one ring burst at the start");
        HealingHeartParticle heart = (HealingHeartParticle) hearts.get(0);
        assertEquals(ResourceLocation.parse("maverick:textures/particle/healing_heart.png"), heart.getSprite());
        // The heart is already one tick old here, so lifetime minus one more ticks is its last
        // living tick (20 in total), and the next tick kills it and removes it from the engine.
        Start.tick(level, heart.getLifetime() - 1);
        assertTrue(heart.isAlive());
        Start.tick(level, 1);
        assertFalse(heart.isAlive());
        assertFalse(Minecraft.getInstance().particleEngine.particles.contains(heart));
    }

    @Test
    void guideShowsTheTextPageAndTheAncestralEyeAtTwiceTheSize() throws ReflectiveOperationException {
        // Reads the guide that loading the mod put in the book registry.
        Book guide = BookRegistry.INSTANCE.books.get(ResourceLocation.parse("maverick:guide"));
        GuiGraphics text = new GuiGraphics(427, 240);
        guide.showPage("ancestral_eye", 0, text);
        assertTrue(text.draws.get(0).what().startsWith("Used on your tamed Maverick, the Ancestral Eye starts its scan"));
        GuiGraphics graphics = new GuiGraphics(427, 240);
        guide.showPage("ancestral_eye", 1, graphics);
        GuiGraphics.Draw item = graphics.draws.get(0);
        // A 32 by 32 item is twice the usual 16 pixel item size.
        assertEquals(List.of("maverick:ancestral_eye", 42f, 30f, 32f, 32f), List.of(item.what(), item.x(), item.y(), item.width(), item.height()));
    }
}
