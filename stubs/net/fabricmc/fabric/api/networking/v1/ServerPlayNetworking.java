// Stand-in for Fabric API's ServerPlayNetworking: payloads to a player's client, encoded by their
// registered codec, and the receivers of payloads from clients.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void send(class_3222 player, T payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playS2C().<T>codec(id).encode(buf, payload);
        player.field_13987.method_14364(new class_2658(id, buf));
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /** A payload from the player's client: decoded with its registered codec, then handed to its receiver. */
    public static <T extends class_8710> void receive(class_3222 player, class_2960 id, class_9129 buf) {
        T payload = PayloadTypeRegistry.playC2S().<T>codec(id).decode(buf);
        @SuppressWarnings("unchecked")
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        if (handler != null) {
            // The receiver runs on the caller's thread here; Fabric API runs it on the server
            // thread.
            handler.receive(payload, new Context() {
                public MinecraftServer server() {
                    return player.method_5682();
                }

                public class_3222 player() {
                    return player;
                }
            });
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
