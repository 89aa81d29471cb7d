// Stand-in for Minecraft's ItemEntity (net.minecraft.entity.ItemEntity): a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    class_1542(class_1299<class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        // No random yaw or starting velocity, and the stack is a plain field, unlike Minecraft's
        // ItemEntity.
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return "ItemEntity#" + method_5628() + " " + stack + " at " + method_19538();
    }
}
