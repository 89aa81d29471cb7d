/*
 * Light cone that fades in, holds and fades out on a fixed tick schedule, with its opacity, cone
 * height and bottom radius kept in tracked data. Each tick, both sides compute opacity from their
 * own counter: it rises to 0.6 over ten ticks, holds for sixty and falls to zero over twenty. Only
 * the server removes the entity, once the counter reaches the 90-tick lifetime. The GeckoLib
 * controller always loops the idle animation. Tick count, cone height and bottom radius are saved
 * to NBT; the lifetime is not.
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

public class SpotlightEntity extends class_1297 implements GeoEntity {

    private static final class_2940<Float> ALPHA = class_2945.method_12791(SpotlightEntity.class, class_2943.field_13320);
    private static final class_2940<Float> CONE_HEIGHT = class_2945.method_12791(SpotlightEntity.class, class_2943.field_13320);
    private static final class_2940<Float> BOTTOM_RADIUS = class_2945.method_12791(SpotlightEntity.class, class_2943.field_13320);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.spotlight.idle");

    public static final int FADE_IN_DURATION = 10;
    public static final int HOLD_DURATION = 60;
    public static final int FADE_OUT_DURATION = 20;

    private int ticksExisted = 0;
    /**
     * Always the 90-tick sum of the three phases; no setter or NBT key changes it.
     */
    private int lifetime;

    public SpotlightEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        this.lifetime = FADE_IN_DURATION + HOLD_DURATION + FADE_OUT_DURATION;
    }

    public SpotlightEntity(class_1937 world, double x, double y, double z, float coneHeight) {
        this(ModEntities.SPOTLIGHT, world);
        this.method_5814(x, y, z);
        this.setConeHeight(coneHeight);
        // Starts fully transparent, overriding the 0.6 default, so the first tick's value of 0.06
        // is the first visible step.
        this.setAlpha(0f);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ALPHA, 0.6f);
        builder.method_56912(CONE_HEIGHT, 16.0f);
        builder.method_56912(BOTTOM_RADIUS, 1.5f);
    }

    public void setAlpha(float alpha) {
        this.field_6011.method_12778(ALPHA, alpha);
    }

    public float getAlpha() {
        return this.field_6011.method_12789(ALPHA);
    }

    public void setConeHeight(float height) {
        this.field_6011.method_12778(CONE_HEIGHT, height);
    }

    public float getConeHeight() {
        return this.field_6011.method_12789(CONE_HEIGHT);
    }

    public void setBottomRadius(float radius) {
        this.field_6011.method_12778(BOTTOM_RADIUS, radius);
    }

    public float getBottomRadius() {
        return this.field_6011.method_12789(BOTTOM_RADIUS);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.ticksExisted++;

        float alpha;
        if (ticksExisted <= FADE_IN_DURATION) {
            // Tick 5 gives 0.3 and tick 10 gives the full 0.6.
            alpha = 0.6f * (ticksExisted / (float) FADE_IN_DURATION);
        } else if (ticksExisted <= FADE_IN_DURATION + HOLD_DURATION) {
            alpha = 0.6f;
        } else {
            // Counts the ticks after 70: tick 80 gives progress 10 and alpha 0.3, and tick 90
            // gives 0.
            int fadeProgress = ticksExisted - FADE_IN_DURATION - HOLD_DURATION;
            alpha = 0.6f * (1.0f - fadeProgress / (float) FADE_OUT_DURATION);
        }

        // The floor at 0 matters once the counter runs past 90, where the fade-out formula turns
        // negative.
        this.setAlpha(Math.max(0f, alpha));

        // The client computes alpha too, but it never removes the entity itself.
        if (ticksExisted >= lifetime && !this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5749(class_2487 nbt){
        // Restoring the count lets the fade resume where it was. Alpha is not stored, because the
        // next tick recomputes it from the count.
        if (nbt.method_10545("TicksExisted")) ticksExisted = nbt.method_10550("TicksExisted");
        if (nbt.method_10545("ConeHeight")) setConeHeight(nbt.method_10583("ConeHeight"));
        if (nbt.method_10545("BottomRadius")) setBottomRadius(nbt.method_10583("BottomRadius"));
    }

    @Override
    protected void method_5652(class_2487 nbt){
        nbt.method_10569("TicksExisted", ticksExisted);
        nbt.method_10548("ConeHeight", getConeHeight());
        nbt.method_10548("BottomRadius", getBottomRadius());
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
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "spotlight_controller", 0, state -> {
            return state.setAndContinue(IDLE_ANIMATION);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
