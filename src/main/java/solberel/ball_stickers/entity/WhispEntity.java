/*
 * A glowing particle-like entity that circles a point and can follow one Cobblemon Pokémon by its
 * UUID, fading in, staying visible, then fading out and removing itself. Colour, size, orbit
 * settings and alpha live in synced tracked values. The orbit centre, the target, the timing and
 * the oscillation settings are plain fields that only the server-side tick uses. Each server tick
 * finds the target, moves the centre onto it (or starts the fade-out if it is lost), picks the
 * alpha phase, advances the orbit angle and places the entity. While a target is found, it
 * overrides any setCenter call on every server tick.
 */
package solberel.ball_stickers.entity;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class WhispEntity extends class_1297 {

    /**
     * Keys for values held in the entity's data tracker. Defaults come from method_5693, and the
     * getters and setters below read and write them. They are the state kept in sync with clients,
     * unlike the plain fields further down.
     */
    private static final class_2940<Integer> COLOR = class_2945.method_12791(WhispEntity.class, class_2943.field_13327);
    private static final class_2940<Float> SIZE = class_2945.method_12791(WhispEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ORBIT_ANGLE = class_2945.method_12791(WhispEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ORBIT_RADIUS = class_2945.method_12791(WhispEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ORBIT_HEIGHT = class_2945.method_12791(WhispEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ORBIT_SPEED = class_2945.method_12791(WhispEntity.class, class_2943.field_13320);

    /**
     * Counts this entity's own ticks and is saved in NBT, so the fade timing continues across a
     * reload instead of restarting.
     */
    private int ticksExisted = 0;

    /**
     * The UUID is the lasting identity of the target. The cached reference only saves a world
     * search and starts as null after a reload.
     */
    private UUID targetPokemonUuid = null;
    private PokemonEntity cachedPokemon = null;

    /**
     * Orbit centre. While the target is found, the server tick overwrites it with the Pokémon's
     * position every tick; otherwise it stays where it was last set.
     */
    private double centerX, centerY, centerZ;

    private float heightPhase = 0.0f;
    private float heightSpeed = 0.1f;  // Скорость изменения высоты
    private float heightAmplitude = 0.3f;  // Амплитуда изменения высоты

    /**
     * The phase is not written to NBT, so the size pulse restarts from phase 0 after a reload.
     */
    private float sizePhase = 0;
    private float sizeSpeed = 0.15f;
    private float baseSizeMultiplier = 1.0f;

    public WhispEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;  // Позволяет проходить сквозь блоки
    }

    /**
     * The centre is set as well as the position, so the first tick orbits around the spawn point
     * rather than around 0,0,0.
     */
    public WhispEntity(class_1937 world, double x, double y, double z) {
        this(ModEntities.WHISP, world);

        this.centerX = x;
        this.centerY = y;
        this.centerZ = z;


        this.method_5814(x, y, z);

    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(COLOR, 0xFFFFFF); // белый по умолчанию цвет
        builder.method_56912(SIZE, 0.2f);
        builder.method_56912(ORBIT_ANGLE, 0f);
        builder.method_56912(ORBIT_RADIUS, 1.0f);
        builder.method_56912(ORBIT_HEIGHT, 1.0f);
        builder.method_56912(ORBIT_SPEED, 5.0f);
        // Alpha starts at 0 so the entity is invisible until the first server tick sets it to
        // 1/15. ALPHA is declared lower down, but static fields are initialised before any
        // instance exists.
        builder.method_56912(ALPHA, 0.0f);

    }
    public int getColor() {
        return this.field_6011.method_12789(COLOR);
    }

    public void setColor(int color) {
        this.field_6011.method_12778(COLOR, color);
    }

    /**
     * Packs three 0–255 components into one int. For example, {255, 128, 0} gives 0xFF8000. Values
     * are not masked, so a component above 255 spills into the neighbouring byte, and an array
     * shorter than three throws.
     */
    public void setColorFromRgb(int[] colorArray) {
        int color = (colorArray[0] << 16) | (colorArray[1] << 8) | colorArray[2];
        this.setColor(color);
    }

    public float getSize() {
        return this.field_6011.method_12789(SIZE);
    }

    public void setSize(float size) {
        this.field_6011.method_12778(SIZE, size);
    }

    public float getOrbitAngle() {
        return this.field_6011.method_12789(ORBIT_ANGLE);
    }

    public void setOrbitAngle(float angle) {
        this.field_6011.method_12778(ORBIT_ANGLE, angle);
    }

    public float getOrbitRadius() {
        return this.field_6011.method_12789(ORBIT_RADIUS);
    }

    public void setOrbitRadius(float radius) {
        this.field_6011.method_12778(ORBIT_RADIUS, radius);
    }

    public float getOrbitHeight() {
        return this.field_6011.method_12789(ORBIT_HEIGHT);
    }

    public void setOrbitHeight(float height) {
        this.field_6011.method_12778(ORBIT_HEIGHT, height);
    }

    public float getOrbitSpeed() {
        return this.field_6011.method_12789(ORBIT_SPEED);
    }

    public void setOrbitSpeed(float speed) {
        this.field_6011.method_12778(ORBIT_SPEED, speed);
    }

    public void setCenter(double x, double y, double z) {
        this.centerX = x;
        this.centerY = y;
        this.centerZ = z;
    }

    /**
     * A null argument is ignored and leaves any earlier target in place.
     */
    public void setTargetPokemon(PokemonEntity pokemon) {
        if (pokemon != null) {
            this.targetPokemonUuid = pokemon.method_5667();
            this.cachedPokemon = pokemon;
        }
    }

    public void setHeightOscillation(float speed, float amplitude) {
        this.heightSpeed = speed;
        this.heightAmplitude = amplitude;
    }

    public void setSizePulsing(float speed, float baseMultiplier) {
        this.sizeSpeed = speed;
        this.baseSizeMultiplier = baseMultiplier;
    }

    /**
     * The synced size times a ±15% sine pulse times the multiplier. For example, size 0.2 at
     * sizePhase π/2 with multiplier 1 gives 0.2 × 1.15 = 0.23.
     */
    public float getDisplaySize() {
        float baseSize = this.getSize();
        float pulse = 1.0f + (float)Math.sin(sizePhase) * 0.15f;  // ±15%
        return baseSize * pulse * baseSizeMultiplier;
    }

    /**
     * Returns null when there is no target. A cached entity is reused only while it is not removed
     * and still has the stored UUID.
     */
    private PokemonEntity findTargetPokemon() {
        if (targetPokemonUuid == null) {
            return null;
        }

        // Проверяем кэш
        if (cachedPokemon != null && !cachedPokemon.method_31481() &&
                cachedPokemon.method_5667().equals(targetPokemonUuid)) {
            return cachedPokemon;
        }

        // Ищем покемона поблизости
        class_238 searchBox = new class_238(
                centerX - 20, centerY - 20, centerZ - 20,
                centerX + 20, centerY + 20, centerZ + 20
        );

        // The box is a 40-block cube around the last known centre, which the tick keeps on the
        // Pokémon. Only a Pokémon still inside it is found, and the first match becomes the new
        // cache.
        List<PokemonEntity> nearby = this.method_37908().method_8390(
                PokemonEntity.class,
                searchBox,
                e -> e.method_5667().equals(targetPokemonUuid)
        );

        if (!nearby.isEmpty()) {
            cachedPokemon = nearby.get(0);
            return cachedPokemon;
        }

        return null;
    }
    /**
     * Durations are in ticks; the comments assume 20 ticks per second.
     */
    public static final int FADE_IN_DURATION = 15;  // 0.75 секунд появление
    public static final int MAIN_DURATION = 1200;   // 60 секунд основное время
    public static final int FADE_OUT_DURATION = 20; // 1 секунда исчезновение

    /**
     * The tick at which the entity is removed, 1235 by default. The fade-out is measured back from
     * it, so setLifetime and startFadeOut both move the fade.
     */
    private int lifetime = FADE_IN_DURATION + MAIN_DURATION + FADE_OUT_DURATION;
    private boolean isFadingOut = false;


    private static final class_2940<Float> ALPHA = class_2945.method_12791(WhispEntity.class, class_2943.field_13320);

    public float getAlpha() {
        return this.field_6011.method_12789(ALPHA);
    }

    public void setAlpha(float alpha) {
        // Clamps into 0..1, so setAlpha(1.4) stores 1.0 and setAlpha(-0.2) stores 0.0.
        this.field_6011.method_12778(ALPHA, Math.max(0.0f, Math.min(1.0f, alpha)));
    }
    /**
     * Runs only once. It moves lifetime to 20 ticks after now, so the fade begins at the current
     * tick. If it fires during the fade-in, alpha jumps to 1.0 and then drops 0.05 per tick.
     */
    private void startFadeOut() {
        if (!isFadingOut) {
            isFadingOut = true;
            // Принудительно начинаем исчезание с текущего тика
            lifetime = ticksExisted + FADE_OUT_DURATION;
        }
    }
    @Override
    public void method_5773() {
        super.method_5773();
        ticksExisted++;
        // The size pulse is drawn on the client, so its phase advances on both sides.
        sizePhase += sizeSpeed;

        // Everything below runs only on the server. The angle and alpha reach clients through the
        // tracked values.
        if (!this.method_37908().field_9236) {

            PokemonEntity pokemon = findTargetPokemon();
            if (pokemon != null && !pokemon.method_31481()) {
                centerX = pokemon.method_23317();
                centerY = pokemon.method_23318();
                centerZ = pokemon.method_23321();

            } else {
                // A whisp that never had a target never fades early. It only ends through its
                // lifetime.
                if (targetPokemonUuid != null) {
                    startFadeOut();
                }
            }
            // Alpha runs in three phases by tick. Fade-in climbs from 1/15 at tick 1 to 1.0 at
            // tick 15, then stays full until the fade-out's 20 ticks before lifetime (tick 1215
            // by default). Once isFadingOut is set, only the last branch runs.
            if (!isFadingOut && ticksExisted <= FADE_IN_DURATION) {

                // For example, tick 5 gives 5/15 ≈ 0.33.
                float progress = (float)ticksExisted / FADE_IN_DURATION;
                this.setAlpha(progress);
            } else if (!isFadingOut && ticksExisted <= lifetime - FADE_OUT_DURATION) {
                // Полная видимость
                this.setAlpha(1.0f);
            } else {
                // Фаза исчезновения
                if (!isFadingOut) {
                    startFadeOut();
                }

                // Trace with the defaults: at tick 1216 the middle branch no longer applies, and
                // startFadeOut sets lifetime to 1236. fadeStartTick is then 1216 and alpha is 1.0.
                // At tick 1226 it is 0.5, and at tick 1236 it is 0 and the entity is removed.
                int fadeStartTick = lifetime - FADE_OUT_DURATION;
                int fadeProgress = ticksExisted - fadeStartTick;
                float alpha = 1.0f - ((float) fadeProgress / FADE_OUT_DURATION);
                this.setAlpha(Math.max(0.0f, alpha));
            }
            // The angle is in degrees and wraps by one turn each way. For example, 358 + 5 gives
            // 3, and 2 − 5 gives 357. The default speed of 5 makes one lap every 72 ticks.
            float newAngle = getOrbitAngle() + getOrbitSpeed();
            if (newAngle >= 360.0f) {
                newAngle -= 360.0f;
            }
            if (newAngle < 0.0f) {
                newAngle += 360.0f;
            }
            setOrbitAngle(newAngle);

            // Осцилляция высоты
            heightPhase += heightSpeed;

            // Позиция с ОСЦИЛЛИРУЮЩЕЙ высотой
            float radians = (float) Math.toRadians(getOrbitAngle());
            float radius = getOrbitRadius();
            float baseHeight = getOrbitHeight();
            // With the defaults, heightPhase rises 0.1 radian per tick, so the bob repeats about
            // every 63 ticks and moves ±0.3 around the orbit height.
            float heightOffset = (float) Math.sin(heightPhase) * heightAmplitude;

            // Angle 0 puts the entity radius blocks along +X from the centre, and angle 90 puts it
            // along +Z. For example, the centre at 10,64,10 with radius 1, height 1 and angle 90
            // gives 10, 65 + offset, 11.
            double x = centerX + Math.cos(radians) * radius;
            double y = centerY + baseHeight + heightOffset;
            double z = centerZ + Math.sin(radians) * radius;

            this.method_5814(x, y, z);

            // Если лайфтайм истек, удаляем сущность
            if (ticksExisted >= lifetime) {
                this.method_31472();
            }
        }
    }

    /**
     * For example, setLifetime(10) removes the entity at tick 10 while the fade-in branch is still
     * running, because that branch is checked first.
     */
    public void setLifetime(int ticks) {
        this.lifetime = ticks;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Each key is read only if present, so a missing key keeps the value from the constructor
        // or method_5693.
        if (nbt.method_10545("TicksExisted")) {
            this.ticksExisted = nbt.method_10550("TicksExisted");
        }
        if (nbt.method_10545("Color")) {
            this.setColor(nbt.method_10550("Color"));
        }
        if (nbt.method_10545("Size")) {
            this.setSize(nbt.method_10583("Size"));
        }
        if (nbt.method_10545("CenterX")) {
            this.centerX = nbt.method_10574("CenterX");
        }
        if (nbt.method_10545("CenterY")) {
            this.centerY = nbt.method_10574("CenterY");
        }
        if (nbt.method_10545("CenterZ")) {
            this.centerZ = nbt.method_10574("CenterZ");
        }
        // Both halves are required. If either is missing, the target stays as it was, and a
        // restored UUID is found again by the search in findTargetPokemon.
        if (nbt.method_10545("TargetUuidMost") && nbt.method_10545("TargetUuidLeast")) {
            this.targetPokemonUuid = new UUID(nbt.method_10537("TargetUuidMost"), nbt.method_10537("TargetUuidLeast"));
        }
        // Restoring the flag together with Lifetime resumes a fade where it stopped. Without the
        // flag, the tick would run the normal phase checks again.
        if (nbt.method_10545("IsFadingOut")) {
            this.isFadingOut = nbt.method_10577("IsFadingOut");
        }
        if (nbt.method_10545("Lifetime")) {
            this.lifetime = nbt.method_10550("Lifetime");
        }
        // The orbit, the oscillation and the pulsing are each written together, so the presence
        // of a group's first key decides whether the rest of it is read.
        if (nbt.method_10545("OrbitAngle")) {
            this.setOrbitAngle(nbt.method_10583("OrbitAngle"));
            this.setOrbitRadius(nbt.method_10583("OrbitRadius"));
            this.setOrbitHeight(nbt.method_10583("OrbitHeight"));
            this.setOrbitSpeed(nbt.method_10583("OrbitSpeed"));
        }
        if (nbt.method_10545("HeightSpeed")) {
            this.setHeightOscillation(nbt.method_10583("HeightSpeed"), nbt.method_10583("HeightAmplitude"));
        }
        if (nbt.method_10545("SizeSpeed")) {
            this.setSizePulsing(nbt.method_10583("SizeSpeed"), nbt.method_10583("BaseSizeMultiplier"));
        }

    }
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("TicksExisted", ticksExisted);
        nbt.method_10569("Color", getColor());
        nbt.method_10548("Size", getSize());
        nbt.method_10549("CenterX", centerX);
        nbt.method_10549("CenterY", centerY);
        nbt.method_10549("CenterZ", centerZ);

        // The UUID is written as two longs and only when set. A whisp saved without a target
        // reloads without one.
        if (targetPokemonUuid != null) {
            nbt.method_10544("TargetUuidMost", targetPokemonUuid.getMostSignificantBits());
            nbt.method_10544("TargetUuidLeast", targetPokemonUuid.getLeastSignificantBits());
        }
        nbt.method_10556("IsFadingOut", isFadingOut);
        nbt.method_10569("Lifetime", lifetime);
        nbt.method_10548("OrbitAngle", getOrbitAngle());
        nbt.method_10548("OrbitRadius", getOrbitRadius());
        nbt.method_10548("OrbitHeight", getOrbitHeight());
        nbt.method_10548("OrbitSpeed", getOrbitSpeed());
        nbt.method_10548("HeightSpeed", heightSpeed);
        nbt.method_10548("HeightAmplitude", heightAmplitude);
        nbt.method_10548("SizeSpeed", sizeSpeed);
        nbt.method_10548("BaseSizeMultiplier", baseSizeMultiplier);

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
        // The argument is compared as a squared distance: 256 × 256 = 65536.
        return distance < 65536.0d; // дальность видимости (256 блоков)
    }
}
