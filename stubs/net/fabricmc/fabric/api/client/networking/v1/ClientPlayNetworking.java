// Stand-in for Fabric API: the payload crosses the client's connection through its type's codec.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static void send(CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.CODECS.get(payload.type());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder().accept(buf, payload);
        // Reaches the server handler at once, not over a network as in Fabric API.
        Minecraft.getInstance().getConnection().handleCustomPayload((CustomPacketPayload) codec.decoder().apply(buf));
    }
}
