/*
 * Shows a block that spins, moves by its own velocity under gravity and drag, and removes itself
 * after a tick count. The block to draw reaches clients as a registry ID string in synced data,
 * and getBlockState turns that string back into a block state. A GeckoLib controller loops one
 * spin animation for as long as the entity exists.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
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

public class EarthquakeBlockEntity extends class_1297 implements GeoEntity {
    /**
     * Stored as a string ID so it can be synced and saved. getBlockState rebuilds the block's
     * default state from it, so any non-default state passed to the constructor is reduced to its
     * block.
     */
    private static final class_2940<String> BLOCK_ID = class_2945.method_12791(EarthquakeBlockEntity.class, class_2943.field_13326);
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final RawAnimation SPIN_ANIMATION = RawAnimation.begin().thenLoop("animation.earthquake_block.spin");
    
    private int lifetime = 40; // 2 seconds at 20 TPS
    private class_2680 blockState = class_2246.field_10340.method_9564();

    public EarthquakeBlockEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true; // Allow clipping through blocks
    }

    public EarthquakeBlockEntity(class_1937 world, double x, double y, double z, class_2680 blockState) {
        this(ModEntities.EARTHQUAKE_BLOCK, world);
        this.method_5814(x, y, z);
        this.blockState = blockState;
        this.setBlockId(class_7923.field_41175.method_10221(blockState.method_26204()).toString());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(BLOCK_ID, "minecraft:stone");
    }

    public void setBlockId(String id) {
        this.field_6011.method_12778(BLOCK_ID, id);
    }

    public String getBlockId() {
        return this.field_6011.method_12789(BLOCK_ID);
    }

    /**
     * When the ID parses to null, this falls back to the same block the field initializer uses.
     */
    public class_2680 getBlockState() {
        class_2960 id = class_2960.method_12829(getBlockId());
        if (id != null) {
            return class_7923.field_41175.method_10223(id).method_9564();
        }
        return class_2246.field_10340.method_9564();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        // Move by current velocity
        this.method_5814(this.method_23317() + this.method_18798().field_1352, this.method_23318() + this.method_18798().field_1351, this.method_23321() + this.method_18798().field_1350);
        this.method_18799(this.method_18798().method_1031(0, -0.04, 0)); // Apply gravity
        
        // Apply air resistance
        this.method_18799(this.method_18798().method_18805(0.98, 0.98, 0.98));
        
        // Counts down on both sides, 40 ticks by default; only the server removes the entity.
        lifetime--;
        if (lifetime <= 0) {
            if (!this.method_37908().field_9236) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Both keys are optional, and a save without them keeps the minecraft:stone default ID and
        // the current lifetime.
        if (nbt.method_10545("BlockId")) {
            setBlockId(nbt.method_10558("BlockId"));
        }
        if (nbt.method_10545("Lifetime")) {
            this.lifetime = nbt.method_10550("Lifetime");
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("BlockId", getBlockId());
        nbt.method_10569("Lifetime", lifetime);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }
    
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches at once, and the handler returns the same looping
        // animation on every call, so the block spins for its whole life.
        controllers.add(new AnimationController<>(this, "spin_controller", 0, state -> {
            return state.setAndContinue(SPIN_ANIMATION);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
