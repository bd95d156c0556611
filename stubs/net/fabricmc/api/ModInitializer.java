// Stand-in for the host: Fabric's common entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
