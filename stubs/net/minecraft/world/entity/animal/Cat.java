// Stand-in for the host: Minecraft's cat, a tamable animal with a variant.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
    private Holder<CatVariant> variant = BuiltInRegistries.CAT_VARIANT.getHolder(ResourceLocation.withDefaultNamespace("tabby")).orElseThrow();

    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }

    public Holder<CatVariant> getVariant() {
        return variant;
    }

    /**
     * This only sets a plain field, while Minecraft's cat keeps the variant in synced entity data.
     */
    public void setVariant(Holder<CatVariant> variant) {
        this.variant = variant;
    }
}
