// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory): 36 main
// slots (0-8 the hotbar), 4 armor slots and the offhand.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        java.util.Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_7391() {
        return stacks[field_7545];
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /**
     * Empty here; Minecraft's counts changes.
     */
    @Override
    public void method_5431() {
    }

    /** Merges into matching stacks, then empty main slots; what does not fit stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Merges only into slots 0 to 35 in order; Minecraft's tries the selected slot and offhand
        // first.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 slot = stacks[i];
            if (!slot.method_7960() && class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = stack.method_7971(stack.method_7947());
            }
        }
        return stack.method_7960();
    }
}
