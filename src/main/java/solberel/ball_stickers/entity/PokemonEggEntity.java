/*
 * Runs a timed egg entity animated through GeckoLib. A string in field_6011 chooses among the
 * idle, wiggle and hatch animations and is read by the controller that registerControllers adds,
 * while scale, glow and two packed colors sit beside it. Each tick age grows, and the server side
 * discards the egg once age reaches lifetime: 200 ticks unless setLifetime changes it. An optional
 * pokemonUuid is held in memory, and method_5652 and method_5749 save and restore all of it.
 */
package solberel.ball_stickers.entity;

import java.util.UUID;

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

public class PokemonEggEntity extends class_1297 implements GeoEntity {

    /**
     * Entry keys in field_6011, each created by method_12791 for this class and seeded in
     * method_5693; ANIMATION_STATE is the only one the controller reads.
     */
    private static final class_2940<String> ANIMATION_STATE = class_2945.method_12791(PokemonEggEntity.class, class_2943.field_13326);
    private static final class_2940<Float> SCALE = class_2945.method_12791(PokemonEggEntity.class, class_2943.field_13320);
    private static final class_2940<Float> GLOW_INTENSITY = class_2945.method_12791(PokemonEggEntity.class, class_2943.field_13320);

    // RGB color fields - stored as packed integer (0xRRGGBB)
    private static final class_2940<Integer> PRIMARY_COLOR = class_2945.method_12791(PokemonEggEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> SECONDARY_COLOR = class_2945.method_12791(PokemonEggEntity.class, class_2943.field_13327);

    /**
     * One cache per instance, built from this object and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.pokemon_egg.idle");
    /**
     * Wiggle and hatch use thenPlay, so they run once, while idle uses thenLoop and repeats.
     */
    public static final RawAnimation WIGGLE_ANIMATION = RawAnimation.begin().thenPlay("animation.pokemon_egg.wiggle");
    public static final RawAnimation HATCH_ANIMATION = RawAnimation.begin().thenPlay("animation.pokemon_egg.hatch");

    // Default colors: white primary, grey secondary
    private static final int DEFAULT_PRIMARY_COLOR = 0xFFFFFF;
    private static final int DEFAULT_SECONDARY_COLOR = 0x888888;

    /**
     * lifetime and age are plain fields outside field_6011; age starts at 0, and both are kept in
     * NBT.
     */
    private int lifetime = 200; // 10 seconds default
    private int age = 0;
    /**
     * Stays null until setPokemonUuid is called; method_5652 writes it only when it is set.
     */
    private UUID pokemonUuid;

    public PokemonEggEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true;
    }

    public PokemonEggEntity(class_1937 world, double x, double y, double z, float scale) {
        this(ModEntities.POKEMON_EGG, world);
        this.method_5814(x, y, z);
        this.setScale(scale);
        // Repeats the "idle" default from method_5693, so a freshly placed egg starts on the idle
        // loop.
        this.setAnimationState("idle");
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ANIMATION_STATE, "idle");
        builder.method_56912(SCALE, 1.0f);
        builder.method_56912(GLOW_INTENSITY, 0.0f);
        builder.method_56912(PRIMARY_COLOR, DEFAULT_PRIMARY_COLOR);
        builder.method_56912(SECONDARY_COLOR, DEFAULT_SECONDARY_COLOR);
    }

    public String getAnimationState() {
        return this.field_6011.method_12789(ANIMATION_STATE);
    }

    public void setAnimationState(String state) {
        this.field_6011.method_12778(ANIMATION_STATE, state);
    }

    public float getScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public void setScale(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public float getGlowIntensity() {
        return this.field_6011.method_12789(GLOW_INTENSITY);
    }

    public void setGlowIntensity(float intensity) {
        // Clamped to [0, 1], so 1.5 becomes 1.0 and -0.2 becomes 0.0; scale, by contrast, is
        // stored unchecked.
        this.field_6011.method_12778(GLOW_INTENSITY, Math.max(0.0f, Math.min(1.0f, intensity)));
    }

    /**
     * Get the primary color as packed integer (0xRRGGBB)
     */
    public int getPrimaryColor() {
        return this.field_6011.method_12789(PRIMARY_COLOR);
    }

    /**
     * Set the primary color as packed integer (0xRRGGBB)
     */
    public void setPrimaryColor(int color) {
        this.field_6011.method_12778(PRIMARY_COLOR, color);
    }

    /**
     * Set the primary color from RGB components (0-255)
     */
    public void setPrimaryColor(int r, int g, int b) {
        // Components are not masked, so each must be 0–255: (255, 128, 0) gives 0xFF8000, while r
        // = 256 would land in bits above the red byte.
        this.setPrimaryColor((r << 16) | (g << 8) | b);
    }

    /**
     * Get the secondary color as packed integer (0xRRGGBB)
     */
    public int getSecondaryColor() {
        return this.field_6011.method_12789(SECONDARY_COLOR);
    }

    /**
     * Set the secondary color as packed integer (0xRRGGBB)
     */
    public void setSecondaryColor(int color) {
        this.field_6011.method_12778(SECONDARY_COLOR, color);
    }

    /**
     * Set the secondary color from RGB components (0-255)
     */
    public void setSecondaryColor(int r, int g, int b) {
        this.setSecondaryColor((r << 16) | (g << 8) | b);
    }

    /**
     * Get primary color as float array [r, g, b] (0.0-1.0)
     */
    public float[] getPrimaryColorRGB() {
        // Unpacks 0xRRGGBB by shifting and masking each byte, then divides by 255: 0xFF8000 gives
        // [1.0, 0.502, 0.0], and the secondary default 0x888888 gives about 0.533 per channel.
        int color = this.getPrimaryColor();
        return new float[] {
            ((color >> 16) & 0xFF) / 255.0f,
            ((color >> 8) & 0xFF) / 255.0f,
            (color & 0xFF) / 255.0f
        };
    }

    /**
     * Get secondary color as float array [r, g, b] (0.0-1.0)
     */
    public float[] getSecondaryColorRGB() {
        int color = this.getSecondaryColor();
        return new float[] {
            ((color >> 16) & 0xFF) / 255.0f,
            ((color >> 8) & 0xFF) / 255.0f,
            (color & 0xFF) / 255.0f
        };
    }

    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    public int getAge() {
        return age;
    }

    public void setPokemonUuid(UUID uuid) {
        this.pokemonUuid = uuid;
    }

    public UUID getPokemonUuid() {
        return pokemonUuid;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // age rises on both sides every tick, but the egg is discarded only when field_9236 is
        // false. The check is >=, so a lifetime of 0, or one below the current age, ends the egg
        // on the next such tick.
        this.age++;

        // Despawn after lifetime
        if (!this.method_37908().field_9236 && age >= lifetime) {
            this.method_31472();
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate re-reads ANIMATION_STATE each time it runs, so setAnimationState switches
        // the animation. Only an exact "wiggle" or "hatch" matches; any other string, "idle"
        // included, falls back to the idle loop. The 0 gives no transition ticks.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            String animState = this.getAnimationState();
            return switch (animState) {
                case "wiggle" -> state.setAndContinue(WIGGLE_ANIMATION);
                case "hatch" -> state.setAndContinue(HATCH_ANIMATION);
                default -> state.setAndContinue(IDLE_ANIMATION);
            };
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // AnimationState, Scale, GlowIntensity, Lifetime and Age are read without a presence
        // check, so the compound is expected to come from method_5652. PokemonUuid and both colors
        // are optional, and missing colors keep the white and grey defaults.
        this.setAnimationState(nbt.method_10558("AnimationState"));
        this.setScale(nbt.method_10583("Scale"));
        this.setGlowIntensity(nbt.method_10583("GlowIntensity"));
        this.lifetime = nbt.method_10550("Lifetime");
        this.age = nbt.method_10550("Age");
        if (nbt.method_25928("PokemonUuid")) {
            this.pokemonUuid = nbt.method_25926("PokemonUuid");
        }
        if (nbt.method_10545("PrimaryColor")) {
            this.setPrimaryColor(nbt.method_10550("PrimaryColor"));
        }
        if (nbt.method_10545("SecondaryColor")) {
            this.setSecondaryColor(nbt.method_10550("SecondaryColor"));
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("AnimationState", this.getAnimationState());
        nbt.method_10548("Scale", this.getScale());
        nbt.method_10548("GlowIntensity", this.getGlowIntensity());
        nbt.method_10569("Lifetime", this.lifetime);
        nbt.method_10569("Age", this.age);
        if (this.pokemonUuid != null) {
            nbt.method_25927("PokemonUuid", this.pokemonUuid);
        }
        nbt.method_10569("PrimaryColor", this.getPrimaryColor());
        nbt.method_10569("SecondaryColor", this.getSecondaryColor());
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
