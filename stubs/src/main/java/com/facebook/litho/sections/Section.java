// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections;

import com.facebook.litho.EventHandler;
import com.facebook.litho.n4_2;
import com.facebook.litho.x1_2;

import java.util.BitSet;

/** Section: a part of a list that makes its children. */
public abstract class Section implements x1_2, Cloneable {
    private final String simpleName;
    private n4_2 state;

    protected Section(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public Children B(SectionContext c) {
        return null;
    }

    public void K(SectionContext c) {
    }

    public void M(SectionContext c) {
    }

    public void L0(SectionContext c, int firstVisible, int lastVisible, int totalCount, int firstFullyVisible, int lastFullyVisible) {
    }

    public n4_2 S0() {
        return null;
    }

    public n4_2 r1(SectionContext c) {
        if (state == null) {
            state = S0();
        }
        return state;
    }

    public void F0(n4_2 previous, n4_2 next) {
    }

    public boolean n(Section other) {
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
        private Section section;
        protected SectionContext context;

        public void d(SectionContext c, Section section) {
            this.context = c;
            this.section = section;
            if (c != null) {
                c.section = section;
            }
        }

        public abstract Section a();

        public abstract T c();

        public Section build() {
            return a();
        }

        /**
         * Names only the first missing prop; Litho's check lists every missing one.
         */
        protected static void b(int required, BitSet set, String[] names) {
            if (set != null && set.nextClearBit(0) < required) {
                throw new IllegalStateException("The following props are not marked as optional and were not supplied: "
                        + names[set.nextClearBit(0)]);
            }
        }
    }
}
