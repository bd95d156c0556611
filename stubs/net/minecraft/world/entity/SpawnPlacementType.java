// Stand-in for the host: where a natural spawn may stand.
package net.minecraft.world.entity;

public interface SpawnPlacementType {
}
