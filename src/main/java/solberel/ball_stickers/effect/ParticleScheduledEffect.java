package solberel.ball_stickers.effect;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * A particle sticker's effect, queued by EffectScheduler at the sticker's grid position; it is
 * dropped from the queue when its Pokemon is removed.
 */
public record ParticleScheduledEffect(
        class_3218 world,
        class_243 pos,
        long triggerTime,
        class_2394 particle,
        int count,
        float spread,
        float velocity,
        EffectScheduler.ParticleBehavior behavior,
        String stickerPath,
        EffectScheduler.ParticlePreset preset,
        class_1799 framedItem,
        float playerYaw,
        float gridY,
        UUID pokemonUuid
) implements EffectScheduler.ScheduledEffect, EffectScheduler.PokemonBoundEffect {
    @Override
    public UUID getPokemonUuid() {
        return pokemonUuid;
    }

    @Override
    public void execute() {
        world.method_14199(particle, pos.field_1352, pos.field_1351, pos.field_1350, count, spread, spread, spread, velocity);
    }
}
