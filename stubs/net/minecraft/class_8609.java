// Stand-in for Minecraft's ServerCommonNetworkHandler.
package net.minecraft;

public abstract class class_8609 {
    protected final class_2535 field_45012;

    protected class_8609(class_2535 connection) {
        this.field_45012 = connection;
    }

    public void method_14364(class_2596 packet) {
        field_45012.method_10743(packet);
    }
}
