// Stand-in for Minecraft's BlockState (net.minecraft.block.BlockState).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    class_2680(class_2248 block) {
        super(block);
    }

    @Override
    public String toString() {
        // Gives only the block id, such as minecraft:stone, unlike Minecraft, which writes
        // Block{minecraft:stone} with any properties in brackets.
        return String.valueOf(class_7923.field_41175.method_10221(method_26204()));
    }
}
