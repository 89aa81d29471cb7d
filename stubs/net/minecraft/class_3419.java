// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory).
package net.minecraft;

public enum class_3419 {
    /**
     * Only two of Minecraft's sound categories are declared here.
     */
    field_15247("record"),
    field_15248("player");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String method_14840() {
        return name;
    }
}
