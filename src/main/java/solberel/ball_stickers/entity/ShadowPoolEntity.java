/*
 * Shadow disc driven by a server-side tick counter through its phases. It expands over ticks 1 to
 * 10, holds full size through tick 80, shrinks until the lifetime ends and is then removed; the
 * default lifetime is 90. The server writes expansion progress and a shrinking flag into tracked
 * data, and getCurrentRadius turns progress into an eased radius. The GeckoLib controller chooses
 * the shrink, expand or idle animation from that flag and the local tick count.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShadowPoolEntity extends class_1297 implements GeoEntity {

    private static final class_2940<Float> EXPANSION_PROGRESS = class_2945.method_12791(ShadowPoolEntity.class, class_2943.field_13320);
    private static final class_2940<Float> MAX_RADIUS = class_2945.method_12791(ShadowPoolEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_SHRINKING = class_2945.method_12791(ShadowPoolEntity.class, class_2943.field_13323);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static final RawAnimation EXPAND_ANIMATION = RawAnimation.begin().thenPlay("animation.shadow_pool.expand");
    public static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.shadow_pool.idle");
    public static final RawAnimation SHRINK_ANIMATION = RawAnimation.begin().thenPlay("animation.shadow_pool.shrink");

    public static final int EXPAND_DURATION = 10;
    public static final int RISE_DURATION = 40;
    public static final int HOLD_DURATION = 30;
    public static final int SHRINK_DURATION = 10;

    private int ticksExisted = 0;
    /**
     * Defaults to the sum of the four phase lengths, 90. setLifetime or saved NBT can change it,
     * and the tick method removes the pool once the count reaches it.
     */
    private int lifetime;

    public ShadowPoolEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        this.lifetime = EXPAND_DURATION + RISE_DURATION + HOLD_DURATION + SHRINK_DURATION;
    }

    public ShadowPoolEntity(class_1937 world, double x, double y, double z, float maxRadius) {
        this(ModEntities.SHADOW_POOL, world);
        this.method_5814(x, y, z);
        this.setMaxRadius(maxRadius);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(EXPANSION_PROGRESS, 0f);
        builder.method_56912(MAX_RADIUS, 3f);
        builder.method_56912(IS_SHRINKING, false);
    }

    public void setExpansionProgress(float progress) {
        // Clamped to 0..1, so when the lifetime is longer than 90, the extra shrink ticks hold
        // progress at 0 instead of going negative.
        this.field_6011.method_12778(EXPANSION_PROGRESS, Math.max(0f, Math.min(1f, progress)));
    }

    public float getExpansionProgress() {
        return this.field_6011.method_12789(EXPANSION_PROGRESS);
    }

    public void setMaxRadius(float radius) {
        this.field_6011.method_12778(MAX_RADIUS, radius);
    }

    public float getMaxRadius() {
        return this.field_6011.method_12789(MAX_RADIUS);
    }

    public float getCurrentRadius() {
        float progress = getExpansionProgress();
        float maxRad = getMaxRadius();
        // Ease-out curve 1-(1-p)^2: progress 0.5 gives 0.75 of the max radius, so the disc grows
        // fast and then slows.
        float eased = 1.0f - (1.0f - progress) * (1.0f - progress);
        return maxRad * eased;
    }

    public boolean isShrinking() {
        return this.field_6011.method_12789(IS_SHRINKING);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.ticksExisted++;

        // Phases advance only on the server. The client's counter still rises each tick, but it
        // only feeds the animation choice.
        if (!this.method_37908().field_9236) {
            if (ticksExisted <= EXPAND_DURATION) {
                // Tick 1 gives 0.1 and tick 10 gives 1.0.
                float progress = ticksExisted / (float) EXPAND_DURATION;
                setExpansionProgress(progress);
            } else if (ticksExisted <= EXPAND_DURATION + RISE_DURATION + HOLD_DURATION) {
                // фазы появления и стояния
                setExpansionProgress(1.0f);
            } else if (ticksExisted <= lifetime) {
                // Фаза сжатия
                this.field_6011.method_12778(IS_SHRINKING, true);
                // Counts the ticks past the 80-tick mark: tick 81 gives shrinkTicks 1 and progress
                // 0.9, and tick 90 gives 0.0.
                int shrinkTicks = ticksExisted - (EXPAND_DURATION + RISE_DURATION + HOLD_DURATION);
                float shrinkProgress = 1.0f - (shrinkTicks / (float) SHRINK_DURATION);
                setExpansionProgress(shrinkProgress);
            }

            // Removal is checked after the phase update, so the final tick still writes its
            // progress before the pool is removed.
            if (ticksExisted >= lifetime) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_5749(class_2487 nbt){
        // The tick count, shrinking flag and lifetime are saved, so a reloaded pool resumes its
        // phase instead of restarting.
        if (nbt.method_10545("TicksExisted")) ticksExisted = nbt.method_10550("TicksExisted");
        if (nbt.method_10545("MaxRadius")) setMaxRadius(nbt.method_10583("MaxRadius"));
        // The flag is restored directly, without going through the tick logic, so a pool saved
        // mid-shrink loads already showing the shrink animation.
        if (nbt.method_10545("IsShrinking")) this.field_6011.method_12778(IS_SHRINKING, nbt.method_10577("IsShrinking"));
        if (nbt.method_10545("Lifetime")) lifetime = nbt.method_10550("Lifetime");
    }

    @Override
    protected void method_5652(class_2487 nbt){
        nbt.method_10569("TicksExisted", ticksExisted);
        nbt.method_10548("MaxRadius", getMaxRadius());
        nbt.method_10556("IsShrinking", this.isShrinking());
        nbt.method_10569("Lifetime", lifetime);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    public int getTicksExisted() {
        return ticksExisted;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // isShrinking is set on the server tick and reaches the client through tracked data. The
        // client picks the expand animation from its own tick count.
        controllers.add(new AnimationController<>(this, "pool_controller", 0, state -> {
            // Shrink is checked first, and the tick method never clears the flag once it is set.
            if (this.isShrinking()) {
                return state.setAndContinue(SHRINK_ANIMATION);
            }
            if (ticksExisted <= EXPAND_DURATION) {
                return state.setAndContinue(EXPAND_ANIMATION);
            }
            return state.setAndContinue(IDLE_ANIMATION);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
