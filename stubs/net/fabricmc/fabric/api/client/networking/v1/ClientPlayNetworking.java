// Stand-in for Fabric API's ClientPlayNetworking: payloads to the server, encoded by their
// registered codec, and the receivers of payloads from the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static <T extends class_8710> void send(T payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().<T>codec(id).encode(buf, payload);
        class_310.method_1551().method_1562().method_52787(new class_2817(id, buf));
    }

    /** A payload from the server: decoded with its registered codec, then handed to its receiver. */
    public static <T extends class_8710> void receive(class_2960 id, class_9129 buf) {
        T payload = PayloadTypeRegistry.playS2C().<T>codec(id).decode(buf);
        @SuppressWarnings("unchecked")
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(payload, class_310::method_1551);
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
