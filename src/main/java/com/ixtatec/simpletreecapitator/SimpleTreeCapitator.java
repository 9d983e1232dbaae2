/*
 * Sets up the server side of the mod. It registers the toggle packet for client-to-server play and
 * stores each flag it receives under the sender's UUID. It drops that flag when the player
 * disconnects, then installs the block-break handler that reads it.
 */
package com.ixtatec.simpletreecapitator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleTreeCapitator implements ModInitializer {
	public static final String MOD_ID = "simple-tree-capitator";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		PayloadTypeRegistry.serverboundPlay().register(
				ToggleTreeCapitatorPayload.TYPE,
				ToggleTreeCapitatorPayload.CODEC
		);

		// The flag is written inside a task handed to the server's executor, not directly in the
		// receiver lambda.
		ServerPlayNetworking.registerGlobalReceiver(
				ToggleTreeCapitatorPayload.TYPE,
				(payload, context) -> {
					context.server().execute(() -> {
						TreeCapitatorState.setEnabled(
								context.player().getUUID(),
								payload.enabled()
						);

						LOGGER.info(
								"Tree Capitator toggled for {}: {}",
								context.player().getName().getString(),
								payload.enabled() ? "ON" : "OFF"
						);
					});
				}
		);

		// Removes the leaving player's stored flag, keyed by the same UUID used when it was set.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			TreeCapitatorState.remove(handler.player.getUUID());
		});

		TreeCapitatorHandler.register();
		LOGGER.info("Simple Tree Capitator has loaded successfully!");
	}
}
