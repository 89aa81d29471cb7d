/*
 * Holds a flat ink mark whose size, rotation, surface direction and alpha are synced values. The
 * server tick counts ticksExisted and derives alpha from it in three phases (fade-in, full,
 * fade-out), then removes the entity when the count reaches lifetime. Size, rotation and facing
 * are set by the spawner and saved in NBT together with the tick count and lifetime. Alpha is not
 * saved and is recomputed on the next server tick.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * Ink Blotch Entity - Single ink pool that fades in and out.
 * Spawned by the ink projectile when it hits a block or an entity.
 * 
 * Animation durations:
 * - Fade-in: 3 ticks (0.15 seconds)
 * - Main duration: 100 ticks (5 seconds)
 * - Fade-out: 20 ticks (1 second)
 */
public class InkBlotchEntity extends class_1297 {
    // Data tracker for textures and properties
    private static final class_2940<Float> SIZE = class_2945.method_12791(InkBlotchEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION = class_2945.method_12791(InkBlotchEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ALPHA = class_2945.method_12791(InkBlotchEntity.class, class_2943.field_13320);
    /**
     * The facing is stored as the direction's integer id; getSurfaceDirection and the NBT code
     * convert it back to a direction.
     */
    private static final class_2940<Integer> SURFACE_DIRECTION = class_2945.method_12791(InkBlotchEntity.class, class_2943.field_13327);
    
    // Animation phases
    public static final int FADE_IN_DURATION = 3;    // 3 ticks fade-in
    public static final int MAIN_DURATION = 100;    // 5 seconds at full size
    public static final int FADE_OUT_DURATION = 20; // 1 second fade-out
    
    // Counters
    private int ticksExisted = 0;
    
    // Total lifetime = fade-in + main + fade-out
    private int lifetime = FADE_IN_DURATION + MAIN_DURATION + FADE_OUT_DURATION;
    
    public InkBlotchEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }
    
    public InkBlotchEntity(class_1937 world, double x, double y, double z) {
        this(ModEntities.INK_BLOTCH, world);
        this.method_5814(x, y, z);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(SIZE, 0.5f);
        builder.method_56912(ROTATION, 0.0f);
        builder.method_56912(ALPHA, 1.0f);
        // Defaults are half size, no rotation, fully opaque and facing up.
        builder.method_56912(SURFACE_DIRECTION, class_2350.field_11036.method_10146());
    }
    
    // Getters and Setters
    public float getBlotchSize() {
        return this.field_6011.method_12789(SIZE);
    }
    
    public void setBlotchSize(float size) {
        this.field_6011.method_12778(SIZE, size);
    }
    
    public float getRotation() {
        return this.field_6011.method_12789(ROTATION);
    }
    
    public void setRotation(float rotation) {
        this.field_6011.method_12778(ROTATION, rotation);
    }
    
    public float getAlpha() {
        return this.field_6011.method_12789(ALPHA);
    }
    
    public void setAlpha(float alpha) {
        // Clamped to 0..1, so 1.2 is stored as 1 and -0.1 as 0.
        this.field_6011.method_12778(ALPHA, Math.max(0f, Math.min(1f, alpha)));
    }
    
    public class_2350 getSurfaceDirection() {
        return class_2350.method_10143(this.field_6011.method_12789(SURFACE_DIRECTION));
    }
    
    public void setSurfaceDirection(class_2350 direction) {
        this.field_6011.method_12778(SURFACE_DIRECTION, direction.method_10146());
    }
    
    public void setLifetime(int ticks) {
        // Changing lifetime also moves the fade-out start, which always covers the last 20 ticks
        // before it.
        this.lifetime = ticks;
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        // Counted on every side, but the alpha and removal steps below run only on the server.
        ticksExisted++;
        
        if (!this.method_37908().field_9236) {
            // Calculate alpha based on lifecycle phase
            if (ticksExisted <= FADE_IN_DURATION) {
                // Fade-in phase (0 to 3 ticks)
                float progress = (float) ticksExisted / FADE_IN_DURATION;
                // Ticks 1, 2 and 3 give alpha 1/3, 2/3 and 1. This branch is checked first, so
                // with a very short lifetime the fade-in wins over the fade-out.
                setAlpha(progress);
            } else if (ticksExisted > lifetime - FADE_OUT_DURATION) {
                // Fade-out phase (last 20 ticks)
                int fadeProgress = ticksExisted - (lifetime - FADE_OUT_DURATION);
                // With lifetime 123, fade-out starts after tick 103: tick 104 gives 1 - 1/20 =
                // 0.95, and tick 123 gives 0.
                float alpha = 1.0f - ((float) fadeProgress / FADE_OUT_DURATION);
                setAlpha(Math.max(0f, alpha));
            } else {
                // Full visibility during main duration
                setAlpha(1.0f);
            }
            
            // Remove after lifetime
            if (ticksExisted >= lifetime) {
                // Removal comes after the alpha update, so the final tick still writes alpha 0
                // first.
                this.method_31472();
            }
        }
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        // Each key is optional, and a missing key keeps the current value.
        if (nbt.method_10545("TicksExisted")) {
            this.ticksExisted = nbt.method_10550("TicksExisted");
        }
        if (nbt.method_10545("Size")) {
            this.setBlotchSize(nbt.method_10583("Size"));
        }
        if (nbt.method_10545("Rotation")) {
            this.setRotation(nbt.method_10583("Rotation"));
        }
        if (nbt.method_10545("SurfaceDir")) {
            this.setSurfaceDirection(class_2350.method_10143(nbt.method_10550("SurfaceDir")));
        }
        if (nbt.method_10545("Lifetime")) {
            this.lifetime = nbt.method_10550("Lifetime");
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("TicksExisted", this.ticksExisted);
        nbt.method_10548("Size", this.getBlotchSize());
        nbt.method_10548("Rotation", this.getRotation());
        nbt.method_10569("SurfaceDir", this.getSurfaceDirection().method_10146());
        nbt.method_10569("Lifetime", this.lifetime);
    }
    
    @Override
    public boolean method_5863() {
        return false;
    }
    
    @Override
    public boolean method_31746() {
        return false;
    }
    
    @Override
    public boolean method_5640(double distance) {
        // The distance argument is only compared with 16384.
        return distance < 16384.0;
    }
}
