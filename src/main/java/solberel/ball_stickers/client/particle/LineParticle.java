/*
 * A still sprite particle that begins at one of four right-angle orientations, then grows and
 * fades linearly over a short run of random length. Each of the four factories takes the next
 * Direction from one static counter they all share, so successive spawns of any colour cycle
 * UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT. Each factory then sets its own RGB tint through
 * method_3084. The constructor zeroes motion and writes the chosen angle. method_3070 then derives
 * both size and field_3841 from the ratio of field_3866 to field_3847.
 */
package solberel.ball_stickers.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class LineParticle extends class_4003 {

    @Environment(EnvType.CLIENT)
    public enum Direction {
        UP_LEFT(-1, 1),
        UP_RIGHT(1, 1),
        DOWN_LEFT(-1, -1),
        DOWN_RIGHT(1, -1);

        public final int xDir;
        public final int yDir;

        Direction(int xDir, int yDir) {
            this.xDir = xDir;
            this.yDir = yDir;
        }
    }

    private final Direction direction;
    private final float baseAngle;
    private final float rotationSpeed;
    private final float rotationAmount;
    private final float lineLength;
    private float currentRotation;

    protected LineParticle(class_638 world, double x, double y, double z,
                           double velocityX, double velocityY, double velocityZ,
                           class_4002 spriteProvider, Direction direction) {
        super(world, x, y, z, 0, 0, 0);

        this.direction = direction;

        float initialAngle;
        // Maps each direction to a multiple of π/2 radians: UP_RIGHT to 0, UP_LEFT to π/2,
        // DOWN_LEFT to π, and DOWN_RIGHT to 3π/2.
        switch (direction) {
            case UP_LEFT:
                initialAngle = (float) Math.PI / 2f;
                break;
            case UP_RIGHT:
                initialAngle = 0f;
                break;
            case DOWN_LEFT:
                initialAngle = (float) Math.PI;
                break;
            case DOWN_RIGHT:
                initialAngle = (float) (Math.PI * 3) / 2f;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        // Writing the same angle to field_3839 and field_3857 means both start out equal.
        this.field_3839 = initialAngle;
        this.field_3857 = this.field_3839;
        this.baseAngle = initialAngle;
        this.rotationSpeed = 0f;
        this.rotationAmount = 0f;
        this.currentRotation = 0f;
        this.lineLength = 0f;

        // Only the starting size; from the first update on, method_3070 overwrites it.
        this.field_17867 = 0.3f;

        this.field_3852 = 0;
        this.field_3869 = 0;
        this.field_3850 = 0;

        // The run length is 30 plus method_43048(15), so particles from one burst do not all end
        // on the same call.
        this.field_3847 = 30 + this.field_3840.method_43048(15);
        this.field_3862 = false;
        this.field_3844 = 0;

        // Equals 0.5 × (1 − 0) from the formula in method_3070, so the first update causes no
        // jump.
        this.field_3841 = 0.5f;

        this.method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The check uses the count from before the increment, so the call on which the old count
        // equals field_3847 calls method_3085 and skips the size and fade updates.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        float lifeProgress = (float) this.field_3866 / (float) this.field_3847;

        // Size grows linearly from 0.3 toward 2.0. With field_3847 at 40, a count of 20 gives a
        // progress of 0.5 and a size of 0.3 + 0.85 = 1.15.
        this.field_17867 = 0.3f + lifeProgress * 1.7f;

        // Fades linearly from 0.5 toward 0; the same example gives 0.5 × 0.5 = 0.25.
        this.field_3841 = 0.5f * (1.0f - lifeProgress);
    }

    /**
     * Index of the next Direction, kept between 0 and 3 by the modulo. Because it is static, all
     * four factories advance one shared cycle instead of one cycle per colour.
     */
    private static int directionCounter = 0;

    // Cycles through the four directions in declaration order.
    private static Direction getNextDirection() {
        // Reads first and then advances. From 3 the counter wraps to 0, so the fourth call returns
        // DOWN_RIGHT and the fifth returns UP_LEFT. The 4 in the modulo must match the number of
        // constants.
        Direction dir = Direction.values()[directionCounter];
        directionCounter = (directionCounter + 1) % 4;
        return dir;
    }

    @Environment(EnvType.CLIENT)
    public static class WhiteFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public WhiteFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            Direction dir = getNextDirection();
            LineParticle particle = new LineParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, dir);
            particle.method_3084(1.0f, 1.0f, 1.0f);
            return particle;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class YellowFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public YellowFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            Direction dir = getNextDirection();
            LineParticle particle = new LineParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, dir);
            // Tint (1.0, 0.9, 0.2).
            particle.method_3084(1.0f, 0.9f, 0.2f);
            return particle;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class BlackFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public BlackFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            Direction dir = getNextDirection();
            LineParticle particle = new LineParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, dir);
            // Tint (0.1, 0.1, 0.1).
            particle.method_3084(0.1f, 0.1f, 0.1f);
            return particle;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class BlueFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public BlueFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            Direction dir = getNextDirection();
            LineParticle particle = new LineParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, dir);
            // Tint (0.3, 0.5, 1.0).
            particle.method_3084(0.3f, 0.5f, 1.0f);
            return particle;
        }
    }
}
