// Stand-in for Minecraft's Inventory (net.minecraft.inventory.Inventory).
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    /**
     * Has a body here; in Minecraft's Inventory it is abstract.
     */
    default class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) method_5447(slot, class_1799.field_8037);
        method_5431();
        return taken;
    }

    default int method_5444() {
        return 99;
    }

}
