/*
 * Shows an animated block that is not part of the world's terrain. The block ID, an optional
 * overlay block ID, the animation name, a render scale and a clickable flag are synced values that
 * the GeckoLib controller and other code read. Its only per-tick work is a server-side despawn
 * check against an absolute game time set by setLifetime. Players can break it by damage or, when
 * it is clickable, by attacking it. Either path calls EffectScheduler.onJukeboxRemoved if a
 * Pokemon UUID is attached. The synced values, the deadline and that UUID are all saved, so a
 * reloaded block keeps its look and its schedule.
 */
package solberel.ball_stickers.entity;

import solberel.ball_stickers.effect.EffectScheduler;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FakeBlockEntity extends class_1297 implements GeoEntity {
    /**
     * An empty OVERLAY_BLOCK_ID means no overlay, and ANIMATION_TYPE picks one of the four
     * animations below by name.
     */
    private static final class_2940<String> BLOCK_ID = class_2945.method_12791(FakeBlockEntity.class, class_2943.field_13326);
    private static final class_2940<String> OVERLAY_BLOCK_ID = class_2945.method_12791(FakeBlockEntity.class, class_2943.field_13326);
    private static final class_2940<String> ANIMATION_TYPE = class_2945.method_12791(FakeBlockEntity.class, class_2943.field_13326);
    private static final class_2940<Float> SCALE = class_2945.method_12791(FakeBlockEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> CLICKABLE = class_2945.method_12791(FakeBlockEntity.class, class_2943.field_13323);
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.fake_block.idle");
    public static final RawAnimation BURN_ANIMATION = RawAnimation.begin().thenLoop("animation.fake_block.burn");
    /**
     * GROW is queued with thenPlay while the other three loop.
     */
    public static final RawAnimation GROW_ANIMATION = RawAnimation.begin().thenPlay("animation.fake_block.grow"); // Play once
    public static final RawAnimation SWAY_ANIMATION = RawAnimation.begin().thenLoop("animation.fake_block.sway");
    
    private int lifetime = 200; // Default 10 seconds
    /**
     * Set through setLifetime on the server and kept in the save; the lifetime field itself is not
     * counted down.
     */
    private long despawnTime = -1; // Game time when fake block should despawn (-1 = never)
    private UUID associatedPokemonUuid = null; // Pokemon UUID for effect syncing (e.g., jukebox)

    public FakeBlockEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true; // No collision
    }

    public FakeBlockEntity(class_1937 world, double x, double y, double z, class_2680 blockState, class_2680 overlayState, String animationType) {
        this(ModEntities.FAKE_BLOCK, world);
        // Example: a request at y=64 places the entity at y=63.
        this.method_5814(x, y - 1.0, z); // Position one block lower to account for offset
        this.setBlockId(class_7923.field_41175.method_10221(blockState.method_26204()).toString());
        // With a null overlay the synced ID keeps its empty default, which hasOverlay reports as
        // no overlay.
        if (overlayState != null) {
            this.setOverlayBlockId(class_7923.field_41175.method_10221(overlayState.method_26204()).toString());
        }
        this.setAnimationType(animationType);
        this.setScale(1.01f); // Scale slightly larger (1.01 = 1% bigger) to prevent z-fighting with world blocks
    }
    

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(BLOCK_ID, "minecraft:stone");
        builder.method_56912(OVERLAY_BLOCK_ID, "");
        builder.method_56912(ANIMATION_TYPE, "idle");
        builder.method_56912(SCALE, 1.0f);
        builder.method_56912(CLICKABLE, false);
    }
    
    public void setScale(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }
    
    public float getScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public void setBlockId(String id) {
        this.field_6011.method_12778(BLOCK_ID, id);
    }

    public String getBlockId() {
        return this.field_6011.method_12789(BLOCK_ID);
    }

    /**
     * When the ID parses to null, this falls back to the same block stone-default as the field
     * initializer's choice elsewhere, the block returned below.
     */
    public class_2680 getBlockState() {
        class_2960 id = class_2960.method_12829(getBlockId());
        if (id != null) {
            return class_7923.field_41175.method_10223(id).method_9564();
        }
        return class_2246.field_10340.method_9564();
    }
    
    
    public void setOverlayBlockId(String id) {
        this.field_6011.method_12778(OVERLAY_BLOCK_ID, id);
    }
    
    public String getOverlayBlockId() {
        return this.field_6011.method_12789(OVERLAY_BLOCK_ID);
    }
    
    /**
     * Returns null rather than a fallback when there is no overlay, so callers need hasOverlay or
     * a null check first.
     */
    public class_2680 getOverlayBlockState() {
        String overlayId = getOverlayBlockId();
        if (overlayId != null && !overlayId.isEmpty()) {
            class_2960 id = class_2960.method_12829(overlayId);
            if (id != null) {
                return class_7923.field_41175.method_10223(id).method_9564();
            }
        }
        return null;
    }
    
    public boolean hasOverlay() {
        String overlayId = getOverlayBlockId();
        return overlayId != null && !overlayId.isEmpty();
    }

    public void setAnimationType(String type) {
        this.field_6011.method_12778(ANIMATION_TYPE, type);
    }

    public String getAnimationType() {
        return this.field_6011.method_12789(ANIMATION_TYPE);
    }
    
    /**
     * Example: called at game time 1000 with 200 ticks, the deadline becomes 1200. The entity must
     * already belong to its world, since the call reads that world's time.
     */
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
        // Convert ticks to game time (assuming world time moves at 1 tick per tick)
        if (!this.method_37908().field_9236) {
            // Nothing happens on the client; despawnTime stays -1 there. It is saved, so a reloaded
            // block still despawns on time.
            this.despawnTime = this.method_37908().method_8510() + ticks;
        }
    }
    
    public void setClickable(boolean clickable) {
        this.field_6011.method_12778(CLICKABLE, clickable);
    }
    
    public boolean isClickable() {
        return this.field_6011.method_12789(CLICKABLE);
    }
    
    /**
     * A plain field, not synced data, so it exists only on the side that sets it or loads it from
     * a save.
     */
    public void setAssociatedPokemon(UUID pokemonUuid) {
        this.associatedPokemonUuid = pokemonUuid;
    }
    
    public UUID getAssociatedPokemon() {
        return this.associatedPokemonUuid;
    }

    @Override
    public void method_5773() {
        // Check despawn every 4 ticks server-side
        if (!this.method_37908().field_9236) {
            long currentTime = this.method_37908().method_8510();
            // The & 3 test lets only every fourth game tick through, so removal can lag the
            // deadline by up to 3 ticks: a deadline of 1201 is acted on at 1204. A despawnTime of
            // -1 or 0 never triggers removal.
            if ((currentTime & 3) == 0 && despawnTime > 0 && currentTime >= despawnTime) {
                this.method_31472();
            }
        }
    }

    @Override
    public boolean method_5863() {
        // Reports the synced clickable flag.
        return isClickable();
    }
    
    @Override
    public boolean method_31746() {
        return false;
    }
    
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Allow breaking by players via damage
        if (this.method_37908().field_9236) {
            // Damage is handled only on the server; the client side always refuses it.
            return false;
        }
        // Any damage whose source entity is a player removes the block. Unlike method_5698 below,
        // this path does not check the clickable flag.
        if (source.method_5529() instanceof class_1657) {
            // Remove effect if this was a jukebox
            if (this.associatedPokemonUuid != null) {
                // The scheduler is called before removal, using the UUID this object still holds.
                EffectScheduler.onJukeboxRemoved(this.associatedPokemonUuid);
            }
            this.method_31472();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean method_5698(class_1297 attacker) {
        // Allow breaking with left click (attack)
        if (attacker instanceof class_1657 && isClickable()) {
            // Remove effect if this was a jukebox
            if (this.associatedPokemonUuid != null && !this.method_37908().field_9236) {
                EffectScheduler.onJukeboxRemoved(this.associatedPokemonUuid);
            }
            this.method_31472();
            return true;
        }
        return false;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Every key is read without a presence check. The writer below always writes all of them
        // except AssociatedPokemon, so data saved by this class loads back in full.
        setBlockId(nbt.method_10558("BlockId"));
        setOverlayBlockId(nbt.method_10558("OverlayBlockId"));
        setAnimationType(nbt.method_10558("AnimationType"));
        this.lifetime = nbt.method_10550("Lifetime");
        this.despawnTime = nbt.method_10537("DespawnTime");
        setScale(nbt.method_10583("Scale"));
        setClickable(nbt.method_10577("Clickable"));
        // AssociatedPokemon is written only when set, so a block saved without one loads with
        // null.
        if (nbt.method_25928("AssociatedPokemon")) {
            this.associatedPokemonUuid = nbt.method_25926("AssociatedPokemon");
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("BlockId", getBlockId());
        nbt.method_10582("OverlayBlockId", getOverlayBlockId());
        nbt.method_10582("AnimationType", getAnimationType());
        nbt.method_10569("Lifetime", lifetime);
        nbt.method_10544("DespawnTime", despawnTime);
        nbt.method_10548("Scale", getScale());
        nbt.method_10556("Clickable", isClickable());
        if (associatedPokemonUuid != null) {
            nbt.method_25927("AssociatedPokemon", associatedPokemonUuid);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main_controller", 0, state -> {
            // The handler reads the synced type on each call, so changing ANIMATION_TYPE on the
            // server switches the animation on clients; any unrecognized name falls back to idle.
            String type = getAnimationType();
            RawAnimation animation;
            switch (type) {
                case "idle":
                    animation = IDLE_ANIMATION;
                    break;
                case "burn":
                    animation = BURN_ANIMATION;
                    break;
                case "grow":
                    animation = GROW_ANIMATION;
                    break;
                case "sway":
                    animation = SWAY_ANIMATION;
                    break;
                default:
                    animation = IDLE_ANIMATION;
                    break;
            }
            return state.setAndContinue(animation);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
