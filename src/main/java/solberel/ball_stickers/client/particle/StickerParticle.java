/*
 * Client-side sprite particles whose motion, size and fade follow one of fifteen Behavior modes,
 * chosen by the factory that creates them. The constructor sets shared defaults, and
 * initializeBehavior then overrides the pull, lifetime, size and starting velocity for each mode.
 * On every tick, method_3070 ends the particle at its lifetime. Otherwise applyBehavior rewrites
 * velocity, size field_17867 and fade value field_3841, and then the per-mode pull field_3844 is
 * subtracted from vertical velocity before moving. COIN and CONFETTI alone can settle on a
 * surface, where they lie still and fade on a fixed ground timer instead of by age.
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
public class StickerParticle extends class_4003 {
	/**
	 * Fixed for the particle's life. It picks both the setup branch in initializeBehavior and the
	 * per-tick branch in applyBehavior.
	 */
	protected final Behavior behavior;
	/**
	 * Spawn velocity kept unchanged. TWIRL, WOBBLE, BURST, FLICKER, ZAP, CASCADE and SMOKE rebuild
	 * velocity from these values every tick instead of letting it accumulate.
	 */
	protected final double initialVelX;
	protected final double initialVelY;
	protected final double initialVelZ;
	protected final double spawnX, spawnY, spawnZ;
	/**
	 * Reference size. Per-tick sizes are multiples of it, and a grounded COIN or CONFETTI is reset
	 * to it.
	 */
	protected float baseScale;
	/**
	 * Random angles in 0 to 2π that offset the sine waves, so particles spawned together do not
	 * sway in step. TWIRL also advances twirlAngle each tick.
	 */
	protected double behaviorPhase;
	protected double driftAngle;
	protected double twirlAngle;

	/**
	 * Modes without their own case take the default branch. FLOAT_UP has a setup case but no case
	 * in applyBehavior, so it moves like STRAIGHT apart from its upward pull.
	 */
	@Environment(EnvType.CLIENT)
	public static enum Behavior {
		STRAIGHT,
		FLOAT_UP,
		DRIFT,
		TWIRL,
		WOBBLE,
		BURST,
		FLICKER,
		ZAP,
		SPARKLE,
		CASCADE,
		CONFETTI,
		SMOKE,
		SMOKE_RISE,
		SMOKE_HEAVY,
		COIN
	}

	protected StickerParticle(class_638 world, double x, double y, double z,
							  double velocityX, double velocityY, double velocityZ,
							  class_4002 spriteProvider, Behavior behavior) {
		super(world, x, y, z, velocityX, velocityY, velocityZ);
		this.behavior = behavior;
		this.spawnX = x;
		this.spawnY = y;
		this.spawnZ = z;
		this.initialVelX = velocityX;
		this.initialVelY = velocityY;
		this.initialVelZ = velocityZ;

		// Overwrites whatever velocities the superclass constructor left, so the particle starts
		// with exactly the velocity passed in.
		this.field_3852 = velocityX;
		this.field_3869 = velocityY;
		this.field_3850 = velocityZ;

		this.behaviorPhase = this.field_3840.method_43058() * Math.PI * 2.0;
		this.driftAngle = this.field_3840.method_43058() * Math.PI * 2.0;
		this.twirlAngle = this.field_3840.method_43058() * Math.PI * 2.0;

		this.method_18142(spriteProvider);

		// Default size 0.15 to 0.25. Modes that need a different size replace both values in
		// initializeBehavior.
		this.baseScale = 0.15F + this.field_3840.method_43057() * 0.1F;
		this.field_17867 = this.baseScale;

		// Default lifetime of 40 to 59 ticks, which most modes replace.
		this.field_3847 = 40 + this.field_3840.method_43048(20);

		// Only CONFETTI and COIN set field_3862 to true, and they are also the only modes the
		// landing check in method_3070 handles.
		this.field_3862 = false;
		this.field_3841 = 1.0F;

		// Must run last so its per-mode values replace the defaults set above.
		this.initializeBehavior();
	}

	protected void initializeBehavior() {
		// field_3844 is subtracted from vertical velocity each tick, so positive values sink and
		// negative ones lift. For example, FLOAT_UP's -0.01 adds 0.01 of upward speed per tick.
		switch (this.behavior) {
			case FLOAT_UP:
				this.field_3844 = -0.01F;
				this.field_3847 = 50 + this.field_3840.method_43048(20);
				break;

			case DRIFT:
				this.field_3844 = 0.004F;
				this.field_3847 = 80 + this.field_3840.method_43048(40);
				this.baseScale = 0.06F + this.field_3840.method_43057() * 0.04F;
				this.field_17867 = this.baseScale;
				// Scales the spawn velocity down so the sideways sway added in applyBehavior
				// dominates the motion.
				this.field_3852 *= 0.3;
				this.field_3869 *= 0.2;
				this.field_3850 *= 0.3;
				break;

			case TWIRL:
				this.field_3844 = 0.01F;
				this.field_3847 = 45 + this.field_3840.method_43048(20);
				break;

			case WOBBLE:
				this.field_3844 = -0.005F;
				this.field_3847 = 50 + this.field_3840.method_43048(25);
				break;

			case BURST:
				this.field_3844 = 0.04F;
				this.field_3847 = 30 + this.field_3840.method_43048(15);
				break;

			case FLICKER:
				this.field_3844 = -0.02F;
				this.field_3847 = 25 + this.field_3840.method_43048(15);
				break;

			case ZAP:
				this.field_3844 = 0.0F;
				this.field_3847 = 15 + this.field_3840.method_43048(10);
				break;

			case SPARKLE:
				this.field_3844 = 0.0F;
				this.field_3847 = 40 + this.field_3840.method_43048(30);
				// Cuts spawn speed to a tenth. With no pull, the particle barely moves while it
				// twinkles.
				this.field_3852 *= 0.1;
				this.field_3869 *= 0.1;
				this.field_3850 *= 0.1;
				break;

			case CASCADE:
				this.field_3844 = 0.06F;
				this.field_3847 = 35 + this.field_3840.method_43048(20);
				break;

			case CONFETTI:
				this.field_3844 = 0.008F;
				// Fixed long lifetime. A landed piece is normally ended sooner by the 70-tick
				// ground timer.
				this.field_3847 = 200;
				this.baseScale = 0.08F + this.field_3840.method_43057() * 0.04F;
				this.field_17867 = this.baseScale;
				this.field_3852 *= 0.2;
				this.field_3869 *= 0.1;
				this.field_3850 *= 0.2;
				this.field_3862 = true;
				break;

			case SMOKE:
				this.field_3844 = -0.008F;
				this.field_3847 = 60 + this.field_3840.method_43048(40);
				// Only baseScale is set here. applyBehavior recomputes field_17867 from it on
				// every tick.
				this.baseScale = 0.2F + this.field_3840.method_43057() * 0.15F;
				break;

			case SMOKE_RISE:
				this.field_3844 = -0.015F;
				this.field_3847 = 50 + this.field_3840.method_43048(30);
				this.baseScale = 0.15F + this.field_3840.method_43057() * 0.1F;
				this.field_17867 = this.baseScale;
				// Replaces vertical speed with 0.03 to 0.05 upward. The -0.015 pull then speeds it
				// up by 0.015 each tick.
				this.field_3869 = 0.03 + this.field_3840.method_43058() * 0.02;
				this.field_3852 *= 0.2;
				this.field_3850 *= 0.2;
				break;

			case SMOKE_HEAVY:
				this.field_3844 = 0.02F;
				this.field_3847 = 50 + this.field_3840.method_43048(30);
				this.baseScale = 0.15F + this.field_3840.method_43057() * 0.1F;
				this.field_17867 = this.baseScale;
				// Starts sinking at 0.01 to 0.03, and the 0.02 pull adds 0.02 of downward speed
				// every tick.
				this.field_3869 = -0.01 - this.field_3840.method_43058() * 0.02;
				this.field_3852 *= 0.3;
				this.field_3850 *= 0.3;
				break;

			case COIN:
				this.field_3844 = 0.04F;
				this.field_3847 = 200;
				this.baseScale = 0.12F + this.field_3840.method_43057() * 0.04F;
				this.field_17867 = this.baseScale;
				// Launches upward before the 0.04 pull brings it down. Starting at 0.2, the
				// per-tick rises are 0.16, 0.12, 0.08 and 0.04, so it peaks about 0.4 above spawn
				// after four ticks.
				this.field_3869 = 0.15 + this.field_3840.method_43058() * 0.1;
				this.field_3852 *= 0.3;
				this.field_3850 *= 0.3;
				this.field_3862 = true;
				break;

			case STRAIGHT:
			default:
				// STRAIGHT keeps the constructor's lifetime and size.
				this.field_3844 = 0.04F;
				break;
		}
	}

	/**
	 * Returns the same constant for every behavior.
	 */
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	/**
	 * Set once when a falling COIN or CONFETTI is stopped by something below. It is never cleared,
	 * so from then on the particle stays grounded.
	 */
	protected boolean onGround = false;
	protected int groundAge = 0;
	/**
	 * A landed particle stays at full fade value for 40 ticks, then fades out over 30 ticks.
	 */
	protected static final int GROUND_FADE_DELAY = 40;
	protected static final int GROUND_FADE_DURATION = 30;

	public void method_3070() {
		// Copies the current position and field_3839 into the previous-tick fields before anything
		// moves.
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;
		this.field_3857 = this.field_3839;

		// The comparison uses the age before the increment. With field_3847 = 40, the tick that
		// starts at age 40 calls method_3085. This check runs before the ground branch, so a
		// particle that lands late is cut off by its lifetime before the ground timer ends.
		if (this.field_3866++ >= this.field_3847) {
			this.method_3085();
			return;
		}

		// A grounded particle is pinned every tick. Its velocity is zeroed and field_3839 is held
		// at a quarter turn. Size and fade value are reset, which undoes any spin or tumble
		// scaling, and the early return skips the pull and the move.
		if (this.onGround && (behavior == Behavior.COIN || behavior == Behavior.CONFETTI)) {
			this.groundAge++;
			this.field_3839 = (float) (Math.PI / 2.0);
			this.field_3852 = 0.0;
			this.field_3869 = 0.0;
			this.field_3850 = 0.0;
			this.field_17867 = this.baseScale;
			this.field_3841 = 1.0F;

			// Worked example: at groundAge 55, fadeAge is 15 and the fade value is 0.5. At
			// groundAge 70, it reaches 0 and method_3085 is called.
			if (groundAge > GROUND_FADE_DELAY) {
				int fadeAge = groundAge - GROUND_FADE_DELAY;
				this.field_3841 = 1.0F - (float) fadeAge / GROUND_FADE_DURATION;
				if (fadeAge >= GROUND_FADE_DURATION) {
					this.method_3085();
				}
			}
			return;
		}

		// Computed after the increment, so it reaches exactly 1.0 on the last tick that runs.
		float lifeProgress = (float) this.field_3866 / (float) this.field_3847;

		// Behaviors run before the pull. Modes that assign vertical velocity outright still have
		// field_3844 subtracted before the move.
		this.applyBehavior(lifeProgress);

		this.field_3869 -= this.field_3844;

		// Kept so the landing check can compare the actual new height with the height that was
		// requested.
		double oldY = this.field_3854;
		this.method_3069(this.field_3852, this.field_3869, this.field_3850);

		// Falling movement that was cut short means the particle hit something below it
		if ((behavior == Behavior.COIN || behavior == Behavior.CONFETTI) && !onGround && this.field_3869 < 0 && Math.abs(this.field_3854 - (oldY + this.field_3869)) > 0.001) {
			onGround = true;
			// Lifts it just above the height where the move stopped. Combined with onGround, this
			// makes the particle rest flat on the surface it hit.
			this.field_3854 = this.field_3854 + 0.01;
		}

		// Linear fade over the last 30% of life, for example 0.85 gives 0.5. This assignment
		// replaces any fade value applyBehavior set on that tick. COIN and CONFETTI are excluded
		// and keep their own values until they land or expire.
		if (behavior != Behavior.COIN && behavior != Behavior.CONFETTI && lifeProgress > 0.7F) {
			float fadeProgress = (lifeProgress - 0.7F) / 0.3F;
			this.field_3841 = 1.0F - fadeProgress;
		}
	}

	protected void applyBehavior(float lifeProgress) {
		// Slow clock for the sine terms. For example, sin(time * 1.2) repeats about every 52
		// ticks.
		double time = this.field_3866 * 0.1;

		switch (this.behavior) {
			case DRIFT: {
				double driftSpeed = 0.008;
				double driftAmount = Math.sin(time * 1.2 + this.behaviorPhase) * driftSpeed;
				double diagonalDrift = Math.cos(time * 0.8 + this.behaviorPhase * 0.7) * driftSpeed * 0.5;

				// Sideways direction, perpendicular to the horizontal spawn velocity. A spawn
				// velocity of (0.1, 0) gives (0, 0.1), which normalizes to (0, 1).
				double perpX = -this.initialVelZ;
				double perpZ = this.initialVelX;
				double len = Math.sqrt(perpX * perpX + perpZ * perpZ);
				// When the horizontal spawn velocity is near zero, the vector is left
				// unnormalized. The sideways term then becomes tiny, and the diagonalDrift term
				// dominates the sway.
				if (len > 0.01) {
					perpX /= len;
					perpZ /= len;
				}

				this.field_3852 += perpX * driftAmount + diagonalDrift * 0.3;
				this.field_3850 += perpZ * driftAmount - diagonalDrift * 0.3;

				// Damping keeps the accumulated sway bounded, because small amounts are added on
				// every tick.
				this.field_3852 *= 0.96;
				this.field_3850 *= 0.96;
				this.field_3869 *= 0.98;
				break;
			}

			case TWIRL: {
				// 0.15 radians per tick gives one loop about every 42 ticks. The loop radius
				// shrinks from 0.02 to 0 by the end of life.
				this.twirlAngle += 0.15;
				double radius = 0.02 * (1.0 - lifeProgress);
				double twirlX = Math.cos(this.twirlAngle) * radius;
				double twirlZ = Math.sin(this.twirlAngle) * radius;

				// Horizontal speed is rebuilt from the spawn velocity, so loops never compound.
				// Vertical speed is left alone, so the 0.01 pull accumulates.
				this.field_3852 = this.initialVelX * 0.9 + twirlX;
				this.field_3850 = this.initialVelZ * 0.9 + twirlZ;

				// Pulses the size between 0.8 and 1.0 of baseScale, twice per loop.
				this.field_17867 = this.baseScale * (0.9F + 0.1F * (float) Math.sin(this.twirlAngle * 2.0));
				break;
			}

			case WOBBLE: {
				double wobbleSpeed = 0.04;
				double wobbleX = Math.sin(time * 3.0 + this.behaviorPhase) * wobbleSpeed;
				double wobbleZ = Math.cos(time * 2.5 + this.behaviorPhase * 1.3) * wobbleSpeed;

				this.field_3852 = this.initialVelX * 0.3 + wobbleX;
				this.field_3850 = this.initialVelZ * 0.3 + wobbleZ;

				// Fixed small climb. With a spawn vertical speed of 0.1, this gives 0.012, and the
				// -0.005 pull raises the actual move to 0.017 per tick.
				this.field_3869 = Math.abs(this.initialVelY) * 0.02 + 0.01;
				break;
			}

			case BURST: {
				// Exponential slowdown from spawn speed. At age 10 the factor is about 0.43, and
				// at age 30 it is about 0.08.
				double slowdown = Math.pow(0.92, this.field_3866);
				this.field_3852 = this.initialVelX * slowdown;
				this.field_3869 = this.initialVelY * slowdown;
				this.field_3850 = this.initialVelZ * slowdown;

				// Grows to 1.4 times at 20% of life, then shrinks back to 1.0 times at the end.
				// Both formulas give 1.4 at 0.2, so there is no jump.
				if (lifeProgress < 0.2F) {
					this.field_17867 = this.baseScale * (1.0F + lifeProgress * 2.0F);
				} else {
					this.field_17867 = this.baseScale * (1.4F - (lifeProgress - 0.2F) * 0.5F);
				}
				break;
			}

			case FLICKER: {
				// Fresh random jitter on every tick, so the path never repeats. Size varies
				// between 0.8 and 1.2 of baseScale.
				double flickerX = (this.field_3840.method_43058() - 0.5) * 0.06;
				double flickerZ = (this.field_3840.method_43058() - 0.5) * 0.06;

				this.field_3852 = this.initialVelX * 0.5 + flickerX;
				this.field_3850 = this.initialVelZ * 0.5 + flickerZ;

				this.field_3869 = Math.abs(this.initialVelY) * 0.3 + 0.02 + this.field_3840.method_43058() * 0.02;

				this.field_17867 = this.baseScale * (0.8F + this.field_3840.method_43057() * 0.4F);
				// Random brightness between 0.7 and 1.0, dimmed by up to half as life runs out.
				this.field_3841 = Math.min(1.0F, 0.7F + this.field_3840.method_43057() * 0.3F) * (1.0F - lifeProgress * 0.5F);
				break;
			}

			case ZAP: {
				// New random velocity only on even ticks. With no pull in this mode, the odd ticks
				// repeat the previous step.
				if (this.field_3866 % 2 == 0) {
					this.field_3852 = this.initialVelX + (this.field_3840.method_43058() - 0.5) * 0.2;
					this.field_3869 = this.initialVelY + (this.field_3840.method_43058() - 0.5) * 0.15;
					this.field_3850 = this.initialVelZ + (this.field_3840.method_43058() - 0.5) * 0.2;
				}

				// Full fade value with a 70% chance, otherwise 0.5.
				this.field_3841 = (this.field_3840.method_43057() > 0.3F) ? 1.0F : 0.5F;
				break;
			}

			case SPARKLE: {
				// Loses 5% of speed per tick, so motion dies out.
				this.field_3852 *= 0.95;
				this.field_3869 *= 0.95;
				this.field_3850 *= 0.95;

				// The twinkle takes the fade value from 0 to 1 and the size from 0.6 to 1.0 of
				// baseScale, repeating about every 12.6 ticks.
				double twinkle = Math.sin(time * 5.0 + this.behaviorPhase);
				this.field_3841 = 0.5F + 0.5F * (float) twinkle;
				this.field_17867 = this.baseScale * (0.8F + 0.2F * (float) twinkle);
				break;
			}

			case CASCADE: {
				// Only horizontal speed is rebuilt. The 0.06 pull keeps accumulating on vertical
				// speed, so ten ticks in it is falling 0.6 faster than at spawn.
				double spreadX = Math.sin(time + this.behaviorPhase) * 0.01;
				double spreadZ = Math.cos(time * 0.8 + this.behaviorPhase) * 0.01;

				this.field_3852 = this.initialVelX * 0.3 + spreadX;
				this.field_3850 = this.initialVelZ * 0.3 + spreadZ;
				break;
			}

			case CONFETTI: {
				// Horizontal speed is replaced entirely by a sway of up to 0.01, so spawn
				// direction has no effect after the first tick.
				double swayX = Math.sin(time * 1.5 + this.behaviorPhase) * 0.01;
				double swayZ = Math.cos(time * 1.2 + this.behaviorPhase * 1.3) * 0.01;

				this.field_3852 = swayX;
				this.field_3850 = swayZ;

				// Using |sin| makes the size drop to 0.3 of baseScale as if edge-on, then return
				// to full, about every 10.5 ticks. The fade value follows between 0.7 and 1.0.
				float tumble = (float) Math.sin(time * 3.0 + this.behaviorPhase);
				this.field_17867 = this.baseScale * (0.3F + 0.7F * Math.abs(tumble));

				this.field_3841 = 0.7F + 0.3F * Math.abs(tumble);
				break;
			}

			case SMOKE: {
				double expandX = (this.field_3840.method_43058() - 0.5) * 0.01;
				double expandZ = (this.field_3840.method_43058() - 0.5) * 0.01;

				this.field_3852 = this.initialVelX * 0.3 + expandX;
				this.field_3850 = this.initialVelZ * 0.3 + expandZ;

				// Rises 0.005 plus a tenth of the spawn vertical speed. The -0.008 pull adds
				// another 0.008 to the actual move.
				this.field_3869 = Math.abs(this.initialVelY) * 0.1 + 0.005;

				// Puffs grow to 2.5 times baseScale as the fade value falls from 0.6 toward 0.12.
				this.field_17867 = this.baseScale * (1.0F + lifeProgress * 1.5F);

				this.field_3841 = 0.6F * (1.0F - lifeProgress * 0.8F);
				break;
			}

			case SMOKE_RISE: {
				// Each tick's horizontal speed is fresh random noise of up to 0.004. Vertical
				// speed comes only from the setup value and the pull.
				double driftX = (this.field_3840.method_43058() - 0.5) * 0.008;
				double driftZ = (this.field_3840.method_43058() - 0.5) * 0.008;

				this.field_3852 = driftX;
				this.field_3850 = driftZ;

				this.field_17867 = this.baseScale * (1.0F + lifeProgress * 2.0F);

				this.field_3841 = 0.7F * (1.0F - lifeProgress * 0.9F);
				break;
			}

			case SMOKE_HEAVY: {
				double spreadX = (this.field_3840.method_43058() - 0.5) * 0.015;
				double spreadZ = (this.field_3840.method_43058() - 0.5) * 0.015;

				this.field_3852 = spreadX;
				this.field_3850 = spreadZ;

				// Heavy smoke swells to 3.5 times baseScale while it sinks faster.
				this.field_17867 = this.baseScale * (1.0F + lifeProgress * 2.5F);

				this.field_3841 = 0.6F * (1.0F - lifeProgress * 0.85F);
				break;
			}

			case COIN: {
				// Spin rate eases from 8 down to 4 over the particle's life. The |sin| size
				// between 0.15 and 1.0 of baseScale mimics a coin turning edge-on.
				float spinSpeed = 8.0F * (1.0F - lifeProgress * 0.5F);
				float spin = (float)Math.sin(time * spinSpeed + this.behaviorPhase);

				this.field_17867 = this.baseScale * (0.15F + 0.85F * Math.abs(spin));

				double wobbleX = Math.sin(time * 2.0 + this.behaviorPhase) * 0.005;
				double wobbleZ = Math.cos(time * 2.3 + this.behaviorPhase) * 0.005;

				// Added rather than assigned, so the wobble builds on the damped spawn velocity
				// from setup.
				this.field_3852 += wobbleX;
				this.field_3850 += wobbleZ;

				this.field_3841 = 0.8F + 0.2F * Math.abs(spin);
				break;
			}

			case STRAIGHT:
			default:
				// Horizontal speed loses 2% per tick. Vertical speed changes only through the
				// pull.
				this.field_3852 *= 0.98;
				this.field_3850 *= 0.98;
				break;
		}
	}

	/**
	 * Returns the per-tick size directly and ignores tickDelta, so size changes show in whole-tick
	 * steps.
	 */
	public float method_18132(float tickDelta) {
		return this.field_17867;
	}

	/**
	 * Each factory binds one sprite provider to one Behavior and ignores the parameters argument.
	 */
	@Environment(EnvType.CLIENT)
	public static class StraightFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public StraightFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.STRAIGHT);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class FloatUpFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public FloatUpFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.FLOAT_UP);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class DriftFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public DriftFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.DRIFT);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class TwirlFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public TwirlFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.TWIRL);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class WobbleFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public WobbleFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.WOBBLE);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class WobbleSmallFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public WobbleSmallFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			StickerParticle particle = new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.WOBBLE);
			// Shrinks the WOBBLE particle to 0.06 to 0.10 after construction. WOBBLE's tick code
			// never rewrites field_17867, so this size lasts for the particle's whole life.
			particle.baseScale = 0.06F + particle.field_3840.method_43057() * 0.04F;
			particle.field_17867 = particle.baseScale;
			return particle;
		}
	}

	@Environment(EnvType.CLIENT)
	public static class BurstFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public BurstFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.BURST);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class FlickerFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public FlickerFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.FLICKER);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class ZapFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public ZapFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.ZAP);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class SparkleFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public SparkleFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.SPARKLE);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class CascadeFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public CascadeFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.CASCADE);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class ConfettiFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public ConfettiFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.CONFETTI);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class SmokeFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public SmokeFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.SMOKE);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class SmokeRiseFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public SmokeRiseFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.SMOKE_RISE);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class SmokeHeavyFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public SmokeHeavyFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.SMOKE_HEAVY);
		}
	}

	@Environment(EnvType.CLIENT)
	public static class CoinFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public CoinFactory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		public class_703 method_3090(class_2400 parameters, class_638 world,
								  double x, double y, double z, double vx, double vy, double vz) {
			return new StickerParticle(world, x, y, z, vx, vy, vz, this.spriteProvider, Behavior.COIN);
		}
	}
}
