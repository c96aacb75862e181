// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package m3;

import com.facebook.litho.EventHandler;
import com.facebook.litho.n4_2;
import com.facebook.litho.x1_2;

import java.util.BitSet;

/** Section: a part of a list that makes its children. */
public abstract class j_2 implements x1_2, Cloneable {
    private final String simpleName;
    private n4_2 state;

    protected j_2(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public f_2 B(k_2 c) {
        return null;
    }

    public void K(k_2 c) {
    }

    public void M(k_2 c) {
    }

    public void L0(k_2 c, int firstVisible, int lastVisible, int totalCount, int firstFullyVisible, int lastFullyVisible) {
    }

    public n4_2 S0() {
        return null;
    }

    public n4_2 r1(k_2 c) {
        if (state == null) {
            state = S0();
        }
        return state;
    }

    public void F0(n4_2 previous, n4_2 next) {
    }

    public boolean n(j_2 other) {
        return this == other;
    }

    @Override
    public Object dispatchOnEvent(EventHandler handler, Object event) {
        return O(handler, event);
    }

    public Object O(EventHandler handler, Object event) {
        return null;
    }

    public abstract static class a_2<T extends a_2<T>> {
        private j_2 section;
        protected k_2 context;

        public void d(k_2 c, j_2 section) {
            this.context = c;
            this.section = section;
            if (c != null) {
                c.section = section;
            }
        }

        public abstract j_2 a();

        public abstract T c();

        public j_2 build() {
            return a();
        }

        protected static void b(int required, BitSet set, String[] names) {
            if (set != null && set.nextClearBit(0) < required) {
                throw new IllegalStateException("The following props are not marked as optional and were not supplied: "
                        + names[set.nextClearBit(0)]);
            }
        }
    }
}
