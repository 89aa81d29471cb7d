// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity): position, motion, rotation,
// tracked data and flags of a thing that ticks in a world.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    public float field_5982;
    public boolean field_5960;
    public int field_6012;
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;
    private boolean removed;
    private boolean invisible;
    private boolean invulnerable;
    private boolean noGravity;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Only the subclass registers data; Minecraft's constructor first adds base entries such
        // as flags and air.
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.method_56896();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /**
     * Only saves last position and yaw and counts age; Minecraft's tick also runs fire, water and
     * portal handling.
     */
    public void method_5773() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
        field_6012++;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    public float method_5751() {
        return method_17682() * 0.85F;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public float method_5705(float tickDelta) {
        return tickDelta == 1.0F ? yaw : field_5982 + (yaw - field_5982) * tickDelta;
    }

    /** The unit vector this entity looks along (pitch and yaw in degrees, yaw 0 = +Z). */
    public class_243 method_5828(float tickDelta) {
        // Pitch is not interpolated by tickDelta here; Minecraft's interpolates both angles.
        float pitchRad = pitch * (float) Math.PI / 180F;
        float yawRad = -method_5705(tickDelta) * (float) Math.PI / 180F;
        double cosPitch = Math.cos(pitchRad);
        return new class_243(Math.sin(yawRad) * cosPitch, -Math.sin(pitchRad), Math.cos(yawRad) * cosPitch);
    }

    public float method_17681() {
        return type.method_17685();
    }

    public float method_17682() {
        return type.method_17686();
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5640(double distance) {
        // A fixed limit of 128 blocks squared; Minecraft's scales with box size and a render
        // distance multiplier.
        return distance < 4096.0 * 4;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5698(class_1297 attacker) {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_31746() {
        return true;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    /**
     * Invisibility and no-gravity are plain fields here, not tracked data as in Minecraft.
     */
    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean method_5767() {
        return invisible;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public class_2561 method_5477() {
        // The type id as a literal; Minecraft's uses a custom name or the type's translated name.
        return class_2561.method_43470(type.toString());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + " " + type + " at " + method_19538();
    }
}
