/*
 * Simulates a thrown ink blob on the server. Each tick it applies gravity and drag to its
 * velocity, raycasts from the current position to the next one, and then hits a block, hits a
 * living entity or moves on. A block hit spawns an InkBlotchEntity on the struck face. An entity
 * hit applies blindness and spawns a blotch on the ground beneath the target. Either hit removes
 * the projectile at once, and entities whose UUID matches the owner set through setOwnerPokemon
 * are never hit.
 */
package solberel.ball_stickers.entity;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Ink Projectile Entity - ink blob that flies through the air under gravity.
 * Scales in X, Y, Z independently.
 */
public class InkProjectileEntity extends class_1297 {
    // Data tracker for 3D scaling
    private static final class_2940<Float> SCALE_X = class_2945.method_12791(InkProjectileEntity.class, class_2943.field_13320);
    private static final class_2940<Float> SCALE_Y = class_2945.method_12791(InkProjectileEntity.class, class_2943.field_13320);
    /**
     * Separate tracked floats allow each axis to be scaled on its own.
     */
    private static final class_2940<Float> SCALE_Z = class_2945.method_12791(InkProjectileEntity.class, class_2943.field_13320);
    
    // Lifetime in ticks
    private static final int MAX_LIFETIME = 100; // 5 seconds max flight time
    
    // Effects
    private static final int BLINDNESS_DURATION = 200; // 10 seconds blindness
    
    private int ticksExisted = 0;
    /**
     * While this is null no entity is excluded, because equals(null) is false for every UUID.
     */
    private UUID ownerPokemonUuid = null;
    
    /**
     * A per-entity generator used for the scale and for blotch rotation and size.
     */
    private final Random random = new Random();
    
    // Movement constants
    private static final double GRAVITY = 0.04;
    private static final double AIR_RESISTANCE = 0.99;
    
    public InkProjectileEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = false;
    }
    
    public InkProjectileEntity(class_1937 world, double x, double y, double z, class_243 velocity) {
        this(ModEntities.INK_PROJECTILE, world);
        this.method_5814(x, y, z);
        this.method_18799(velocity);
        
        // Randomize scale, stretched along Y
        float baseScale = 0.15f + random.nextFloat() * 0.1f; // 0.15-0.25 base
        // For example, base 0.2 with stretch 2.0 gives 0.2 x 0.4 x 0.2, the same as the tracker
        // defaults. Y ranges from about 0.225 to 0.625.
        float stretchFactor = 1.5f + random.nextFloat() * 1.0f; // 1.5-2.5x stretch for elongation
        
        this.setScaleX(baseScale);
        this.setScaleY(baseScale * stretchFactor);
        this.setScaleZ(baseScale);
    }
    
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(SCALE_X, 0.2f);
        builder.method_56912(SCALE_Y, 0.4f);
        builder.method_56912(SCALE_Z, 0.2f);
    }
    
    // Getters and Setters
    public float getScaleX() {
        return this.field_6011.method_12789(SCALE_X);
    }
    
    public void setScaleX(float scale) {
        this.field_6011.method_12778(SCALE_X, scale);
    }
    
    public float getScaleY() {
        return this.field_6011.method_12789(SCALE_Y);
    }
    
    public void setScaleY(float scale) {
        this.field_6011.method_12778(SCALE_Y, scale);
    }
    
    public float getScaleZ() {
        return this.field_6011.method_12789(SCALE_Z);
    }
    
    public void setScaleZ(float scale) {
        this.field_6011.method_12778(SCALE_Z, scale);
    }
    
    public void setOwnerPokemon(UUID uuid) {
        this.ownerPokemonUuid = uuid;
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        ticksExisted++;
        
        // Motion, hits and expiry run only on the server, and the cast to the server world relies
        // on this check.
        if (!this.method_37908().field_9236) {
            class_3218 serverWorld = (class_3218) this.method_37908();
            
            // Apply gravity and air resistance
            class_243 velocity = this.method_18798();
            // Velocity is updated before the raycast, so the step tested this tick already
            // includes gravity: (1, 0, 0) becomes (0.99, -0.04, 0).
            this.method_18800(
                velocity.field_1352 * AIR_RESISTANCE,
                velocity.field_1351 - GRAVITY,
                velocity.field_1350 * AIR_RESISTANCE
            );
            
            // Check for block collision
            class_243 currentPos = this.method_19538();
            // nextPos is where the blob ends up this tick if nothing is hit; the same point is
            // used for the raycast and for the final move.
            class_243 nextPos = currentPos.method_1019(this.method_18798());
            
            class_3965 blockHit = this.method_37908().method_17742(
                new class_3959(
                    currentPos, 
                    nextPos, 
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    this
                )
            );
            
            // Block hits are resolved first, so when a block and an entity lie on the same step
            // the block wins and no blindness is applied.
            if (blockHit.method_17783() == class_239.class_240.field_1332) {
                // Spawn blotch at impact point on the block
                spawnBlotchOnBlock(serverWorld, blockHit);
                this.method_31472();
                return;
            }
            
            // Check for entity collision
            class_238 hitBox = this.method_5829().method_18804(this.method_18798()).method_1014(0.5);
            // Only living entities are gathered, and the filter drops any entity whose UUID equals
            // the owner's.
            List<class_1309> entities = this.method_37908().method_8390(
                class_1309.class,
                hitBox,
                e -> !e.method_5667().equals(ownerPokemonUuid) && 
                     !(e instanceof PokemonEntity pokemon && pokemon.method_5667().equals(ownerPokemonUuid))
            );
            
            // Only the first remaining entity is affected, because the loop removes the projectile
            // and returns on its first pass; that entity gets 200 ticks of blindness at amplifier
            // 0.
            for (class_1309 entity : entities) {
                if (entity instanceof PokemonEntity pokemon && pokemon.method_5667().equals(ownerPokemonUuid)) {
                    continue;
                }
                
                // Apply blindness effect
                entity.method_6092(new class_1293(
                    class_1294.field_5919,
                    BLINDNESS_DURATION,
                    0,
                    false,
                    true,
                    true
                ));
                
                // Spawn blotch on the ground directly below the entity
                spawnBlotchBelowEntity(serverWorld, entity);
                this.method_31472();
                return;
            }
            
            // Update position
            this.method_33574(nextPos);
            
            // Remove after max lifetime
            if (ticksExisted >= MAX_LIFETIME) {
                // Expiry is checked after the move, so a blob that hits nothing is removed at tick
                // 100 without leaving a blotch.
                this.method_31472();
            }
        }
    }
    
    /**
     * Spawn an ink blotch at the specific hit point on a block.
     */
    private void spawnBlotchOnBlock(class_3218 world, class_3965 hit) {
        class_2350 face = hit.method_17780();
        // The face normal and the exact hit point together place the blotch on the struck surface.
        class_243 hitPos = hit.method_17784();
        
        // Position blotch at the hit point on the face surface
        double offset = 0.02; // Small offset to prevent z-fighting
        double x = hitPos.field_1352 + face.method_10148() * offset;
        double y = hitPos.field_1351 + face.method_10164() * offset;
        // Each coordinate is pushed 0.02 along the face normal: a hit on a top face at y 64.0
        // gives y 64.02, with x and z unchanged.
        double z = hitPos.field_1350 + face.method_10165() * offset;
        
        // Create the ink blotch entity
        InkBlotchEntity blotch = new InkBlotchEntity(world, x, y, z);
        
        // The blotch faces the struck face, so hits on side or bottom faces produce wall or
        // ceiling marks.
        blotch.setSurfaceDirection(face);
        blotch.setRotation(random.nextFloat() * 360f);
        
        // Random size
        float minSize = 0.3f;
        // Sizes fall between 0.3 and 0.9.
        blotch.setBlotchSize(minSize + random.nextFloat() * minSize * 2);
        
        world.method_8649(blotch);
    }
    
    /**
     * Spawn an ink blotch on the ground directly below an entity.
     */
    private void spawnBlotchBelowEntity(class_3218 world, class_1309 entity) {
        // Find the ground position directly below the entity
        class_2338 entityPos = entity.method_24515();
        // If no solid block is found in range, groundPos stays at the entity's own block.
        class_2338 groundPos = entityPos;
        
        // Search down for solid ground (up to 4 blocks)
        for (int dy = 0; dy <= 3; dy++) {
            // The search checks the entity's own block and the three below it, and the first solid
            // one ends it with the blotch on its top. For example, an entity in block y 70 above a
            // solid block at 68 gives ground y 69.
            class_2338 checkPos = entityPos.method_10087(dy);
            if (world.method_8320(checkPos).method_26212(world, checkPos)) {
                groundPos = checkPos.method_10084();
                break;
            }
        }
        
        // Position blotch at ground level directly below entity
        double x = entity.method_23317();
        // Continuing the example, ground y 69 gives blotch y 69.02; x and z are the entity's exact
        // coordinates, not the block centre.
        double y = groundPos.method_10264() + 0.02; // Slightly above ground to prevent z-fighting
        double z = entity.method_23321();
        
        // Create the ink blotch entity
        InkBlotchEntity blotch = new InkBlotchEntity(world, x, y, z);
        
        blotch.setSurfaceDirection(class_2350.field_11036); // Always point up
        blotch.setRotation(random.nextFloat() * 360f);
        
        // Larger size since it's below entity
        float minSize = 0.5f;
        // Sizes fall between 0.5 and 1.5.
        blotch.setBlotchSize(minSize + random.nextFloat() * minSize * 2);
        
        world.method_8649(blotch);
    }
    
    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("TicksExisted")) {
            this.ticksExisted = nbt.method_10550("TicksExisted");
        }
        if (nbt.method_10545("ScaleX")) {
            this.setScaleX(nbt.method_10583("ScaleX"));
        }
        if (nbt.method_10545("ScaleY")) {
            this.setScaleY(nbt.method_10583("ScaleY"));
        }
        if (nbt.method_10545("ScaleZ")) {
            this.setScaleZ(nbt.method_10583("ScaleZ"));
        }
        // The owner is restored only when both halves exist, and the UUID is rebuilt from the two
        // longs written below.
        if (nbt.method_10545("OwnerMost") && nbt.method_10545("OwnerLeast")) {
            this.ownerPokemonUuid = new UUID(nbt.method_10537("OwnerMost"), nbt.method_10537("OwnerLeast"));
        }
    }
    
    @Override
    protected void method_5652(class_2487 nbt) {
        // The tick count is written so a reloaded blob keeps its remaining flight time, and the
        // scales and owner are written with it.
        nbt.method_10569("TicksExisted", this.ticksExisted);
        nbt.method_10548("ScaleX", this.getScaleX());
        nbt.method_10548("ScaleY", this.getScaleY());
        nbt.method_10548("ScaleZ", this.getScaleZ());
        if (this.ownerPokemonUuid != null) {
            nbt.method_10544("OwnerMost", this.ownerPokemonUuid.getMostSignificantBits());
            nbt.method_10544("OwnerLeast", this.ownerPokemonUuid.getLeastSignificantBits());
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
    public boolean method_5640(double distance) {
        // The distance argument is only compared with 16384.
        return distance < 16384.0;
    }
}
