package solberel.ball_stickers.mixin.client;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.effect.SpawnAnimationTracker;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4538;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin для переопределения отрисовки теней для скрытых покемонов.
 * Отменяет отрисовку тени для PokemonEntity во время спавн-анимации.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    /**
     * Перехватываем метод отрисовки тени для скрытых покемонов.
     * Просто отменяем отрисовку тени если покемон в списке скрытых.
     */
    @Inject(
        method = "method_23166",
        at = @At("HEAD"),
        cancellable = true,
        require = 0  // Не критично, если метод не найден
    )
    private static void ball_stickers$skipShadowForHiddenPokemon(
            class_4587 matrices, 
            class_4597 vertexConsumers,
            class_1297 entity,
            float opacity,
            float tickDelta,
            class_4538 world,
            float radius,
            CallbackInfo ci
    ) {
        // Only Cobblemon Pokémon are checked; every other entity keeps its shadow. The model is
        // shrunk rather than skipped while hidden, so the shadow has to be cancelled here
        // separately.
        if (entity instanceof PokemonEntity pokemonEntity) {
            UUID pokemonUuid = pokemonEntity.method_5667();
            // The same hidden set drives the near-zero scale in the Pokémon renderer, so the body
            // and its shadow disappear together.
            if (SpawnAnimationTracker.isHiddenOnClient(pokemonUuid)) {
                // Отменяем отрисовку тени для скрытого покемона
                ci.cancel();
            }
        }
    }
}
