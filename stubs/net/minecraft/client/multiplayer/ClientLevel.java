// Stand-in for the host: the client's world as its particles get it. The one world stays the
// ServerLevel that Minecraft.level points at; the particle engine's ClientLevel only lends its random.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
