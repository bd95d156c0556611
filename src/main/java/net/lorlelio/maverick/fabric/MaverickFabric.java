/*
 * Fabric common entry point that passes mod setup to Maverick.init when the loader initializes
 * mods.
 */
package net.lorlelio.maverick.fabric;

import net.lorlelio.maverick.Maverick;
import net.fabricmc.api.ModInitializer;

public class MaverickFabric implements ModInitializer {

	@Override
	public void onInitialize() {
		Maverick.init();

	}
}
