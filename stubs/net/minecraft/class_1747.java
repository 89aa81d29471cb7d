// Stand-in for Minecraft's BlockItem (net.minecraft.item.BlockItem).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // Builds the key from this item's registry id, whereas Minecraft's block item returns its
        // block's own translation key.
        return "block." + id.method_12836() + "." + id.method_12832();
    }
}
