// Stand-in for Minecraft's DefaultedList (net.minecraft.util.collection.DefaultedList).
package net.minecraft;

import java.util.ArrayList;

public class class_2371<E> extends ArrayList<E> {
    /**
     * Unlike Minecraft's DefaultedList, which rejects null elements, this plain ArrayList accepts
     * them.
     */
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>();
    }
}
