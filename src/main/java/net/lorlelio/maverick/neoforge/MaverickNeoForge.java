/*
 * Entry point that NeoForge constructs for the "maverick" mod. It runs the shared common setup on
 * both sides, then adds client setup only on the physical client.
 */
package net.lorlelio.maverick.neoforge;

import net.lorlelio.maverick.Maverick;
import net.lorlelio.maverick.MaverickClient;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod("maverick")
public class MaverickNeoForge {
    public MaverickNeoForge(IEventBus modEventBus) {
        Maverick.init();
        // This checks the physical side, so a dedicated server skips the client-only setup.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Call the main client init
            MaverickClient.init();
        }
    }
}
