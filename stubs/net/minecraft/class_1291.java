// Stand-in for Minecraft's StatusEffect (net.minecraft.entity.effect.StatusEffect).
package net.minecraft;

public class class_1291 {
    private final String name;

    /**
     * Only a name; Minecraft's takes a category and color.
     */
    class_1291(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
