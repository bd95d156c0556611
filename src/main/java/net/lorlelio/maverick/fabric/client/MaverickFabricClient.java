/*
 * Fabric client entry point that passes client-side setup to MaverickClient.init when Fabric runs
 * client initializers.
 */
package net.lorlelio.maverick.fabric.client;

import net.lorlelio.maverick.MaverickClient;
import net.fabricmc.api.ClientModInitializer;

public class MaverickFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MaverickClient.init();
	}
}
