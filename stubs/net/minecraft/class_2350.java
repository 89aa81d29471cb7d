// Stand-in for Minecraft's Direction (net.minecraft.util.math.Direction).
package net.minecraft;

public enum class_2350 {
    field_11033(0, 0, -1, 0),
    field_11036(1, 0, 1, 0),
    field_11043(2, 0, 0, -1),
    field_11035(3, 0, 0, 1),
    field_11039(4, -1, 0, 0),
    field_11034(5, 1, 0, 0);

    private final int id;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(int id, int offsetX, int offsetY, int offsetZ) {
        this.id = id;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public static class_2350 method_10143(int id) {
        return values()[Math.floorMod(id, 6)];
    }

    public int method_10146() {
        return id;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10164() {
        return offsetY;
    }

    public int method_10165() {
        return offsetZ;
    }
}
