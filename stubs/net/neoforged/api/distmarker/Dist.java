// Stand-in for the host: NeoForge's physical side marker.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
