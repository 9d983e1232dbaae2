// Stand-in for Minecraft: the server's end of a player's connection.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final MinecraftServer server;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public void handleCustomPayload(CustomPacketPayload payload) {
        ServerPlayNetworking.RECEIVERS.get(payload.type())
                .receive(payload, new ServerPlayNetworking.Context(server, player));
    }

    public void onDisconnect() {
        // Only fires the disconnect listeners; Minecraft also removes the player from the server.
        ServerPlayConnectionEvents.DISCONNECT.forEach(listener -> listener.onPlayDisconnect(this, server));
    }
}
