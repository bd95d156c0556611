// Stand-in for the host: GeckoLib's entity renderer. A frame reads the model's geometry and
// animation files and the texture, and runs each controller with the entity's limb swing.
package software.bernie.geckolib.renderer;

import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void render(T entity, float partialTick) {
        if (!ResourceManager.readJson(ResourceManager.asset(model.getModelResource(entity))).getAsJsonObject().has("minecraft:geometry")) {
            throw new IllegalStateException("Not a geometry file: " + model.getModelResource(entity));
        }
        Set<String> known = ResourceManager.readJson(ResourceManager.asset(model.getAnimationResource(entity)))
                .getAsJsonObject().getAsJsonObject("animations").keySet();
        ResourceLocation texture = getTextureLocation(entity);
        if (!ResourceManager.exists(ResourceManager.asset(texture))) {
            throw new IllegalStateException("Missing texture: " + texture);
        }
        double dx = entity.getX() - entity.xo;
        double dz = entity.getZ() - entity.zo;
        // Limb swing here is four times the horizontal distance moved since the previous tick,
        // capped at 1, while GeckoLib reads it from the entity's walk animation.
        AnimationState<T> state = new AnimationState<>((float) Math.min(1.0, Math.sqrt(dx * dx + dz * dz) * 4));
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers().values()) {
            ((AnimationController<T>) controller).process(state, known);
        }
    }
}
