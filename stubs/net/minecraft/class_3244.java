// Stand-in for Minecraft's ServerPlayNetworkHandler: the server end of a player's connection.
package net.minecraft;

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
}
