// Stand-in for Minecraft's LeafEntry (net.minecraft.loot.entry.LeafEntry).
package net.minecraft;

public abstract class class_85 extends class_79 {
    protected class_85(int weight) {
        super(weight);
    }

    /** Builder. */
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        protected int weight = 1;

        @SuppressWarnings("unchecked")
        public T method_437(int weight) {
            this.weight = weight;
            return (T) this;
        }
    }
}
