/*
 * The override c takes a previous and a next component and copies the DynamicValue entries stored
 * under a fixed set of keys from the previous component's array into the next one's, so both refer
 * to the same value objects. Nothing is copied when either component or the source array is null.
 */
package selritra.drawable;

import android.util.SparseArray;

import com.facebook.litho.Component;
import com.facebook.litho.DynamicValue;

public class TransitionStateCopier extends Component.d {

    /**
     * One shared instance; the class holds no per-use state, so a single instance can serve every
     * call.
     */
    public static final TransitionStateCopier INSTANCE = new TransitionStateCopier();

    public static final int[] COPIED_KEYS = {
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9
    };

    @Override
    public void c(Component previous, Component next) {
        super.c(previous, next);
        if (previous == null || next == null) {
            return;
        }

        final SparseArray sourceStates = a(previous);
        if (sourceStates == null) {
            return;
        }

        final SparseArray targetStates = b(next);

        // Keys missing from the source are skipped rather than cleared, so any entry the target
        // already holds for such a key is kept.
        for (int key : COPIED_KEYS) {
            final DynamicValue state = (DynamicValue) sourceStates.get(key);
            if (state != null) {
                targetStates.put(key, state);
            }
        }
    }
}
