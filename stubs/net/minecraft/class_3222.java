// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    private final MinecraftServer server;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        class_9129 data = new class_9129();
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended
                && handler.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type) {
            encodeOpeningData(type, extended, data);
        }
        field_7512 = handler;
        field_13987.method_14364(new class_3944(handler.field_7763, handler.method_17358(), factory.method_5476(), data));
        return OptionalInt.of(handler.field_7763);
    }

    @SuppressWarnings("unchecked")
    private <D> void encodeOpeningData(ExtendedScreenHandlerType<?, D> type, ExtendedScreenHandlerFactory<?> factory, class_9129 buf) {
        type.getPacketCodec().encode(buf, (D) factory.getScreenOpeningData(this));
    }

    /** Closes the open screen handler, which gives its cursor stack back. */
    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            field_7512 = null;
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.method_14364(new class_7439(message, overlay));
    }
}
