/*
 * Recolours the recall beam for Pokémon that RecallBeamTracker has colours for, using paired HEAD
 * and RETURN injections into PokemonRenderer.render. HEAD saves the accessor's current beam colour
 * in a thread-local. It then picks a position t along the tracker's colours and sets the beam to
 * the RGB at t. RETURN writes the saved colour back and clears it, so the change lasts for a
 * single render call. Nothing is changed when the entity has no custom colours or
 * PokemonRendererAccessor is unavailable.
 */
package solberel.ball_stickers.mixin.client;

import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.client.util.PokemonRendererAccessor;
import solberel.ball_stickers.effect.RecallBeamTracker;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin для изменения цвета луча отзыва покемона на основе Ball Sticker.
 * Перехватывает метод render() PokemonRenderer.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = PokemonRenderer.class, remap = false)
public abstract class PokemonRecallBeamMixin {

    /**
     * Holds the colour saved at HEAD for this thread; null means RETURN has nothing to restore.
     */
    @Unique
    private static final ThreadLocal<Vector4f> ball_stickers$originalColor = new ThreadLocal<>();

    /**
     * Concurrent set of UUIDs already logged; an entry is dropped when its entity loses custom
     * colours, so the log fires again if colours come back.
     */
    @Unique
    private static final Set<UUID> ball_stickers$loggedEntities = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Unique
    private static boolean ball_stickers$mixinLogged = false;

    /**
     * gradientT grows by 0.05 per unit of field_6012 plus tickDelta; |sin| repeats every π, so one
     * back-and-forth sweep spans about 62.8 units.
     */
    @Unique
    private static final float GRADIENT_CYCLE_SPEED = 0.05f;

    /**
     * Перехватываем начало метода render и устанавливаем цвет луча.
     */
    @Inject(
        method = "render",
        at = @At("HEAD"),
        require = 0
    )
    private void ball_stickers$setBeamColor(
        PokemonEntity entity,
        float yaw,
        float tickDelta,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        CallbackInfo ci
    ) {
        if (entity == null) return;
        
        // Логируем активацию миксина один раз
        if (!ball_stickers$mixinLogged) {
            ball_stickers$mixinLogged = true;
            Ball_stickers.LOGGER.info("[RecallBeamMixin] Mixin is active and hooked into PokemonRenderer.render()");
        }
        
        UUID uuid = entity.method_5667();
        boolean hasColors = RecallBeamTracker.hasCustomColors(uuid);

        // Если нет кастомных цветов - сбрасываем сохранённый цвет и выходим
        if (!hasColors) {
            // Clearing the saved colour here keeps RETURN from restoring a colour left by an
            // earlier entity.
            ball_stickers$originalColor.remove();
            ball_stickers$loggedEntities.remove(uuid);
            return;
        }
        
        // Проверяем доступность accessor'а
        if (!PokemonRendererAccessor.isAvailable()) {
            // Returns before anything is saved, so RETURN also does nothing for this entity.
            return;
        }
        
        try {
            // Сохраняем оригинальный цвет
            Vector4f original = PokemonRendererAccessor.copyRecallBeamColour();
            // Saved before the beam is changed, so even if a later step throws, RETURN still
            // restores this value.
            ball_stickers$originalColor.set(original);
            
            // Проверяем есть ли градиент (более одного цвета)
            int[] colors = RecallBeamTracker.getColors(uuid);
            float t;
            // Two or more colours mean a gradient; a null array or a single colour uses the fixed
            // midpoint 0.5.
            if (colors != null && colors.length > 1) {
                // Градиент: циклически меняем t в диапазоне 0.0-1.0
                float gradientT = (entity.field_6012 + tickDelta) * GRADIENT_CYCLE_SPEED;
                // Используем синус для плавного цикла туда-обратно
                t = (float) Math.abs(Math.sin(gradientT));
            } else {
                // Статичный цвет - берём середину
                t = 0.5f;
            }
            
            // Получаем цвет для текущего t
            float[] rgb = RecallBeamTracker.getRGBAt(uuid, t);

            // Alpha is forced to 1.0 whatever the tracker returns.
            Vector4f newColor = new Vector4f(rgb[0], rgb[1], rgb[2], 1.0f);
            PokemonRendererAccessor.setRecallBeamColour(newColor);
            
            // Логируем впервые для этого entity
            if (ball_stickers$loggedEntities.add(uuid)) {
                Ball_stickers.LOGGER.info("[RecallBeamMixin] Set beam color for {} (gradient={})", uuid, colors != null && colors.length > 1);
            }
        } catch (Exception e) {
            // Failures are logged at debug level and rendering continues with whatever colour is
            // currently set.
            Ball_stickers.LOGGER.debug("[RecallBeamMixin] Error setting beam color: {}", e.getMessage());
        }
    }

    /**
     * Восстанавливаем оригинальный цвет после рендера.
     */
    @Inject(
        method = "render",
        at = @At("RETURN"),
        require = 0
    )
    private void ball_stickers$postRender(
        PokemonEntity entity,
        float yaw,
        float tickDelta,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        CallbackInfo ci
    ) {
        Vector4f original = ball_stickers$originalColor.get();
        if (original != null) {
            try {
                PokemonRendererAccessor.setRecallBeamColour(original);
            } catch (Exception e) {
                Ball_stickers.LOGGER.debug("[RecallBeamMixin] Error restoring beam color: {}", e.getMessage());
            }
            // Removed so a later render on this thread doesn't restore a stale colour.
            ball_stickers$originalColor.remove();
        }
    }
}
