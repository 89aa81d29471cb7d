/*
 * Runs a short-lived animated build effect. Each tick raises an age counter, maps it to a build
 * phase from 1 to 6 and to a progress fraction, and writes both into tracked data. The GeckoLib
 * controller reads only the phase to choose the idle, build or explode animation, so the tick
 * logic and the animation are linked through BUILD_PHASE alone. The displayed block is kept as a
 * registry id string: it is set from a block state at construction and turned back into a state by
 * getBlockState. Removal after the lifetime happens only on the server.
 */
package solberel.ball_stickers.entity;

import java.util.UUID;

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

/**
 * Entity that plays the golem building animation, advancing through build phases by age.
 */
public class GolemBuildEntity extends class_1297 implements GeoEntity {
    /**
     * The tick writes phase and progress through these keys and the animation controller reads the
     * phase back, so tick logic and animation connect only here.
     */
    private static final class_2940<String> BLOCK_ID = class_2945.method_12791(GolemBuildEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> BUILD_PHASE = class_2945.method_12791(GolemBuildEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ANIMATION_PROGRESS = class_2945.method_12791(GolemBuildEntity.class, class_2943.field_13320);
    
    /**
     * GeckoLib keeps this instance's animation state here, and getAnimatableInstanceCache hands
     * back this same object each time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    // Animation names
    public static final RawAnimation BUILD_ANIMATION = RawAnimation.begin().thenPlay("animation.golem_build.build");
    public static final RawAnimation EXPLODE_ANIMATION = RawAnimation.begin().thenPlay("animation.golem_build.explode");
    /**
     * IDLE loops while BUILD and EXPLODE play once, and the controller picks one from the current
     * phase.
     */
    public static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.golem_build.idle");
    
    // Lifetime
    private int lifetime = 120; // 6 seconds
    /**
     * The only input to phase and progress; it counts ticks since creation, or continues from the
     * saved value after loading.
     */
    private int age = 0;
    /**
     * Held and saved for callers; nothing in this class reads it except the getter and the NBT
     * code.
     */
    private UUID pokemonUuid = null;
    
    // Build phase thresholds (in ticks)
    private static final int PHASE_1_START = 0;
    private static final int PHASE_2_START = 15;
    private static final int PHASE_3_START = 30;
    private static final int PHASE_4_START = 45;
    private static final int PHASE_5_START = 60;
    /**
     * Ages 1 to 14 give phase 1 and 15 to 29 give phase 2, continuing up to 80 and above for phase
     * 6. PHASE_6_START is also the span over which progress climbs to 1.
     */
    private static final int PHASE_6_START = 80;
    
    public GolemBuildEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }
    
    public GolemBuildEntity(class_1937 world, double x, double y, double z, class_2680 blockState) {
        this(ModEntities.GOLEM_BUILD, world);
        this.method_5814(x, y, z);
        // The block's registry id is stored as a string so it can travel through tracked data and
        // NBT; getBlockState reverses this.
        this.setBlockId(class_7923.field_41175.method_10221(blockState.method_26204()).toString());
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Phase 0 lasts only until the first tick and selects the idle animation.
        builder.method_56912(BLOCK_ID, "minecraft:iron_block");
        builder.method_56912(BUILD_PHASE, 0);
        builder.method_56912(ANIMATION_PROGRESS, 0f);
    }
    
    public void setBlockId(String blockId) {
        this.field_6011.method_12778(BLOCK_ID, blockId);
    }
    
    public String getBlockId() {
        return this.field_6011.method_12789(BLOCK_ID);
    }
    
    public class_2680 getBlockState() {
        String id = this.getBlockId();
        // If the id fails to parse, the result is null, and a fixed block's default state is
        // returned without a registry lookup.
        class_2960 identifier = class_2960.method_12829(id);
        return identifier != null ? class_7923.field_41175.method_10223(identifier).method_9564() : class_2246.field_10085.method_9564();
    }
    
    public void setBuildPhase(int phase) {
        this.field_6011.method_12778(BUILD_PHASE, phase);
    }
    
    public int getBuildPhase() {
        return this.field_6011.method_12789(BUILD_PHASE);
    }
    
    public void setAnimationProgress(float progress) {
        this.field_6011.method_12778(ANIMATION_PROGRESS, progress);
    }
    
    public float getAnimationProgress() {
        return this.field_6011.method_12789(ANIMATION_PROGRESS);
    }
    
    public void setPokemonUuid(UUID uuid) {
        this.pokemonUuid = uuid;
    }
    
    public UUID getPokemonUuid() {
        return this.pokemonUuid;
    }
    
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // Incremented before the phase check, so the first tick sees age 1, not 0.
        this.age++;
        
        // Update build phase based on age
        int newPhase;
        if (age < PHASE_2_START) newPhase = 1;
        else if (age < PHASE_3_START) newPhase = 2;
        else if (age < PHASE_4_START) newPhase = 3;
        else if (age < PHASE_5_START) newPhase = 4;
        else if (age < PHASE_6_START) newPhase = 5;
        else newPhase = 6;
        
        // The tracked phase is written only when it changes, for example once at age 15, not on
        // every tick.
        if (newPhase != getBuildPhase()) {
            setBuildPhase(newPhase);
        }
        
        // Update progress
        float progress = (float) age / PHASE_6_START; // Total animation time
        // Progress is age divided by 80: age 40 gives 0.5, and from age 80 on the min holds it at
        // 1.
        setAnimationProgress(Math.min(1.0f, progress));
        
        // Remove after lifetime
        if (!this.method_37908().field_9236 && age >= lifetime) {
            this.method_31472();
        }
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
    protected void method_5749(class_2487 nbt) {
        this.setBlockId(nbt.method_10558("BlockId"));
        this.setBuildPhase(nbt.method_10550("BuildPhase"));
        this.setAnimationProgress(nbt.method_10583("AnimationProgress"));
        // Lifetime and age are restored together with the tracked values, so a reloaded effect
        // continues from the same point instead of restarting.
        this.lifetime = nbt.method_10550("Lifetime");
        this.age = nbt.method_10550("Age");
        // The UUID is read only when present, leaving the field null otherwise.
        if (nbt.method_25928("PokemonUuid")) {
            this.pokemonUuid = nbt.method_25926("PokemonUuid");
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("BlockId", this.getBlockId());
        nbt.method_10569("BuildPhase", this.getBuildPhase());
        nbt.method_10548("AnimationProgress", this.getAnimationProgress());
        nbt.method_10569("Lifetime", this.lifetime);
        nbt.method_10569("Age", this.age);
        // A null UUID writes no key, which matches the presence check on load.
        if (this.pokemonUuid != null) {
            nbt.method_25927("PokemonUuid", this.pokemonUuid);
        }
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Main animation controller
        controllers.add(new AnimationController<>(this, "main_controller", 0, state -> {
            // Phase 6 gives explode, 1 to 5 give build, and anything lower gives idle;
            // setAndContinue keeps the chosen animation running.
            int phase = this.getBuildPhase();
            
            if (phase >= 6) {
                return state.setAndContinue(EXPLODE_ANIMATION);
            } else if (phase >= 1) {
                return state.setAndContinue(BUILD_ANIMATION);
            }
            
            return state.setAndContinue(IDLE_ANIMATION);
        }));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
