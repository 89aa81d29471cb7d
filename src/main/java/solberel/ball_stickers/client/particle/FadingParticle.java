/*
 * A particle that stays at its spawn point with zero velocity and a fixed size, and fades out over
 * the later part of its run. The Factory passes each new particle the sprite provider it holds.
 * The constructor sets every starting value. Each call to method_3070 copies the current
 * coordinates into the previous ones, advances the counter field_3866 and lowers field_3841 in a
 * straight line.
 */
package solberel.ball_stickers.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class FadingParticle extends class_4003 {

    protected FadingParticle(class_638 world, double x, double y, double z, class_4002 spriteProvider) {
        super(world, x, y, z, 0, 0, 0);
        this.method_3080(0.01f, 0.01f);
        this.method_18142(spriteProvider);
        this.field_17867 = 0.4f;
        this.field_3847 = 60;
        this.field_3862 = false;
        this.field_3852 = 0;
        this.field_3869 = 0;
        this.field_3850 = 0;
        this.field_3844 = 0;
        this.field_3841 = 1.0f;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The test uses the count from before the increment, so the call on which the old count
        // already equals field_3847 calls method_3085 and returns without updating field_3841.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        float lifeProgress = (float) this.field_3866 / (float) this.field_3847;
        if (lifeProgress > 0.4f) {
            // field_3841 stays at 1 until the count passes 40% of field_3847, then falls linearly
            // to 0. With 60, a count of 36 gives 0.6, so (0.6 − 0.4) / 0.6 = 1/3 and field_3841 ≈
            // 0.667; a count of 60 gives 0.
            this.field_3841 = 1.0f - ((lifeProgress - 0.4f) / 0.6f);
        }
    }

    /**
     * Ignores tickDelta and returns field_17867 as the constructor set it, so the size is not
     * interpolated.
     */
    public float method_18132(float tickDelta) {
        return field_17867;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double velocityX, double velocityY, double velocityZ) {
            return new FadingParticle(world, x, y, z, this.spriteProvider);
        }
    }
}
