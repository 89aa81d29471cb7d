/*
 * Shows a translucent copy that holds a Pokemon reference and moves in a straight line toward
 * where a target Pokemon stood when the copy was created. The five-argument constructor records
 * the start and target coordinates and the target's UUID. On each server tick the copy counts
 * lifetime down, turns it into an eased progress value, moves there and writes an alpha to synced
 * data. Clients only count down and return, so what they show comes from the server's position and
 * alpha.
 */
package solberel.ball_stickers.entity;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * A short-lived visual copy that glides from its spawn point to a target Pokémon's position over
 * its lifetime while fading; position and alpha are recomputed every tick on the server and
 * reach the client by tracking.
 */
public class DoublePokemonEntity extends class_1297 {
    /**
     * Both values are synced and get their starting values in method_5693; clients read the
     * target's UUID and the current transparency from them.
     */
    private static final class_2940<Optional<UUID>> TARGET_UUID = class_2945.method_12791(DoublePokemonEntity.class, class_2943.field_13313);
    private static final class_2940<Float> ALPHA = class_2945.method_12791(DoublePokemonEntity.class, class_2943.field_13320);
    
    /**
     * Start and target are plain fields, set by the constructor or loaded from the save, so a
     * reloaded copy resumes the same path.
     */
    private double startX, startY, startZ;
    private double targetX, targetY, targetZ;
    /**
     * lifetime counts down once per tick, while maxLifetime stays fixed as the divisor for
     * progress. With 60/60, progress reaches 0.5 after 30 ticks.
     */
    private int lifetime = 60;
    private int maxLifetime = 60;
    /**
     * Held only in memory: neither the save methods nor the synced data carry it.
     */
    private Pokemon pokemonData;

    public DoublePokemonEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    public DoublePokemonEntity(class_1937 world, double x, double y, double z, PokemonEntity target) {
        this(ModEntities.DOUBLE_POKEMON, world);
        this.method_5814(x, y, z);
        this.startX = x;
        this.startY = y;
        this.startZ = z;
        if (target != null) {
            this.targetX = target.method_23317();
            this.targetY = target.method_23318();
            this.targetZ = target.method_23321();
            // The target coordinates are copied once here, so later movement of the target does
            // not change the path.
            this.setTargetUUID(target.method_5667());
            this.pokemonData = target.getPokemon();
        }
        this.setAlpha(0.9f);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(TARGET_UUID, Optional.empty());
        builder.method_56912(ALPHA, 0.9f);
    }

    public void setTargetUUID(UUID uuid) {
        this.field_6011.method_12778(TARGET_UUID, Optional.ofNullable(uuid));
    }

    public Optional<UUID> getTargetUUID() {
        return this.field_6011.method_12789(TARGET_UUID);
    }

    public void setAlpha(float alpha) {
        this.field_6011.method_12778(ALPHA, alpha);
    }

    public float getAlpha() {
        return this.field_6011.method_12789(ALPHA);
    }
    
    public Pokemon getPokemonData() {
        return pokemonData;
    }
    
    public void setPokemonData(Pokemon pokemon) {
        this.pokemonData = pokemon;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        
        lifetime--;
        
        // The decrement runs before this check, so setLifetime(0) or a lifetime of 1 ends the copy
        // on its first tick and the division below never runs. Only the server discards; clients
        // just stop.
        if (lifetime <= 0) {
            if (!this.method_37908().field_9236) {
                this.method_31472();
            }
            return;
        }
        // The start and target are known on the server only
        if (this.method_37908().field_9236) {
            return;
        }
        
        // Progress: 0.0 to 1.0 over the lifetime
        float progress = 1.0f - ((float) lifetime / (float) maxLifetime);
        
        // Ease-in-out cubic curve: 4*t^3 for first half, 1-(-2*t+2)^3/2 for second half
        float easedProgress;
        // The two halves meet at 0.5, where 4*0.5^3 and 1-(1^3)/2 both give 0.5. At 59/60 the
        // second branch gives about 0.99998, so the copy stops just short of the exact target.
        if (progress < 0.5f) {
            easedProgress = 4.0f * progress * progress * progress;
        } else {
            easedProgress = 1.0f - (float) Math.pow(-2.0f * progress + 2.0f, 3.0) / 2.0f;
        }
        
        // Interpolate with easing
        double newX = startX + (targetX - startX) * easedProgress;
        double newY = startY + (targetY - startY) * easedProgress;
        double newZ = startZ + (targetZ - startZ) * easedProgress;
        
        this.method_5814(newX, newY, newZ);
        
        // Alpha fade: constant until 70%, then fade
        float alpha;
        // Example: progress 0.85 gives fadeProgress 0.5 and alpha 0.7. The last moving tick
        // (59/60) gives about 0.52, so the copy is discarded before alpha reaches 0.5.
        if (progress < 0.7f) {
            alpha = 0.9f; // Constant
        } else {
            float fadeProgress = (progress - 0.7f) / 0.3f; // 0 to 1 in last 30%
            alpha = 0.9f - (0.4f * fadeProgress); // Fade from 0.9 to 0.5
        }
        this.setAlpha(alpha);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each group of keys is optional, and a missing one keeps the current value, such as the
        // default of 60 ticks. Each coordinate triple is guarded only by its X key.
        if (nbt.method_10545("Lifetime")) {
            this.lifetime = nbt.method_10550("Lifetime");
        }
        if (nbt.method_10545("MaxLifetime")) {
            this.maxLifetime = nbt.method_10550("MaxLifetime");
        }
        if (nbt.method_10545("StartX")) {
            this.startX = nbt.method_10574("StartX");
            this.startY = nbt.method_10574("StartY");
            this.startZ = nbt.method_10574("StartZ");
        }
        if (nbt.method_10545("TargetX")) {
            this.targetX = nbt.method_10574("TargetX");
            this.targetY = nbt.method_10574("TargetY");
            this.targetZ = nbt.method_10574("TargetZ");
        }
        if (nbt.method_25928("TargetUUID")) {
            this.setTargetUUID(nbt.method_25926("TargetUUID"));
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Lifetime", lifetime);
        nbt.method_10569("MaxLifetime", maxLifetime);
        nbt.method_10549("StartX", startX);
        nbt.method_10549("StartY", startY);
        nbt.method_10549("StartZ", startZ);
        nbt.method_10549("TargetX", targetX);
        nbt.method_10549("TargetY", targetY);
        nbt.method_10549("TargetZ", targetZ);
        getTargetUUID().ifPresent(uuid -> nbt.method_25927("TargetUUID", uuid));
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }
    
    /**
     * Sets both counts, so progress starts again at 0 from the stored start point.
     */
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
        this.maxLifetime = ticks;
    }
}
