/*
 * Drives a 100-tick effect whose look lives entirely in synced values: three rotation angles, an
 * alpha, a beam length and a beam count. On each tick, on both sides, it advances ticksExisted and
 * turns the three angles at their own speeds. It then picks alpha and beam length from a fixed
 * timeline of fade-in, expand, hold, contract and fade-out. Only the server discards the entity
 * once the lifetime is reached. Only the tick counter and the beam count are saved, so alpha and
 * beam length are rebuilt from the counter on the first tick after loading.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class DragonlightEntity extends class_1297 {
    /**
     * All six values are synced to clients. Their starting values are set in method_5693 and set
     * again by the positional constructor.
     */
    private static final class_2940<Float> ALPHA = class_2945.method_12791(DragonlightEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_ANGLE = class_2945.method_12791(DragonlightEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_ANGLE_2 = class_2945.method_12791(DragonlightEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_ANGLE_3 = class_2945.method_12791(DragonlightEntity.class, class_2943.field_13320);
    private static final class_2940<Float> BEAM_LENGTH = class_2945.method_12791(DragonlightEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> NUM_BEAMS = class_2945.method_12791(DragonlightEntity.class, class_2943.field_13327);
    
    /**
     * Counts up from 0, drives every phase and is saved. lifetime is set only in the constructor
     * and is not saved.
     */
    private int ticksExisted = 0;
    private int lifetime;
    
    // Rotation speed in radians per tick
    public static final float ROTATION_SPEED = 0.12f;
    public static final float ROTATION_SPEED_2 = 0.08f; // Slightly slower for second ring
    public static final float ROTATION_SPEED_3 = 0.05f; // Slowest for third ring
    
    // Beam length values
    public static final float MIN_BEAM_LENGTH = 2.0f;
    public static final float MAX_BEAM_LENGTH = 8.0f;
    
    // Animation timing (in ticks)
    public static final int FADE_IN_DURATION = 10;
    public static final int EXPAND_DURATION = 40;
    public static final int HOLD_DURATION = 20;
    public static final int CONTRACT_DURATION = 20;
    /**
     * The phases total 10+40+20+20+10 = 100 ticks, matching the lifetime, so alpha reaches 0 on
     * the tick the server discards the entity.
     */
    public static final int FADE_OUT_DURATION = 10;

    public DragonlightEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        this.lifetime = 100; // Total lifetime: 100 ticks (5 seconds)
    }

    public DragonlightEntity(class_1937 world, double x, double y, double z) {
        this(ModEntities.DRAGONLIGHT, world);
        this.method_5814(x, y, z);
        this.setAlpha(0.0f);
        this.setRotationAngle(0.0f);
        this.setRotationAngle2(0.0f);
        this.setRotationAngle3(0.0f);
        this.setBeamLength(MIN_BEAM_LENGTH);
        // Six is the only beam count set in this class; after construction only loading a save
        // changes it.
        this.setNumBeams(6);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ALPHA, 0.0f);
        builder.method_56912(ROTATION_ANGLE, 0.0f);
        builder.method_56912(ROTATION_ANGLE_2, 0.0f);
        builder.method_56912(ROTATION_ANGLE_3, 0.0f);
        builder.method_56912(BEAM_LENGTH, MIN_BEAM_LENGTH);
        builder.method_56912(NUM_BEAMS, 6);
    }

    public void setAlpha(float alpha) {
        this.field_6011.method_12778(ALPHA, alpha);
    }

    public float getAlpha() {
        return this.field_6011.method_12789(ALPHA);
    }

    public void setRotationAngle(float angle) {
        this.field_6011.method_12778(ROTATION_ANGLE, angle);
    }

    public float getRotationAngle() {
        return this.field_6011.method_12789(ROTATION_ANGLE);
    }

    public void setRotationAngle2(float angle) {
        this.field_6011.method_12778(ROTATION_ANGLE_2, angle);
    }

    public float getRotationAngle2() {
        return this.field_6011.method_12789(ROTATION_ANGLE_2);
    }

    public void setRotationAngle3(float angle) {
        this.field_6011.method_12778(ROTATION_ANGLE_3, angle);
    }

    public float getRotationAngle3() {
        return this.field_6011.method_12789(ROTATION_ANGLE_3);
    }

    public void setBeamLength(float length) {
        this.field_6011.method_12778(BEAM_LENGTH, length);
    }

    public float getBeamLength() {
        return this.field_6011.method_12789(BEAM_LENGTH);
    }

    public void setNumBeams(int num) {
        this.field_6011.method_12778(NUM_BEAMS, num);
    }

    public int getNumBeams() {
        return this.field_6011.method_12789(NUM_BEAMS);
    }

    public int getTicksExisted() {
        return ticksExisted;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Update tick counter
        ticksExisted++;
        
        // Update rotation angle - rotate continuously
        float newAngle = getRotationAngle() + ROTATION_SPEED;
        // Subtracting one turn keeps the angle between 0 and 2π. From 6.24, adding 0.12 gives
        // 6.36, which wraps to about 0.077.
        if (newAngle > Math.PI * 2) {
            newAngle -= (float)(Math.PI * 2);
        }
        this.setRotationAngle(newAngle);
        
        // Update second ring rotation - slightly slower, opposite direction for depth
        float newAngle2 = getRotationAngle2() - ROTATION_SPEED_2; // Rotate opposite direction
        // The second ring counts down, so it wraps at the low end instead. From 0, subtracting
        // 0.08 gives -0.08, which becomes about 6.203.
        if (newAngle2 < 0) {
            newAngle2 += (float)(Math.PI * 2);
        }
        this.setRotationAngle2(newAngle2);
        
        // Update third ring rotation - slowest, same direction as first
        float newAngle3 = getRotationAngle3() + ROTATION_SPEED_3;
        if (newAngle3 > Math.PI * 2) {
            newAngle3 -= (float)(Math.PI * 2);
        }
        this.setRotationAngle3(newAngle3);
        
        // Update alpha based on animation phase
        float targetAlpha;
        float targetBeamLength;
        
        // The bounds are inclusive, so tick 1 gives alpha 0.09, tick 10 is the last fade-in tick
        // at the full 0.9, and tick 11 is the first expand tick.
        if (ticksExisted <= FADE_IN_DURATION) {
            // Fade in phase
            float progress = ticksExisted / (float) FADE_IN_DURATION;
            targetAlpha = progress * 0.9f;
            targetBeamLength = MIN_BEAM_LENGTH;
        } else if (ticksExisted <= FADE_IN_DURATION + EXPAND_DURATION) {
            // Expand phase
            float progress = (ticksExisted - FADE_IN_DURATION) / (float) EXPAND_DURATION;
            targetAlpha = 0.9f;
            targetBeamLength = MIN_BEAM_LENGTH + (MAX_BEAM_LENGTH - MIN_BEAM_LENGTH) * progress;
        } else if (ticksExisted <= FADE_IN_DURATION + EXPAND_DURATION + HOLD_DURATION) {
            // Hold phase
            targetAlpha = 0.9f;
            targetBeamLength = MAX_BEAM_LENGTH;
        } else if (ticksExisted <= FADE_IN_DURATION + EXPAND_DURATION + HOLD_DURATION + CONTRACT_DURATION) {
            // Contract phase
            float progress = (ticksExisted - (FADE_IN_DURATION + EXPAND_DURATION + HOLD_DURATION)) / (float) CONTRACT_DURATION;
            targetAlpha = 0.9f;
            targetBeamLength = MAX_BEAM_LENGTH - (MAX_BEAM_LENGTH - MIN_BEAM_LENGTH) * progress;
        } else {
            // Fade out phase
            float progress = (ticksExisted - (FADE_IN_DURATION + EXPAND_DURATION + HOLD_DURATION + CONTRACT_DURATION)) / (float) FADE_OUT_DURATION;
            targetAlpha = 0.9f * (1.0f - progress);
            targetBeamLength = MIN_BEAM_LENGTH;
        }
        
        // Any tick past 100 pushes fade-out progress above 1 and the computed alpha below zero,
        // and the clamp holds it at 0.
        this.setAlpha(Math.max(0, targetAlpha));
        this.setBeamLength(targetBeamLength);
        
        // Discard when lifetime is exceeded
        if (ticksExisted >= lifetime) {
            if (!this.method_37908().field_9236) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Only these two values are restored. The angles restart from their synced default of 0,
        // and lifetime stays at the constructor's 100.
        if (nbt.method_10545("TicksExisted")) {
            this.ticksExisted = nbt.method_10550("TicksExisted");
        }
        if (nbt.method_10545("NumBeams")) {
            this.setNumBeams(nbt.method_10550("NumBeams"));
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("TicksExisted", this.ticksExisted);
        nbt.method_10569("NumBeams", this.getNumBeams());
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    /**
     * The argument is compared with 256 squared, so it is read as a squared distance: anything
     * closer than 256 blocks passes.
     */
    @Override
    public boolean method_5640(double distance) {
        // Render at very far distances (like 256 blocks)
        return distance < 256.0 * 256.0;
    }
}
