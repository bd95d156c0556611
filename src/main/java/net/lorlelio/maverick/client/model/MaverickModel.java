/*
 * Gives GeckoLib the geometry, texture and animation locations for Maverick. Each getter ignores
 * the entity passed in and returns one fixed location, built by MaverickIds.of from "maverick" and
 * a path. The texture returned here is the normal skin.
 */
package net.lorlelio.maverick.client.model;

import net.lorlelio.maverick.entity.MaverickEntity;
import net.lorlelio.maverick.util.MaverickIds;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model that loads Maverick's geo, texture, and animation resources.
 */
public class MaverickModel extends GeoModel<MaverickEntity> {

    @Override
    public ResourceLocation getModelResource(MaverickEntity animatable) {
        return MaverickIds.of("maverick", "geo/maverick.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MaverickEntity animatable) {
        return MaverickIds.of("maverick","textures/entity/maverick.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MaverickEntity animatable) {
        return MaverickIds.of("maverick", "animations/maverick.animation.json");
    }
}
