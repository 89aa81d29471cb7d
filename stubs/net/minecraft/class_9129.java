// Stand-in for Minecraft's RegistryByteBuf (net.minecraft.network.RegistryByteBuf): the buffer payloads are coded in.
package net.minecraft;

public class class_9129 extends class_2540 {
    /**
     * Holds no registry access, unlike the game's buffer.
     */
    public class_9129() {
        super();
    }
}
