/*
 * Draws a translucent, tinted copy of another Pokemon wherever a DoublePokemonEntity stands. It
 * does this by running the target's own renderer with the clone's matrices. The clone only carries
 * the target's UUID, so each frame resolves that UUID to a live PokemonEntity. It first checks a
 * static cache and, on a miss, searches the nearby area. The vertex consumers handed to the target
 * renderer are wrapped in two nested classes. Together they scale alpha, shift the colour toward
 * blue and force a fixed light value on every vertex, whatever model is drawn.
 */
package solberel.ball_stickers.client.entity;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.entity.DoublePokemonEntity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer for DoublePokemonEntity.
 * Renders the target PokemonEntity with its own renderer at the clone's position.
 * Transparency comes from the entity's alpha.
 */
@Environment(EnvType.CLIENT)
public class DoublePokemonRenderer extends class_897<DoublePokemonEntity> {

    /**
     * Static, so every renderer instance shares it. Each entry holds its UUID key only weakly, so
     * an entry can vanish once nothing else refers to that key object. The next frame then falls
     * back to the area search.
     */
    private static final WeakHashMap<UUID, PokemonEntity> targetCache = new WeakHashMap<>();

    public DoublePokemonRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * Returns false for every clone, so the base renderer never draws a name label above it.
     */
    @Override
    protected boolean method_3921(DoublePokemonEntity entity) {
        return false;
    }

    @Override
    public void method_3936(DoublePokemonEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        Optional<UUID> targetUUID = entity.getTargetUUID();
        if (targetUUID.isEmpty()) return;

        UUID targetId = targetUUID.get();
        PokemonEntity targetPokemon = targetCache.get(targetId);

        // A search runs on a cache miss or when the cached entity is flagged as removed. It scans
        // the clone's bounding box grown by 50 blocks on each side and caches the first entity
        // whose UUID matches. A target more than 50 blocks from the clone is never found.
        if (targetPokemon == null || targetPokemon.method_31481()) {
            class_238 searchBox = entity.method_5829().method_1014(50.0);
            List<PokemonEntity> nearby = entity.method_37908().method_8390(
                    PokemonEntity.class, searchBox, p -> p.method_5667().equals(targetId));

            if (!nearby.isEmpty()) {
                targetPokemon = nearby.get(0);
                targetCache.put(targetId, targetPokemon);
            }
        }

        // Neither the cache nor the search produced an entity, so nothing is drawn this frame.
        if (targetPokemon == null) return;

        // Keeps the clone visible but never fully opaque: an entity alpha of 0.1 becomes 0.4, and
        // 1.0 becomes 0.95.
        float alpha = class_3532.method_15363(entity.getAlpha(), 0.4f, 0.95f);

        // The pop comes after the try/catch, so the stack stays balanced even when the target
        // renderer throws.
        matrices.method_22903();
        try {
            // Get the Pokemon's renderer
            class_897<? super PokemonEntity> renderer =
                    class_310.method_1551().method_1561().method_3953(targetPokemon);

            // The dispatcher looks up the renderer for the target's own type, so the clone copies
            // the target's exact model and animation state.
            if (renderer != null) {
                // The dispatcher has already moved the matrices to the clone's position, and the
                // target's renderer draws at the origin it is given, so the target shows at the clone.

                // Wrap vertex consumers with transparency
                class_4597 transparentProvider = new TransparentVertexConsumerProvider(vertexConsumers, alpha);

                // Render the Pokemon at the target's actual rotation
                renderer.method_3936(targetPokemon, targetPokemon.method_36454(), tickDelta,
                        matrices, transparentProvider, light);
            }
        } catch (Exception ignored) {}

        // Any exception from the target renderer is swallowed, so that frame may show a partial
        // copy or none at all instead of crashing the render pass.
        matrices.method_22909();
    }

    /**
     * Vertex consumer provider that wraps buffers to modify alpha.
     */
    @Environment(EnvType.CLIENT)
    private static class TransparentVertexConsumerProvider implements class_4597 {
        /**
         * Each buffer the target renderer asks for, on any layer, is wrapped, so no part of the
         * copied model skips the tint.
         */
        private final class_4597 delegate;
        private final float alpha;

        public TransparentVertexConsumerProvider(class_4597 delegate, float alpha) {
            this.delegate = delegate;
            this.alpha = alpha;
        }

        /**
         * Builds a new wrapper on each call. The wrapper holds no state beyond the delegate and
         * the alpha factor.
         */
        @Override
        public class_4588 getBuffer(class_1921 layer) {
            class_4588 original = delegate.getBuffer(layer);
            return new TransparentVertexConsumer(original, alpha);
        }
    }

    /**
     * Vertex consumer that modifies alpha and adjusts colors for ghost effect.
     */
    @Environment(EnvType.CLIENT)
    private static class TransparentVertexConsumer implements class_4588 {
        /**
         * Each override forwards to the delegate but returns this, not the delegate's result.
         * Chained vertex calls therefore keep going through the wrapper, and later colour or light
         * calls in the same chain are still altered.
         */
        private final class_4588 delegate;
        private final float alphaMod;

        public TransparentVertexConsumer(class_4588 delegate, float alphaMod) {
            this.delegate = delegate;
            this.alphaMod = alphaMod;
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            this.delegate.method_22912(x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) {
            // Apply ghost color tint - bluish/purple transparent
            int newA = (int) (a * alphaMod);
            int newR = (int) (r * 0.85f);
            int newG = (int) (g * 0.95f);
            int newB = Math.min(255, (int) (b * 1.1f));
            this.delegate.method_1336(newR, newG, newB, Math.max(newA, 100));
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.delegate.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            // Overlay coords - just pass through
            this.delegate.method_60796(u, v);
            return this;
        }

        /**
         * The incoming coordinates are dropped, and the fixed value 15728880 is always sent
         * through method_60803. The copy's lighting therefore ignores the light level at the
         * clone.
         */
        @Override
        public class_4588 method_22921(int u, int v) {
            // Light coords - use bright light for ghost
            this.delegate.method_60803(15728880);
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            this.delegate.method_22914(x, y, z);
            return this;
        }
    }

    /**
     * Only satisfies the base class; the drawing above uses the target renderer's textures and
     * never this path.
     */
    @Override
    public class_2960 method_3931(DoublePokemonEntity entity) {
        return class_2960.method_60655("ball_stickers", "textures/entity/double_pokemon.png");
    }
}
