// Stand-in for the host: Minecraft's sound categories.
package net.minecraft.sounds;

public enum SoundSource { NEUTRAL, PLAYERS, HOSTILE }
