// Stand-in for Minecraft's client; its connection leads straight to the server's end of it.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public Player player;
    public ServerGamePacketListenerImpl connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ServerGamePacketListenerImpl getConnection() {
        return connection;
    }

    /**
     * Only fires end-tick listeners; Minecraft's tick also runs the game.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
    }
}
