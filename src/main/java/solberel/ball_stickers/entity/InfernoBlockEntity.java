/*
 * Shows a stationary, looping burn animation, with two synced flags, magma and fire, describing
 * the block. Despawning follows the world clock, not a per-entity counter. setLifetime records an
 * absolute despawn time on the server, and the server tick removes the entity once that time is
 * reached. Because despawnTime starts at -1, an entity whose setLifetime is never called is not
 * removed by this check. The constructor places the entity one block below the requested position.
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

/**
 * Entity representing an inferno block, shown with a looping GeckoLib burn animation.
 * Despawns once its lifetime has passed.
 */
public class InfernoBlockEntity extends class_1297 implements GeoEntity {
    // Data tracker for block type and fire state
    private static final class_2940<Boolean> IS_MAGMA = class_2945.method_12791(InfernoBlockEntity.class, class_2943.field_13323);
    /**
     * Only the setters and the NBT code change these two flags; this class reads them only through
     * its getters.
     */
    private static final class_2940<Boolean> HAS_FIRE = class_2945.method_12791(InfernoBlockEntity.class, class_2943.field_13323);
    
    // GeckoLib
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    // Animation - single looping burn animation
    public static final RawAnimation BURN_ANIMATION = RawAnimation.begin().thenLoop("animation.inferno_block.burn");
    
    // Lifetime: 10 seconds (200 ticks)
    private int lifetime = 200;
    /**
     * The absolute world time at which removal may happen, where -1 means no time is set. It is
     * not saved, so a loaded entity starts at -1 again.
     */
    private long despawnTime = -1L;
    
    public InfernoBlockEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true; // No collision with blocks
    }
    
    public InfernoBlockEntity(class_1937 world, double x, double y, double z, boolean isMagma, boolean hasFire) {
        this(ModEntities.INFERNO_BLOCK, world);
        this.method_5814(x, y - 1.0, z); // 1 block lower than the given position
        this.setMagma(isMagma);
        this.setHasFire(hasFire);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(IS_MAGMA, false);
        builder.method_56912(HAS_FIRE, false);
    }
    
    public void setMagma(boolean isMagma) {
        this.field_6011.method_12778(IS_MAGMA, isMagma);
    }
    
    public boolean isMagma() {
        return this.field_6011.method_12789(IS_MAGMA);
    }
    
    public void setHasFire(boolean hasFire) {
        this.field_6011.method_12778(HAS_FIRE, hasFire);
    }
    
    public boolean hasFire() {
        return this.field_6011.method_12789(HAS_FIRE);
    }
    
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
        // Set despawn time on server side
        if (!this.method_37908().field_9236) {
            // For example, world time 1000 and 200 ticks give despawnTime 1200. On the client,
            // lifetime is stored but despawnTime is left unchanged.
            this.despawnTime = this.method_37908().method_8510() + ticks;
        }
    }
    
    @Override
    public void method_5773() {
        // Server side: check for despawn using world time
        // Only check every 4 ticks
        if (!this.method_37908().field_9236) {
            long worldTime = this.method_37908().method_8510();
            // (worldTime & 3) == 0 holds only at multiples of 4, so removal can lag by up to 3
            // ticks: a despawnTime of 1201 is acted on at 1204. The despawnTime > 0 test skips
            // entities with no time set.
            if ((worldTime & 3) == 0 && despawnTime > 0 && worldTime >= despawnTime) {
                this.method_31472();
            }
        }
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("IsMagma")) {
            setMagma(nbt.method_10577("IsMagma"));
        }
        if (nbt.method_10545("HasFire")) {
            setHasFire(nbt.method_10577("HasFire"));
        }
        if (nbt.method_10545("Lifetime")) {
            // Lifetime is restored, but despawnTime is not recomputed from it here.
            this.lifetime = nbt.method_10550("Lifetime");
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10556("IsMagma", isMagma());
        nbt.method_10556("HasFire", hasFire());
        nbt.method_10569("Lifetime", this.lifetime);
    }
    
    @Override
    public boolean method_5863() {
        return false;
    }
    
    @Override
    public boolean method_31746() {
        return false;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Keep a single persistent burn animation
        controllers.add(new AnimationController<>(this, "burn_controller", 0, state -> state.setAndContinue(BURN_ANIMATION)));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
