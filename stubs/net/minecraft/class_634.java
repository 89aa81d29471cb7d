// Stand-in for Minecraft's ClientPlayNetworkHandler: the client end of the connection. It sends the
// client's packets to the server and applies the server's packets to the client at once.
package net.minecraft;

import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_634 {
    private final class_310 client;
    private final Random random = new Random();
    private class_2535 connection;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** Connects to the server, as the given player (the login exchange: same id and uuid, same place). */
    public void connect(class_2535 toServer, class_1297 serverPlayer) {
        connection = toServer;
        class_746 player = client.field_1724;
        player.method_5838(serverPlayer.method_5628());
        player.method_5826(serverPlayer.method_5667());
        moveTo(player, new class_2777(serverPlayer));
    }

    public void method_52787(class_2596 packet) {
        // Sent to the server's end at once, on the caller's thread.
        connection.method_10743(packet);
    }

    /** A packet from the server. */
    public void receive(class_2596 packet) {
        class_638 world = client.field_1687;
        class_746 player = client.field_1724;
        if (world == null) return;
        if (packet instanceof class_2658 payload) {
            ClientPlayNetworking.receive(payload.id(), payload.buf());
        } else if (packet instanceof class_3944 open) {
            openScreen(open, player);
        } else if (packet instanceof class_2653 update) {
            updateSlot(update, player);
        } else if (packet instanceof class_2651 property && player.field_7512 != null
                && player.field_7512.field_7763 == property.syncId()) {
            player.field_7512.method_7606(property.property(), property.value());
        } else if (packet instanceof class_2604 spawn) {
            spawn(spawn.entity(), world);
        } else if (packet instanceof class_2777 position && world.method_8469(position.id()) != null) {
            moveTo(world.method_8469(position.id()), position);
        } else if (packet instanceof class_2739 data && world.method_8469(data.id()) != null) {
            class_2945 tracker = world.method_8469(data.id()).method_5841();
            data.values().forEach((key, value) -> set(tracker, key, value));
        } else if (packet instanceof class_2716 gone) {
            world.removeEntity(gone.entity().method_5628());
        } else if (packet instanceof class_2675 particles) {
            addParticles(particles);
        } else if (packet instanceof class_2645) {
            player.closeScreen();
        }
    }

    /** The handler of the screen's type is made from the opening data, then the screen bound to that type is shown. */
    private void openScreen(class_3944 open, class_746 player) {
        // Only extended types open a screen here, unlike Minecraft, which opens any type that has
        // a registered screen.
        if (!(open.type() instanceof ExtendedScreenHandlerType<?, ?> type)) return;
        class_1703 handler = type.create(open.syncId(), player.method_31548(), open.openingData());
        class_437 screen = class_3929.create(handler, player.method_31548(), open.title());
        if (screen == null) return;
        player.field_7512 = handler;
        client.method_1507(screen);
    }

    private void updateSlot(class_2653 update, class_746 player) {
        class_1703 handler = player.field_7512;
        if (update.syncId() == 0) {
            // Sync id 0 writes inventory index slot directly, unlike Minecraft, where it names a
            // slot of the player's screen handler with other numbering, and -2 is not handled.
            player.method_31548().method_5447(update.slot(), update.stack());
        } else if (handler != null && update.syncId() == -1) {
            handler.method_34254(update.stack());
        } else if (handler != null && update.syncId() == handler.field_7763) {
            class_1735 slot = handler.method_7611(update.slot());
            slot.field_7871.method_5447(slot.method_34266(), update.stack());
        }
    }

    /** The client's own entity of the same type, id, uuid, place and tracked values. */
    private void spawn(class_1297 source, class_638 world) {
        class_1297 entity = source.method_5864().method_5883(world);
        if (entity == null) return;
        entity.method_5838(source.method_5628());
        entity.method_5826(source.method_5667());
        for (class_2940<?> data : source.method_5841().entries()) {
            set(entity.method_5841(), data, source.method_5841().method_12789(data));
        }
        moveTo(entity, new class_2777(source));
        entity.field_6014 = entity.method_23317();
        entity.field_6036 = entity.method_23318();
        entity.field_5969 = entity.method_23321();
        entity.field_5982 = entity.method_36454();
        world.method_8649(entity);
    }

    private static void moveTo(class_1297 entity, class_2777 position) {
        entity.method_5814(position.x(), position.y(), position.z());
        entity.method_36456(position.yaw());
        entity.method_36457(position.pitch());
        entity.method_18799(position.velocity());
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(class_2945 tracker, class_2940<T> data, Object value) {
        tracker.method_12778(data, (T) value);
    }

    /** None spread: one particle moving by offset times speed; else each spread by the offsets, moving randomly by speed. */
    private void addParticles(class_2675 packet) {
        class_702 manager = client.field_1713;
        if (packet.count() == 0) {
            manager.method_3056(packet.parameters(), packet.x(), packet.y(), packet.z(), packet.offsetX() * packet.speed(),
                    packet.offsetY() * packet.speed(), packet.offsetZ() * packet.speed());
            return;
        }
        for (int i = 0; i < packet.count(); i++) {
            manager.method_3056(packet.parameters(), packet.x() + random.nextGaussian() * packet.offsetX(),
                    packet.y() + random.nextGaussian() * packet.offsetY(), packet.z() + random.nextGaussian() * packet.offsetZ(),
                    random.nextGaussian() * packet.speed(), random.nextGaussian() * packet.speed(), random.nextGaussian() * packet.speed());
        }
    }
}
