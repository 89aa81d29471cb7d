// Stand-in for Minecraft's AbstractBlock (net.minecraft.block.AbstractBlock).
package net.minecraft;

public abstract class class_4970 {
    /** AbstractBlockState. */
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            // Ignores world and position; Minecraft tests the state there with the block's solid
            // predicate.
            return block.isSolid();
        }

        public long method_26190(class_2338 pos) {
            return pos.hashCode();
        }
    }
}
