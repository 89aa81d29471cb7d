// Stand-in for Minecraft's FireworkRocketEntity (net.minecraft.entity.projectile.FireworkRocketEntity):
// a rocket made from a firework item that climbs for a second and a half and then explodes, which
// removes it (its stars are the client's to draw).
package net.minecraft;

public class class_1671 extends class_1297 {
    /**
     * This is fixed here; Minecraft derives the lifetime from the stack's flight duration, with
     * randomness.
     */
    private static final int FLIGHT_TICKS = 30;

    private int life;

    public class_1671(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6133, world);
        method_5814(x, y, z);
        method_18800(0, 0.05, 0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Speeds up as it climbs
        method_18800(0, method_18798().field_1351 + 0.04, 0);
        method_33574(method_19538().method_1019(method_18798()));
        if (++life >= FLIGHT_TICKS) {
            method_31472();
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
