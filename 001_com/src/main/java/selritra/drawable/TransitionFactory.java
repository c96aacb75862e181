/*
 * Builds a Litho Transition for a key from a TransitionSpec, returning null for a null spec and
 * wrapping in the spec's duration only when that duration is positive.
 */
package selritra.drawable;

import com.facebook.litho.Transition;

public class TransitionFactory {

    public static Transition createTransition(String key, TransitionSpec spec) {
        if (spec == null) {
            return null;
        }

        Transition transition = Transition.e(key).l(spec.animations).m(spec.transitionConfig);

        // A duration of 0 or less leaves the transition unwrapped; a positive long is cast to int
        // before it is passed to Transition.f.
        if (spec.duration > 0) {
            transition = Transition.f((int)spec.duration, transition);
        }

        return transition;
    }
}
