// Stand-in for the host: runs its handler each frame and plays what the handler set. STOP plays
// nothing, a reset drops what was playing, and an animation the animation file lacks fails.
package software.bernie.geckolib.animation;

import java.util.Set;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation requested;
    private RawAnimation playing;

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
        playing = null;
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
        playing = next;
    }

    /** The last animation being played, or null when stopped. */
    public String getCurrentAnimationName() {
        return playing == null ? null : playing.names().get(playing.names().size() - 1);
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
