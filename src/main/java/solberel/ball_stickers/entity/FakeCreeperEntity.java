/*
 * GeckoLib-animated entity that keeps three tracked values (a charged flag, an animation state
 * name and a yaw) and removes itself on the server once its tick count reaches its lifetime, 100
 * ticks unless setLifetime changes it. Callers change these values through the setters. On each
 * client tick the tracked yaw is copied into the entity's own rotation fields, and both yaw
 * getters return the tracked value directly. The animation controller reads the state name
 * whenever it is polled to choose a clip. Tracked values, lifetime, age and an optional UUID
 * round-trip through NBT.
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

public class FakeCreeperEntity extends class_1297 implements GeoEntity {
    
    /**
     * Keys registered against this class; method_5693 must give each one a default, and every read
     * and write goes through field_6011 so the values reach the client.
     */
    private static final class_2940<Boolean> CHARGED = class_2945.method_12791(FakeCreeperEntity.class, class_2943.field_13323);
    private static final class_2940<String> ANIMATION_STATE = class_2945.method_12791(FakeCreeperEntity.class, class_2943.field_13326);
    private static final class_2940<Float> SYNCED_YAW = class_2945.method_12791(FakeCreeperEntity.class, class_2943.field_13320);
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.creeper.walk");
    public static final RawAnimation LOOK_ANIMATION = RawAnimation.begin().thenPlay("animation.creeper.look");
    public static final RawAnimation SWELL_ANIMATION = RawAnimation.begin().thenPlay("animation.creeper.swell");
    public static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.creeper.idle");
    
    private int lifetime = 100;
    private int age = 0;
    /**
     * Held only in this object, not in a tracked key, and written to NBT only when it is set.
     */
    private java.util.UUID pokemonUuid;
    
    public FakeCreeperEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }
    
    public FakeCreeperEntity(class_1937 world, double x, double y, double z, boolean charged) {
        this(ModEntities.FAKE_CREEPER, world);
        this.method_5814(x, y, z);
        this.setCharged(charged);
        // Matches the tracked default, so an entity built with this constructor starts on the
        // looping walk clip.
        this.setAnimationState("walk");
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(CHARGED, false);
        builder.method_56912(ANIMATION_STATE, "walk");
        builder.method_56912(SYNCED_YAW, 0f);
    }
    
    public boolean isCharged() {
        return this.field_6011.method_12789(CHARGED);
    }
    
    public void setCharged(boolean charged) {
        this.field_6011.method_12778(CHARGED, charged);
    }
    
    public String getAnimationState() {
        return this.field_6011.method_12789(ANIMATION_STATE);
    }
    
    public void setAnimationState(String state) {
        this.field_6011.method_12778(ANIMATION_STATE, state);
    }
    
    public float getSyncedYaw() {
        return this.field_6011.method_12789(SYNCED_YAW);
    }
    
    /**
     * Writes the yaw to the tracked key and to the entity's own rotation fields, so the side that
     * calls this agrees at once without waiting for a tick.
     */
    public void setSyncedYaw(float yaw) {
        this.field_6011.method_12778(SYNCED_YAW, yaw);
        this.method_36456(yaw);
        this.field_5982 = yaw;
    }
    
    @Override
    public float method_36454() {
        return this.field_6011.method_12789(SYNCED_YAW);
    }
    
    /**
     * Ignores tickDelta and returns the tracked yaw, so no blending happens between the previous
     * and current yaw.
     */
    @Override
    public float method_5705(float tickDelta) {
        return this.field_6011.method_12789(SYNCED_YAW);
    }
    
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }
    
    public void setPokemonUuid(java.util.UUID uuid) {
        this.pokemonUuid = uuid;
    }
    
    public java.util.UUID getPokemonUuid() {
        return this.pokemonUuid;
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        // Counts on both sides, but only the server acts on it below. With setLifetime(40) the
        // server removes the entity on its 40th tick; with 0 or less, on the first.
        this.age++;
        
        // Sync yaw on client
        if (this.method_37908().field_9236) {
            // Writes the tracked value into both rotation fields each tick, so a yaw changed on
            // the server takes over on the client by its next tick.
            float syncedYaw = this.field_6011.method_12789(SYNCED_YAW);
            this.method_36456(syncedYaw);
            this.field_5982 = syncedYaw;
        }
        
        // Despawn after lifetime
        if (!this.method_37908().field_9236 && this.age >= this.lifetime) {
            this.method_31472();
        }
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Polled with a 5-tick transition between clips. Any state name other than walk, look or
        // swell falls to the looping idle clip, while look and swell play once.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            String animState = this.getAnimationState();
            return switch (animState) {
                case "walk" -> state.setAndContinue(WALK_ANIMATION);
                case "look" -> state.setAndContinue(LOOK_ANIMATION);
                case "swell" -> state.setAndContinue(SWELL_ANIMATION);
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
        this.setCharged(nbt.method_10577("Charged"));
        this.setAnimationState(nbt.method_10558("AnimationState"));
        this.setSyncedYaw(nbt.method_10583("SyncedYaw"));
        this.lifetime = nbt.method_10550("Lifetime");
        this.age = nbt.method_10550("Age");
        // PokemonUuid is optional: without the key the field keeps its current value, which is
        // null on a fresh entity.
        if (nbt.method_25928("PokemonUuid")) {
            this.pokemonUuid = nbt.method_25926("PokemonUuid");
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10556("Charged", this.isCharged());
        nbt.method_10582("AnimationState", this.getAnimationState());
        nbt.method_10548("SyncedYaw", this.getSyncedYaw());
        nbt.method_10569("Lifetime", this.lifetime);
        nbt.method_10569("Age", this.age);
        if (this.pokemonUuid != null) {
            nbt.method_25927("PokemonUuid", this.pokemonUuid);
        }
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
