/*
 * GeckoLib-animated entity that carries a block state, a tracked scale and a tracked animation
 * state name, and removes itself on the server once world time passes a deadline fixed by
 * setLifetime. The block state lives in a plain field, set by the constructor or setBlockState and
 * saved as an NBT compound, while scale and animation name go through tracked keys. Each tick only
 * counts age and, on the server, checks the deadline on every fourth world tick. The animation
 * controller maps the state name to a clip.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FloatingBlockEntity extends class_1297 implements GeoEntity {
    
    private static final class_2940<String> ANIMATION_STATE = class_2945.method_12791(FloatingBlockEntity.class, class_2943.field_13326);
    private static final class_2940<Float> SCALE = class_2945.method_12791(FloatingBlockEntity.class, class_2943.field_13320);
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public static final RawAnimation FLOAT_UP = RawAnimation.begin().thenLoop("animation.floating_block.float_up");
    public static final RawAnimation HOVER = RawAnimation.begin().thenLoop("animation.floating_block.hover");
    public static final RawAnimation CRASH = RawAnimation.begin().thenPlay("animation.floating_block.crash");
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.floating_block.idle");
    
    private class_2680 blockState = class_2246.field_10340.method_9564();
    private int lifetime = 100;
    private int age = 0;
    /**
     * World time at which to despawn; -1 means none, and it stays -1 until setLifetime runs on the
     * server.
     */
    private long despawnTime = -1;
    
    public FloatingBlockEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }
    
    public FloatingBlockEntity(class_1937 world, double x, double y, double z, class_2680 state, float scale) {
        this(ModEntities.FLOATING_BLOCK, world);
        this.method_5814(x, y, z);
        // Stored directly rather than through a tracked key, so setting it does not travel through
        // the tracked values.
        this.blockState = state;
        this.setScale(scale);
        this.setAnimationState("idle");
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ANIMATION_STATE, "idle");
        builder.method_56912(SCALE, 0.3f);
    }
    
    public String getAnimationState() {
        return this.field_6011.method_12789(ANIMATION_STATE);
    }
    
    public void setAnimationState(String state) {
        this.field_6011.method_12778(ANIMATION_STATE, state);
    }
    
    public float getScale() {
        return this.field_6011.method_12789(SCALE);
    }
    
    public void setScale(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }
    
    public class_2680 getBlockState() {
        return this.blockState;
    }
    
    public void setBlockState(class_2680 state) {
        this.blockState = state;
    }
    
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
        // Only the server computes the deadline; on the client the lifetime is stored but
        // despawnTime is left unchanged. At world time 1001, setLifetime(20) gives a deadline of
        // 1021.
        if (!this.method_37908().field_9236) {
            this.despawnTime = this.method_37908().method_8510() + ticks;
        }
    }
    
    public int getAge() {
        return age;
    }
    
    @Override
    public void method_5773() {
        // Counts every tick on both sides, but it is only exposed by getAge and saved; despawning
        // does not use it.
        age++;
        
        // Use server-side world time for despawn check
        if (!this.method_37908().field_9236) {
            long worldTime = this.method_37908().method_8510();
            
            // Checked only when world time is a multiple of 4, so removal can come up to 3 ticks
            // late: a 1021 deadline is acted on at 1024. A deadline of 0 or less, as with
            // setLifetime(0) at world time 0, never triggers.
            if ((worldTime & 3L) == 0 && this.despawnTime > 0 && worldTime >= this.despawnTime) {
                this.method_31472();
            }
        }
    }
    
    @Override
    public boolean method_31746() {
        return false;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            String animState = this.getAnimationState();
            // Unknown names fall to the looping idle clip. Crash plays once and the others loop,
            // with a 5-tick transition.
            return switch (animState) {
                case "float_up" -> state.setAndContinue(FLOAT_UP);
                case "hover" -> state.setAndContinue(HOVER);
                case "crash" -> state.setAndContinue(CRASH);
                default -> state.setAndContinue(IDLE);
            };
        }));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        this.setAnimationState(nbt.method_10558("AnimationState"));
        this.setScale(nbt.method_10583("Scale"));
        // Restoring Lifetime does not rebuild despawnTime, and despawnTime is not saved, so a
        // reloaded entity has no timed despawn until setLifetime runs again on the server.
        this.lifetime = nbt.method_10550("Lifetime");
        this.age = nbt.method_10550("Age");
        if (nbt.method_10545("BlockState")) {
            // Rebuilt against the block registry lookup; without the key the current state is
            // kept.
            this.blockState = class_2512.method_10681(class_7923.field_41175.method_46771(), nbt.method_10562("BlockState"));
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("AnimationState", this.getAnimationState());
        nbt.method_10548("Scale", this.getScale());
        nbt.method_10569("Lifetime", this.lifetime);
        nbt.method_10569("Age", this.age);
        nbt.method_10566("BlockState", class_2512.method_10686(this.blockState));
    }
}
