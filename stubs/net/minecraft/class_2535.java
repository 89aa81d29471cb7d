// Stand-in for Minecraft's ClientConnection: one end of the integrated game's connection, handing
// each packet sent through it to the other end in the same process (server to client, or back).
package net.minecraft;

import java.util.function.Consumer;

public class class_2535 {
    private final Consumer<class_2596> otherEnd;

    public class_2535(Consumer<class_2596> otherEnd) {
        this.otherEnd = otherEnd;
    }

    public void method_10743(class_2596 packet) {
        // The packet is handled at once on the sending thread; Minecraft's connection passes it
        // through a netty channel.
        otherEnd.accept(packet);
    }
}
