/*
 * Client entry point with an empty initializer, so nothing is registered on the client.
 */
package com.pelbenor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PelbeNorClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
