/*
 * An immutable holder for the animations, transition config and duration that TransitionFactory
 * reads; the fields keep the references passed in, so the array is shared with the caller.
 */
package selritra.drawable;

import com.facebook.litho.Transition;
import com.facebook.litho.animation.b;

public class TransitionSpec {
    public final b[] animations;
    public final Transition.j_2 transitionConfig;
    public final long duration;

    public TransitionSpec(b[] animations, Transition.j_2 transitionConfig, long duration) {
        this.animations = animations;
        this.transitionConfig = transitionConfig;
        this.duration = duration;
    }
}
