// Stand-in for Fabric API: the codec registered for each payload type.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    public static final Map<CustomPacketPayload.Type<?>, StreamCodec> CODECS = new HashMap<>();

    public static PayloadTypeRegistry serverboundPlay() {
        return new PayloadTypeRegistry();
    }

    public <T extends CustomPacketPayload> void register(
            CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec) {
        // Silently replaces a repeated type; Fabric API throws on it.
        CODECS.put(type, codec);
    }
}
