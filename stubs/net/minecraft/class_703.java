// Stand-in for Minecraft's Particle (net.minecraft.client.particle.Particle): position, motion,
// colour and age of one particle in the client world.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected boolean field_3845;
    protected boolean field_3862 = true;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_3841 = 1.0F;
    protected float field_3839;
    protected float field_3857;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3858 = this.field_3874 = x;
        this.field_3838 = this.field_3854 = y;
        this.field_3856 = this.field_3871 = z;
        this.field_3847 = 20 + field_3840.method_43048(20);
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        // Velocity is kept as given; Minecraft's constructor jitters it, rescales it and adds 0.1
        // upward.
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public abstract class_3999 method_18122();

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    /** One tick: it ages out, or falls by its gravity, moves and slows down. */
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        // No ground friction here; Minecraft also multiplies horizontal speed by 0.7 while on the
        // ground.
        field_3852 *= 0.98;
        field_3869 *= 0.98;
        field_3850 *= 0.98;
    }

    /**
     * Moves by the distance; one that collides with the world stops falling on the top of a solid
     * block (and is then on the ground).
     */
    public void method_3069(double dx, double dy, double dz) {
        double wanted = dy;
        if (field_3862 && dy < 0) {
            class_2338 below = new class_2338(class_3532.method_15357(field_3874 + dx), class_3532.method_15357(field_3854 + dy),
                    class_3532.method_15357(field_3871 + dz));
            if (field_3851.method_8320(below).method_26212(field_3851, below)) {
                dy = Math.min(0, Math.max(dy, below.method_10264() + 1 - field_3854));
            }
        }
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
        field_3845 = wanted < 0 && dy != wanted;
    }

    public void method_3084(float red, float green, float blue) {
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    /** Accepted: a particle here collides by its centre, so its box size is not kept. */
    public void method_3080(float spacingXZ, float spacingY) {
    }

    public void method_3085() {
        dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }

    public class_243 pos() {
        return new class_243(field_3874, field_3854, field_3871);
    }
}
