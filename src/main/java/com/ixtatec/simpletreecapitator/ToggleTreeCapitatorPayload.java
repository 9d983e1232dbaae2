/*
 * Carries the client's on/off choice to the server as a single boolean under the mod's "toggle"
 * id.
 */
package com.ixtatec.simpletreecapitator;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ToggleTreeCapitatorPayload(boolean enabled) implements CustomPacketPayload {
	public static final Type<ToggleTreeCapitatorPayload> TYPE = new Type<>(
			Identifier.fromNamespaceAndPath(SimpleTreeCapitator.MOD_ID, "toggle")
	);

	/**
	 * Writes and reads exactly one boolean, so sender and receiver must both use this codec for
	 * the bytes to line up.
	 */
	public static final StreamCodec<FriendlyByteBuf, ToggleTreeCapitatorPayload> CODEC = StreamCodec.of(
			(buf, payload) -> buf.writeBoolean(payload.enabled()),
			buf -> new ToggleTreeCapitatorPayload(buf.readBoolean())
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
