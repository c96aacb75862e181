package attribute;

import com.facebook.litho.Component;
import com.tencent.selritra.core.anim.MutableStates;

import lorvorix.StyleNode;

/**
 * Applies one style property to the builder of a widget's component; returns a code that tells the
 * caller what the change needs (0 nothing more).
 */
public interface AttributeSetter<T extends Component.Builder> {
    int apply(T builder, MutableStates states, StyleNode style);
}
