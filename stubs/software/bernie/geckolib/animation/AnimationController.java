// Stand-in for the host: runs its handler each frame and plays what the handler set. STOP plays
// nothing; an animation the animation file lacks fails; a reset or a new animation starts at tick 0.
package software.bernie.geckolib.animation;

import java.util.Set;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation requested;
    private RawAnimation playing;
    private int animationTick;
    private boolean reset;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation animation) {
        requested = animation;
    }

    public void forceAnimationReset() {
        reset = true;
    }

    /** Host: one frame, against the animation names of the animatable's animation file. */
    public void process(AnimationState<T> state, Set<String> known) {
        state.setController(this);
        requested = null;
        RawAnimation next = handler.handle(state) == PlayState.CONTINUE ? requested : null;
        if (next != null) {
            for (String animation : next.names()) {
                if (!known.contains(animation)) {
                    throw new IllegalStateException("No animation '" + animation + "' in the animation file");
                }
            }
        }
        animationTick = next != null && next.equals(playing) && !reset ? animationTick + 1 : 0;
        playing = next;
        reset = false;
    }

    /** The last animation being played, or null when stopped. */
    public String getCurrentAnimationName() {
        return playing == null ? null : playing.names().get(playing.names().size() - 1);
    }

    public int getAnimationTick() {
        return animationTick;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
