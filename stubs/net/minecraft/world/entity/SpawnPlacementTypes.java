// Stand-in for the host: the spawn placement types that the mod uses.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType() { };

    private SpawnPlacementTypes() {
    }
}
