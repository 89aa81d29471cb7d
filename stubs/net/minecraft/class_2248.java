// Stand-in for Minecraft's Block (net.minecraft.block.Block): one state per block.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final class_2680 defaultState;
    private final boolean solid;

    /**
     * Holds a single default state, unlike Minecraft, where a block has one state for each
     * combination of its properties.
     */
    public class_2248(boolean solid) {
        this.solid = solid;
        this.defaultState = new class_2680(this);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    boolean isSolid() {
        return solid;
    }

    @Override
    public class_1792 method_8389() {
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof class_1747 blockItem && blockItem.method_7711() == this) return item;
        }
        return class_1802.field_8162;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
