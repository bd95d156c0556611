// Stand-in for the host: a cat's coat (the registry holds the tabby and the red one).
package net.minecraft.world.entity.animal;

public final class CatVariant {
}
