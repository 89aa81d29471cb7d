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
    private final java.util.List<class_1799> sentInventory = new java.util.ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    /**
     * Each tick the client is told what changed in the inventory and in the open screen handler; a
     * handler that can no longer be used is closed.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        syncInventory();
        // field_7512 is null while no screen is open, unlike Minecraft, where the current handler
        // falls back to the player's own inventory handler.
        if (field_7512 != null) field_7512.method_7623();
        if (field_7512 != null && !field_7512.method_7597(this)) method_7346();
    }

    /** Tells the client each inventory slot changed since it was last told (sync id 0: the inventory by index). */
    public void syncInventory() {
        for (int i = 0; i < method_31548().method_5439(); i++) {
            class_1799 stack = method_31548().method_5438(i);
            if (i == sentInventory.size()) sentInventory.add(null);
            if (sentInventory.get(i) == null || !class_1799.method_31577(sentInventory.get(i), stack)
                    || sentInventory.get(i).method_7947() != stack.method_7947()) {
                sentInventory.set(i, stack.method_7972());
                // Sends the inventory index as the slot of sync id 0, unlike Minecraft, whose
                // player handler numbers slots differently: hotbar indices 0 to 8 are its slots 36
                // to 44.
                field_13987.method_14364(new class_2653(0, i, stack.method_7972()));
            }
        }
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
        syncInventory();
        field_13987.method_14364(new class_3944(handler.field_7763, handler.method_17358(), factory.method_5476(), data));
        handler.syncWith(this);
        return OptionalInt.of(handler.field_7763);
    }

    @SuppressWarnings("unchecked")
    private <D> void encodeOpeningData(ExtendedScreenHandlerType<?, D> type, ExtendedScreenHandlerFactory<?> factory, class_9129 buf) {
        type.getPacketCodec().encode(buf, (D) factory.getScreenOpeningData(this));
    }

    /** Closes the open screen, telling the client. */
    public void method_7346() {
        if (field_7512 != null) field_13987.method_14364(new class_2645(field_7512.field_7763));
        onScreenClosed();
    }

    /** The screen closed: its handler gives its cursor stack back. */
    public void onScreenClosed() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            field_7512 = null;
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.method_14364(new class_7439(message, overlay));
    }
}
