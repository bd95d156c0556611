// Stand-in for the host: the animations a controller is told to play, by name.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> names = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String name) {
        names.add(name);
        return this;
    }

    public RawAnimation thenLoop(String name) {
        names.add(name);
        return this;
    }

    public List<String> names() {
        return names;
    }
}
