/*
 * Draws Maverick through GeckoLib with MaverickModel's geometry and animations, but picks the skin
 * itself. The phase-2 texture is used while the entity reports phase 2, and the normal one
 * otherwise.
 */
package net.lorlelio.maverick.client.renderer;

import net.lorlelio.maverick.client.model.MaverickModel;
import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MaverickRenderer extends GeoEntityRenderer<MaverickEntity> {

    private static final ResourceLocation TEXTURE_NORMAL = MaverickIds.of("maverick", "textures/entity/maverick.png");
    private static final ResourceLocation TEXTURE_PHASE2 = MaverickIds.of("maverick", "textures/entity/maverick_2.png");

    public MaverickRenderer(EntityRendererProvider.Context renderManager) {

        super(renderManager, new MaverickModel());
    }
    /**
     * The texture is chosen on every call with no caching, so the skin follows the phase flag as
     * soon as it changes.
     */
    @Override
    public ResourceLocation getTextureLocation(MaverickEntity animatable) {
        if (animatable.isPhase2()) {
            return TEXTURE_PHASE2;
        }

        return TEXTURE_NORMAL;
    }
}
