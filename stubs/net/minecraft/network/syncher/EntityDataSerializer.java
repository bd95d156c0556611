// Stand-in for the host: Minecraft's synced-data serializer (a type marker here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
