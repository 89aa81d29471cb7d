// Stand-in for Minecraft's ScreenHandler (net.minecraft.screen.ScreenHandler): slots, properties,
// the cursor stack and what a slot click does.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;
    private class_3222 syncPlayer;
    private final List<class_1799> sentStacks = new ArrayList<>();
    private final List<Integer> sentProperties = new ArrayList<>();
    private class_1799 sentCursor;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegate) {
        properties.add(delegate);
    }

    public List<class_3913> properties() {
        return properties;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    public void method_7623() {
        sendChanges();
    }

    /** Server side: tells the player's client each slot, property and cursor change since it was last told. */
    private void sendChanges() {
        if (syncPlayer == null) return;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (i == sentStacks.size()) sentStacks.add(null);
            if (sentStacks.get(i) == null || !same(sentStacks.get(i), stack)) {
                sentStacks.set(i, stack.method_7972());
                syncPlayer.field_13987.method_14364(new class_2653(field_7763, i, stack.method_7972()));
            }
        }
        int index = 0;
        for (class_3913 delegate : properties) {
            for (int i = 0; i < delegate.method_17389(); i++, index++) {
                if (index == sentProperties.size()) sentProperties.add(null);
                if (!Integer.valueOf(delegate.method_17390(i)).equals(sentProperties.get(index))) {
                    sentProperties.set(index, delegate.method_17390(i));
                    syncPlayer.field_13987.method_14364(new class_2651(field_7763, index, delegate.method_17390(i)));
                }
            }
        }
        if (sentCursor == null || !same(sentCursor, cursorStack)) {
            sentCursor = cursorStack.method_7972();
            syncPlayer.field_13987.method_14364(new class_2653(-1, -1, cursorStack.method_7972()));
        }
    }

    /** From now on the player's client is told of every change; it is told the whole state at once. */
    public void syncWith(class_3222 player) {
        syncPlayer = player;
        sentStacks.clear();
        sentProperties.clear();
        sentCursor = null;
        sendChanges();
    }

    private static boolean same(class_1799 a, class_1799 b) {
        return class_1799.method_31577(a, b) && a.method_7947() == b.method_7947();
    }

    /** Client side: a property the server sent, by its index across the property delegates. */
    public void method_7606(int index, int value) {
        for (class_3913 delegate : properties) {
            if (index < delegate.method_17389()) {
                delegate.method_17391(index, value);
                return;
            }
            index -= delegate.method_17389();
        }
    }

    /** The cursor stack goes back into the player's inventory, or is dropped when it does not fit. */
    public void method_7595(class_1657 player) {
        // Runs on either side and for any player; Minecraft's returns the cursor only on the
        // server, dropping it when the player is dead or disconnected.
        if (!cursorStack.method_7960()) {
            if (!player.method_31548().method_7394(cursorStack)) player.method_7328(cursorStack, false);
            cursorStack = class_1799.field_8037;
        }
    }

    /** Moves the stack into the first slots of [start, end) that take it: same stacks first, then empty ones. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        List<class_1735> range = new ArrayList<>(field_7761.subList(start, end));
        if (fromLast) java.util.Collections.reverse(range);
        for (class_1735 slot : range) {
            class_1799 there = slot.method_7677();
            if (stack.method_7960()) break;
            if (!there.method_7960() && class_1799.method_31577(there, stack)) {
                int room = slot.method_7676(there) - there.method_7947();
                if (room > 0) {
                    int n = Math.min(room, stack.method_7947());
                    there.method_7933(n);
                    stack.method_7934(n);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        for (class_1735 slot : range) {
            if (stack.method_7960()) break;
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }

    /**
     * A click on a slot: PICKUP (button 0 takes or places all, button 1 takes half or places one),
     * QUICK_MOVE (shift-click), THROW (the drop key: one, or the stack with button 1).
     */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        // Out-of-range indices do nothing, including the click outside the window that drops the
        // cursor in Minecraft.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        // Only these three actions are handled; any other action does nothing here, unlike
        // Minecraft's swap, clone and pickup-all clicks.
        switch (action) {
            // Called once; Minecraft's repeats it while it returns a stack of the item still in
            // the slot.
            case field_7794 -> method_7601(player, slotIndex);
            case field_7795 -> {
                if (cursorStack.method_7960() && slot.method_7674(player)) {
                    player.method_7328(slot.method_7671(button == 1 ? inSlot.method_7947() : 1), true);
                }
            }
            case field_7790 -> {
                if (cursorStack.method_7960()) {
                    if (!inSlot.method_7960() && slot.method_7674(player)) {
                        // No onTakeItem callback runs on the slot here, unlike Minecraft's pickup.
                        cursorStack = slot.method_7671(button == 1 ? (inSlot.method_7947() + 1) / 2 : inSlot.method_7947());
                    }
                } else if (slot.method_7680(cursorStack)) {
                    if (inSlot.method_7960() || class_1799.method_31577(inSlot, cursorStack)) {
                        int room = slot.method_7676(cursorStack) - inSlot.method_7947();
                        int n = Math.min(room, button == 1 ? 1 : cursorStack.method_7947());
                        if (n > 0) {
                            if (inSlot.method_7960()) slot.method_53512(cursorStack.method_7971(n));
                            else {
                                inSlot.method_7933(n);
                                cursorStack.method_7934(n);
                                slot.method_7668();
                            }
                        }
                    } else if (slot.method_7674(player)) {
                        // Swaps any count; Minecraft's swaps only when the cursor stack fits the
                        // slot's limit.
                        slot.method_53512(cursorStack);
                        cursorStack = inSlot;
                    }
                }
                if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
            }
        }
        method_7623();
    }
}
