// Stand-in for Minecraft's ClientConnection: hands each packet the server sends to the client side
// of the integrated game.
package net.minecraft;

import java.util.function.Consumer;

public class class_2535 {
    private final Consumer<class_2596> client;

    public class_2535(Consumer<class_2596> client) {
        this.client = client;
    }

    public void method_10743(class_2596 packet) {
        client.accept(packet);
    }
}
