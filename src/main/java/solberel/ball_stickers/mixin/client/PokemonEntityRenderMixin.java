/*
 * Changes how each Pokémon is drawn through a pair of injections into PokemonRenderer.render. The
 * HEAD hook asks SpawnAnimationTracker about the entity's UUID. It then either collapses a hidden
 * Pokémon to 0.001 scale or applies the tracker's Y offset, scale and rotation, in both cases
 * after a matrix push. The RETURN hook undoes that push. The thread-local pushedMatrix flag is the
 * only state the two hooks share, and it keeps each push matched by exactly one pop. An entity
 * with nothing in the tracker is drawn with the stack untouched.
 */
package solberel.ball_stickers.mixin.client;

import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.effect.SpawnAnimationTracker;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Mixin для применения скрытия и трансформаций к покемонам при отрисовке
@Environment(EnvType.CLIENT)
@Mixin(value = PokemonRenderer.class, remap = false)
public abstract class PokemonEntityRenderMixin {

    /**
     * Set by the HEAD hook and read by the RETURN hook of the same render call on the same thread;
     * true only when HEAD pushed, so RETURN pops exactly once.
     */
    @Unique
    private static final ThreadLocal<Boolean> ball_stickers$pushedMatrix = ThreadLocal.withInitial(() -> false);

    /**
     * Lets the "Mixin is active" info line be written on the first rendered Pokémon only.
     */
    @Unique
    private static boolean ball_stickers$loggedOnce = false;

    // HEAD - применяем send-out трансформацию (push + translate + scale)
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void ball_stickers$onRenderHead(
            PokemonEntity entity,
            float yaw,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci) {
        // Cleared before anything else so a leftover true can't make RETURN pop without a push;
        // the null-entity exit below also leaves it false.
        ball_stickers$pushedMatrix.set(false);
        if (entity == null)
            return;

        UUID uuid = entity.method_5667();
        if (!ball_stickers$loggedOnce) {
            Ball_stickers.LOGGER.info("[PokemonRenderMixin] Mixin is active, rendering Pokemon: {}", uuid);
            ball_stickers$loggedOnce = true;
        }

        boolean isHidden = SpawnAnimationTracker.isHiddenOnClient(uuid);
        Ball_stickers.LOGGER.debug("[PokemonRenderMixin] Pokemon {} - isHidden={}", uuid, isHidden);

        // Hidden wins over every other transform: the early return skips offset, scale and
        // rotation, and RETURN still pops the push made here.
        if (isHidden) {
            Ball_stickers.LOGGER.debug("[PokemonRenderMixin] Hiding Pokemon {} with scale transform", uuid);
            // Масштабируем почти до нуля
            matrices.method_22903();
            ball_stickers$pushedMatrix.set(true);
            matrices.method_22905(0.001f, 0.001f, 0.001f);
            return;
        }

        // Применяем трансформацию масштабирования/поворота
        boolean hasUniformScale = SpawnAnimationTracker.hasCustomScale(uuid);
        boolean hasRot = SpawnAnimationTracker.hasCustomRotation(uuid);
        boolean hasNonUniformScale = SpawnAnimationTracker.hasNonUniformScale(uuid);
        boolean hasY = SpawnAnimationTracker.hasYOffset(uuid);
        // Any one of the four tracker flags leads to a single push that covers all the transforms
        // below.
        boolean hasAnyTransform = hasUniformScale || hasRot || hasNonUniformScale || hasY;

        if (hasAnyTransform) {
            matrices.method_22903();
            ball_stickers$pushedMatrix.set(true);

            // Получаем высоту сущности для центрирования оси вращения
            float entityHeight = entity.method_17682();

            // The offset is applied before any scale, so it is measured in unscaled units and not
            // shrunk by the scale that follows.
            if (hasY) {
                float yOff = SpawnAnimationTracker.getYOffsetOnClient(uuid);
                matrices.method_46416(0f, yOff, 0f);
            }

            // Применяем неравномерный масштаб если есть или простое равномерное
            if (hasNonUniformScale) {
                float[] nonUniformScale = SpawnAnimationTracker.getNonUniformScaleOnClient(uuid);
                if (nonUniformScale != null) {
                    // Масштабируем относительно центра (середина высоты)
                    matrices.method_22904(0, entityHeight / 2.0, 0);
                    matrices.method_22905(nonUniformScale[0], nonUniformScale[1], nonUniformScale[2]);
                    matrices.method_22904(0, -entityHeight / 2.0, 0);
                }
            } else if (hasUniformScale) {
                // The uniform scale has no centering, so the model shrinks toward its origin
                // rather than toward mid-height.
                float finalScale = SpawnAnimationTracker.getScaleOnClient(uuid);
                matrices.method_22905(finalScale, finalScale, finalScale);
            }

            // Затем вращение относительно центра
            if (hasRot) {
                // The array is read as [pitch, roll, yaw], in that index order.
                float[] rot = SpawnAnimationTracker.getRotationOnClient(uuid);
                if (rot != null) {
                    float rotPitch = rot[0];
                    float rotRoll = rot[1];
                    float rotYaw = rot[2];

                    Ball_stickers.LOGGER.debug(
                            "[RenderMixin] Applying rotation: pitch={}, roll={}, extraYaw={}",
                            rotPitch, rotRoll, rotYaw);

                    // Rotations pivot on the same mid-height point and are multiplied in the order
                    // rotYaw, rotPitch, rotRoll; each zero angle is skipped.
                    matrices.method_22904(0, entityHeight / 2.0, 0);
                    if (rotYaw != 0.0f) {
                        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotYaw));
                    }
                    if (rotPitch != 0.0f) {
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(rotPitch));
                    }
                    if (rotRoll != 0.0f) {
                        matrices.method_22907(class_7833.field_40718.rotationDegrees(rotRoll));
                    }
                    matrices.method_22904(0, -entityHeight / 2.0, 0);
                }
            }
        }
    }

    // RETURN - восстанавливаем матрицу если push был
    @Inject(method = "render", at = @At("RETURN"), require = 0)
    private void ball_stickers$onRenderReturn(
            PokemonEntity entity,
            float yaw,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci) {
        // Pops only what this thread's HEAD pushed, then clears the flag for the next render.
        if (ball_stickers$pushedMatrix.get()) {
            matrices.method_22909();
            ball_stickers$pushedMatrix.set(false);
        }
    }
}
