// Stand-in for the host: the player's hands.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
