/*
 * Defines a sticker whose particle effect is set per instance: the identifier, count, spread and
 * velocity are fixed at construction and exposed through getters. The tooltip adds the particle
 * identifier's path after the base tooltip. LetterStickerItem builds on this class with fixed
 * values.
 */
package solberel.ball_stickers.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class ParticleStickerItem extends StickerItem {
    private final class_2960 particleId;
    private final int particleCount;
    private final float spread;
    private final float velocity;

    public ParticleStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId,
                              class_2960 particleId, int particleCount, float spread, float velocity) {
        super(settings, stickerRarity, effectId);
        this.particleId = particleId;
        this.particleCount = particleCount;
        this.spread = spread;
        this.velocity = velocity;
    }

    public class_2960 getParticleId() {
        return particleId;
    }

    public int getParticleCount() {
        return particleCount;
    }

    public float getSpread() {
        return spread;
    }

    public float getVelocity() {
        return velocity;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Only the identifier's path is shown, without its namespace. For example, an identifier
        // with path end_rod displays as end_rod.
        super.method_7851(stack, context, tooltip, type);
        tooltip.add(class_2561.method_43471("item.ball_stickers.particle_sticker.type").method_27693(": ")
            .method_10852(class_2561.method_43470(particleId.method_12832()).method_27692(class_124.field_1075)));
    }
}
