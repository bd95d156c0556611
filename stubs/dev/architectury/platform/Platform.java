// Stand-in for the host: Architectury's platform facts. The side follows FMLEnvironment.dist, which
// the host sets to CLIENT before it runs a client entrypoint; the game folder is -Dhost.gameDir.
package dev.architectury.platform;

import dev.architectury.utils.Env;

import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public final class Platform {
    private Platform() {
    }

    public static Env getEnvironment() {
        return FMLEnvironment.dist == Dist.CLIENT ? Env.CLIENT : Env.SERVER;
    }

    public static Path getConfigFolder() {
        return Path.of(System.getProperty("host.gameDir", "target/run"), "config");
    }
}
