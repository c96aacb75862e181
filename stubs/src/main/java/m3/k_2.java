// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package m3;

import com.facebook.litho.ComponentContext;

/** Section context. */
public class k_2 extends ComponentContext {
    public j_2 section;
    public int focusedIndex = -1;

    public k_2(ComponentContext c) {
        super(c.getAndroidContext());
    }
}
