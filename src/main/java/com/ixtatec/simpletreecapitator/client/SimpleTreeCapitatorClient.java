/*
 * Client side of the toggle: a key, B by default, flips a local flag on each press. The new value
 * is sent to the server only while a player and connection exist.
 */
package com.ixtatec.simpletreecapitator.client;

import com.ixtatec.simpletreecapitator.SimpleTreeCapitator;
import com.ixtatec.simpletreecapitator.ToggleTreeCapitatorPayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class SimpleTreeCapitatorClient implements ClientModInitializer {
	/**
	 * Starts off and lives only on the client; the server learns the value through the toggle
	 * packet.
	 */
	public static boolean treeCapitatorEnabled = false;

	private static KeyMapping toggleKey;
	private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
			Identifier.fromNamespaceAndPath(SimpleTreeCapitator.MOD_ID, "keybinds")
	);

	@Override
	public void onInitializeClient() {
		toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.simple-tree-capitator.toggle",
				InputConstants.Type.KEYSYM,
				GLFW.GLFW_KEY_B,
				CATEGORY
		));

		ClientTickEvents.END_CLIENT_TICK.register((client) -> {
			// Loops because several presses can queue within one tick; each flips the flag and
			// sends its own packet, so two presses from off send ON then OFF.
			while (toggleKey.consumeClick()) {
				treeCapitatorEnabled = !treeCapitatorEnabled;

				// Presses outside a world still flip the flag but send nothing.
				if (client.player != null && client.getConnection() != null) {
					ClientPlayNetworking.send(new ToggleTreeCapitatorPayload(treeCapitatorEnabled));
				}

				SimpleTreeCapitator.LOGGER.info(
						"Simple Tree Capitator toggled: {}",
						treeCapitatorEnabled ? "ON" : "OFF"
				);

			}
		});

		SimpleTreeCapitator.LOGGER.info("Simple Tree Capitator client loaded successfully!");
	}
}
