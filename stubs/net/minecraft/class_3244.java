// Stand-in for Minecraft's ServerPlayNetworkHandler: the server end of a player's connection.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_3244 extends class_8609 implements class_5629 {
    public class_3222 field_14140;

    public class_3244(class_2535 connection, class_3222 player) {
        super(connection);
        this.field_14140 = player;
        player.field_13987 = this;
    }

    @Override
    public class_3222 method_32311() {
        return field_14140;
    }

    /** A packet from the player's client: a mod payload, a click on the open screen's slot, or the screen closed. */
    public void receive(class_2596 packet) {
        class_1703 handler = field_14140.field_7512;
        if (packet instanceof class_2817 payload) {
            ServerPlayNetworking.receive(field_14140, payload.id(), payload.buf());
        } else if (packet instanceof class_2813 click && handler != null && handler.field_7763 == click.syncId()) {
            handler.method_7593(click.slot(), click.button(), click.action(), field_14140);
        } else if (packet instanceof class_2815) {
            field_14140.onScreenClosed();
        }
    }
}
