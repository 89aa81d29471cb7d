/*
 * Registers the mod's entity types in class_7923.field_41177 as static fields. Each is built by
 * the same chain: a constructor reference and class_1311.field_17715 go to method_5903, then two
 * floats go to method_17687, then method_27299(64), method_27300(1) and an id under the
 * "ball_stickers" namespace. Registration happens during class initialization, so the first access
 * to any field or to initialize() registers all of them at once. Entity classes such as
 * MagicCircleEntity read their types back from these fields in their convenience constructors.
 */
package solberel.ball_stickers.entity;

import solberel.ball_stickers.Ball_stickers;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registry for all mod entities.
 */
public class ModEntities {

    /**
     * Each constructor reference must fit the factory method_5903 expects. MagicCircleEntity and
     * PokemonEggEntity show the shape: a constructor taking the class_1299 type and the class_1937
     * world. The string given to method_5905 repeats the namespace and path passed to
     * method_60655, so renaming an entry means changing both strings together.
     */
    public static final class_1299<EarthquakeBlockEntity> EARTHQUAKE_BLOCK = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "earthquake_block"),
        class_1299.class_1300.<EarthquakeBlockEntity>method_5903(EarthquakeBlockEntity::new, class_1311.field_17715)
            .method_17687(0.5f, 0.5f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:earthquake_block")
    );

    /**
     * Only the class, the path and the two method_17687 floats vary between entries; to add an
     * entity type, copy an entry and change those.
     */
    public static final class_1299<FallingSwordEntity> FALLING_SWORD = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "falling_sword"),
        class_1299.class_1300.<FallingSwordEntity>method_5903(FallingSwordEntity::new, class_1311.field_17715)
            .method_17687(0.3f, 1.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:falling_sword")
    );

    public static final class_1299<ShadowPoolEntity> SHADOW_POOL = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "shadow_pool"),
        class_1299.class_1300.<ShadowPoolEntity>method_5903(ShadowPoolEntity::new, class_1311.field_17715)
            .method_17687(6.0f, 0.1f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:shadow_pool")
    );

    /**
     * INFERNO_BLOCK and FAKE_BLOCK pass the same floats, 1.0 and 2.0, yet still need distinct
     * paths, since each path names a separate id.
     */
    public static final class_1299<InfernoBlockEntity> INFERNO_BLOCK = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "inferno_block"),
        class_1299.class_1300.<InfernoBlockEntity>method_5903(InfernoBlockEntity::new, class_1311.field_17715)
            .method_17687(1.0f, 2.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:inferno_block")
    );

    public static final class_1299<FakeBlockEntity> FAKE_BLOCK = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "fake_block"),
        class_1299.class_1300.<FakeBlockEntity>method_5903(FakeBlockEntity::new, class_1311.field_17715)
            .method_17687(1.0f, 2.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:fake_block")
    );

    public static final class_1299<DoublePokemonEntity> DOUBLE_POKEMON = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "double_pokemon"),
        class_1299.class_1300.<DoublePokemonEntity>method_5903(DoublePokemonEntity::new, class_1311.field_17715)
            .method_17687(1.0f, 1.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:double_pokemon")
    );

    public static final class_1299<SpotlightEntity> SPOTLIGHT = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "spotlight"),
        class_1299.class_1300.<SpotlightEntity>method_5903(SpotlightEntity::new, class_1311.field_17715)
            .method_17687(4.0f, 12.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:spotlight")
    );

    public static final class_1299<GolemBuildEntity> GOLEM_BUILD = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "golem_build"),
        class_1299.class_1300.<GolemBuildEntity>method_5903(GolemBuildEntity::new, class_1311.field_17715)
            .method_17687(3.0f, 3.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:golem_build")
    );

    public static final class_1299<FakeCreeperEntity> FAKE_CREEPER = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "fake_creeper"),
        class_1299.class_1300.<FakeCreeperEntity>method_5903(FakeCreeperEntity::new, class_1311.field_17715)
            .method_17687(0.6f, 1.7f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:fake_creeper")
    );

    public static final class_1299<FloatingBlockEntity> FLOATING_BLOCK = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "floating_block"),
        class_1299.class_1300.<FloatingBlockEntity>method_5903(FloatingBlockEntity::new, class_1311.field_17715)
            .method_17687(0.5f, 0.5f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:floating_block")
    );

    public static final class_1299<DragonlightEntity> DRAGONLIGHT = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "dragonlight"),
        class_1299.class_1300.<DragonlightEntity>method_5903(DragonlightEntity::new, class_1311.field_17715)
            .method_17687(16.0f, 4.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:dragonlight")
    );

    public static final class_1299<RecallBeamEntity> RECALL_BEAM = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "recall_beam"),
        class_1299.class_1300.<RecallBeamEntity>method_5903(RecallBeamEntity::new, class_1311.field_17715)
            .method_17687(1.0f, 4.0f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:recall_beam")
    );

    /**
     * MagicCircleEntity's (world, x, y, z) constructor resolves this field, so reaching that
     * constructor forces this class to initialize first if nothing else has.
     */
    public static final class_1299<MagicCircleEntity> MAGIC_CIRCLE = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "magic_circle"),
        class_1299.class_1300.<MagicCircleEntity>method_5903(MagicCircleEntity::new, class_1311.field_17715)
            .method_17687(6.0f, 0.1f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:magic_circle")
    );

    public static final class_1299<WhispEntity> WHISP = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "whisp"),
        class_1299.class_1300.<WhispEntity>method_5903(WhispEntity::new, class_1311.field_17715)
            .method_17687(0.3f, 0.3f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:whisp")
    );

    /**
     * PokemonEggEntity's five-argument constructor reads this field in the same way, before it
     * sets scale and the idle state.
     */
    public static final class_1299<PokemonEggEntity> POKEMON_EGG = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "pokemon_egg"),
        class_1299.class_1300.<PokemonEggEntity>method_5903(PokemonEggEntity::new, class_1311.field_17715)
            .method_17687(0.6f, 0.8f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:pokemon_egg")
    );

    public static final class_1299<InkBlotchEntity> INK_BLOTCH = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "ink_blotch"),
        class_1299.class_1300.<InkBlotchEntity>method_5903(InkBlotchEntity::new, class_1311.field_17715)
            .method_17687(1.0f, 0.1f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:ink_blotch")
    );

    /**
     * Fields initialize top to bottom, so EARTHQUAKE_BLOCK is registered first and INK_PROJECTILE
     * last; a new entry that reads another field in its initializer must be placed below that
     * field.
     */
    public static final class_1299<InkProjectileEntity> INK_PROJECTILE = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655("ball_stickers", "ink_projectile"),
        class_1299.class_1300.<InkProjectileEntity>method_5903(InkProjectileEntity::new, class_1311.field_17715)
            .method_17687(0.3f, 0.3f)
            .method_27299(64)
            .method_27300(1)
            .method_5905("ball_stickers:ink_projectile")
    );

    /**
     * The body only logs; what matters is the call itself. Invoking a static method initializes
     * the class first, so every registration above runs before the message is written. Calling
     * this from startup code makes registration happen at that point rather than on the first use
     * of a field.
     */
    public static void initialize() {
        Ball_stickers.LOGGER.info("Registering Ball Stickers entities...");
    }
}
