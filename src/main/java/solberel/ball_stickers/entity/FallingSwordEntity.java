/*
 * GeckoLib-animated entity that falls under its own simple physics until it meets a block, then
 * settles in one of two poses, and removes itself on the server when its lifetime (600 ticks
 * unless setLifetime changes it) runs out. Before landing, each tick adds gravity to its velocity
 * and probes the blocks between its current and next height, then either moves or lands. The pose
 * is decided on the server, which sets the stuck or laying-flat flag, the rotation and the depth
 * in tracked keys that the client picks up. The animation controller reads those flags to pick a
 * clip, and every field round-trips through NBT.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FallingSwordEntity extends class_1297 implements GeoEntity {
    
    /**
     * Synced state: the sword type index, the two pose flags, a custom rotation on three axes and
     * a stuck depth, all starting at zero or false in method_5693.
     */
    private static final class_2940<Integer> SWORD_TYPE = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_STUCK = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_LAYING_FLAT = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13323);
    private static final class_2940<Float> ROTATION_X = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Y = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Z = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> STUCK_DEPTH = class_2945.method_12791(FallingSwordEntity.class, class_2943.field_13320);
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public static final RawAnimation FALLING_ANIMATION = RawAnimation.begin().thenLoop("animation.falling_sword.fall");
    public static final RawAnimation STUCK_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.falling_sword.stuck");
    public static final RawAnimation LAYING_ANIMATION = RawAnimation.begin().thenPlayAndHold("animation.falling_sword.laying");
    
    /**
     * Indices stored in SWORD_TYPE, with SWORD_COUNT one past the last; setSwordType stores any
     * int as given, with no range check.
     */
    public static final int SWORD_WOODEN = 0;
    public static final int SWORD_IRON = 1;
    public static final int SWORD_COPPER = 2;
    public static final int SWORD_GOLDEN = 3;
    public static final int SWORD_DIAMOND = 4;
    public static final int SWORD_NETHERITE = 5;
    public static final int SWORD_COUNT = 6;
    
    private int lifetime = 600;
    /**
     * Not tracked: each side sets its own copy when its tick finds the landing block, and once it
     * is true all motion code is skipped for good.
     */
    private boolean hasLanded = false;
    
    public FallingSwordEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = false;
    }
    
    public FallingSwordEntity(class_1937 world, double x, double y, double z, int swordType) {
        this(ModEntities.FALLING_SWORD, world);
        this.method_5814(x, y, z);
        this.setSwordType(swordType);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(SWORD_TYPE, SWORD_WOODEN);
        builder.method_56912(IS_STUCK, false);
        builder.method_56912(IS_LAYING_FLAT, false);
        builder.method_56912(ROTATION_X, 0f);
        builder.method_56912(ROTATION_Y, 0f);
        builder.method_56912(ROTATION_Z, 0f);
        builder.method_56912(STUCK_DEPTH, 0f);
    }
    
    public void setSwordType(int type) {
        this.field_6011.method_12778(SWORD_TYPE, type);
    }
    
    public int getSwordType() {
        return this.field_6011.method_12789(SWORD_TYPE);
    }
    
    public void setStuck(boolean stuck) {
        this.field_6011.method_12778(IS_STUCK, stuck);
    }
    
    public boolean isStuck() {
        return this.field_6011.method_12789(IS_STUCK);
    }
    
    public void setLayingFlat(boolean laying) {
        this.field_6011.method_12778(IS_LAYING_FLAT, laying);
    }
    
    public boolean isLayingFlat() {
        return this.field_6011.method_12789(IS_LAYING_FLAT);
    }
    
    public void setCustomRotation(float x, float y, float z) {
        this.field_6011.method_12778(ROTATION_X, x);
        this.field_6011.method_12778(ROTATION_Y, y);
        this.field_6011.method_12778(ROTATION_Z, z);
    }
    
    public float getRotationX() {
        return this.field_6011.method_12789(ROTATION_X);
    }
    
    public float getRotationY() {
        return this.field_6011.method_12789(ROTATION_Y);
    }
    
    public float getRotationZ() {
        return this.field_6011.method_12789(ROTATION_Z);
    }
    
    public void setStuckDepth(float depth) {
        this.field_6011.method_12778(STUCK_DEPTH, depth);
    }
    
    public float getStuckDepth() {
        return this.field_6011.method_12789(STUCK_DEPTH);
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        if (!hasLanded) {
            // Gravity of 0.05 per tick. Vertical speed is never damped, so from rest it reaches
            // 0.2 after 4 ticks and 0.4 after 8.
            this.method_18799(this.method_18798().method_1031(0, -0.05, 0));
            
            // Next position from the updated velocity; it is applied only if no landing block lies
            // in the way.
            double newX = this.method_23317() + this.method_18798().field_1352;
            double newY = this.method_23318() + this.method_18798().field_1351;
            double newZ = this.method_23321() + this.method_18798().field_1350;
            
            // The probe goes down from half a block under the sword to half a block under the next
            // position, so landing is found on the first block in the way before the sword enters it,
            // however fast it falls. For example, y = 65.5 and newY = 64.3 check block y 65, then 64
            // and 63.
            class_2338 belowPos = new class_2338(class_3532.method_15357(newX), class_3532.method_15357(this.method_23318() - 0.5), class_3532.method_15357(newZ));
            class_2680 belowState = this.method_37908().method_8320(belowPos);
            // Steps down while the block is air or fails method_26212, stopping at the lowest
            // height in range. The column is taken at the new x and z for every height.
            while (belowPos.method_10264() > class_3532.method_15357(newY - 0.5) && (belowState.method_26215() || !belowState.method_26212(this.method_37908(), belowPos))) {
                belowPos = belowPos.method_10087(1);
                belowState = this.method_37908().method_8320(belowPos);
            }
            
            // The loop can also end by running out of range, so the block is tested again; only a
            // non-air block that passes method_26212 counts as a landing.
            if (!belowState.method_26215() && belowState.method_26212(this.method_37908(), belowPos)) {
                hasLanded = true;
                
                double impactSpeed = Math.abs(this.method_18798().field_1351);
                // Sticking needs a vertical speed above 0.3 and then wins on 85 percent of draws,
                // so a slow landing, such as 0.2 after 4 ticks from rest, always lays flat. The
                // client draws too but ignores the result.
                boolean shouldStick = impactSpeed > 0.3 && this.field_5974.method_43057() < 0.85;
                
                if (this.method_37908().field_9236) {
                    // The client stops here and takes the pose the server rolled through tracking
                } else if (shouldStick) {
                    this.setStuck(true);
                    // Depth falls between 0.08 and just under 0.15.
                    this.setStuckDepth(0.08f + this.field_5974.method_43057() * 0.07f);
                    // Placed 1.2 above the landing block's y, against 1.02 for the flat pose.
                    this.method_5814(newX, belowPos.method_10264() + 1.2, newZ);
                    // Volume 0.6 to 0.8 and pitch 0.9 to 1.1; the flat landing uses volume 0.5 to
                    // 0.7 and pitch 1.0 to 1.3.
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15104, class_3419.field_15248, 
                        0.6f + this.field_5974.method_43057() * 0.2f, 0.9f + this.field_5974.method_43057() * 0.2f);
                } else {
                    this.setLayingFlat(true);
                    this.method_5814(newX, belowPos.method_10264() + 1.02, newZ);
                    // Rotate 90° around the X axis to lay flat
                    this.setCustomRotation(90f, this.getRotationY(), this.getRotationZ());
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_24061, class_3419.field_15248,
                        0.5f + this.field_5974.method_43057() * 0.2f, 1.0f + this.field_5974.method_43057() * 0.3f);
                }
                
                // Velocity is zeroed on both sides, so the damping below keeps it at zero.
                this.method_18800(0, 0, 0);
            } else {
                // No landing block was found in range, so the move is applied in full.
                this.method_5814(newX, newY, newZ);
            }
            
            // Horizontal drift loses 1 percent per tick, so a sideways speed of 0.1 drops to about
            // 0.082 after 20 ticks; vertical speed is kept in full.
            this.method_18799(this.method_18798().method_18805(0.99, 1.0, 0.99));
        }
        
        // Counts down on both sides, landed or not. Only the server removes the entity, on the
        // tick the count reaches zero, so the default of 600 gives 600 ticks.
        lifetime--;
        if (lifetime <= 0 && !this.method_37908().field_9236) {
            this.method_31472();
        }
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        // Each key is read only if present, and the current value is kept otherwise. The presence
        // of RotationX also gates RotationY and RotationZ, which method_5652 always writes
        // alongside it.
        if (nbt.method_10545("SwordType")) {
            this.setSwordType(nbt.method_10550("SwordType"));
        }
        if (nbt.method_10545("Lifetime")) {
            this.lifetime = nbt.method_10550("Lifetime");
        }
        if (nbt.method_10545("IsStuck")) {
            this.setStuck(nbt.method_10577("IsStuck"));
        }
        if (nbt.method_10545("IsLayingFlat")) {
            this.setLayingFlat(nbt.method_10577("IsLayingFlat"));
        }
        if (nbt.method_10545("RotationX")) {
            this.setCustomRotation(nbt.method_10583("RotationX"), nbt.method_10583("RotationY"), nbt.method_10583("RotationZ"));
        }
        if (nbt.method_10545("StuckDepth")) {
            this.setStuckDepth(nbt.method_10583("StuckDepth"));
        }
        // HasLanded is read without a presence check. Once it is restored as true, the tick skips
        // all motion and the sword stays where it was saved.
        this.hasLanded = nbt.method_10577("HasLanded");
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("SwordType", this.getSwordType());
        nbt.method_10569("Lifetime", this.lifetime);
        nbt.method_10556("IsStuck", this.isStuck());
        nbt.method_10556("IsLayingFlat", this.isLayingFlat());
        nbt.method_10548("RotationX", this.getRotationX());
        nbt.method_10548("RotationY", this.getRotationY());
        nbt.method_10548("RotationZ", this.getRotationZ());
        nbt.method_10548("StuckDepth", this.getStuckDepth());
        nbt.method_10556("HasLanded", this.hasLanded);
    }
    
    @Override
    public boolean method_31746() {
        return false;
    }
    
    @Override
    public boolean method_5863() {
        return false;
    }
    
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks, so poses switch at once. Stuck is checked before laying flat, and
        // both of those clips play once and hold their last frame.
        controllers.add(new AnimationController<>(this, "sword_controller", 0, state -> {
            if (this.isStuck()) {
                return state.setAndContinue(STUCK_ANIMATION);
            } else if (this.isLayingFlat()) {
                return state.setAndContinue(LAYING_ANIMATION);
            } else {
                return state.setAndContinue(FALLING_ANIMATION);
            }
        }));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
