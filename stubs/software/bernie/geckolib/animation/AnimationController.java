// Stand-in for GeckoLib's AnimationController (software.bernie.geckolib.animation): a named slot for the current animation.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    /**
     * The transition time is ignored, so animations switch without the blending GeckoLib does.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    // Asks the handler which animation to run now; STOP clears it.
    public PlayState process() {
        PlayState state = handler.handle(new AnimationState<>(this));
        if (state == PlayState.STOP) currentAnimation = null;
        return state;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
