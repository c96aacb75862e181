// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package n3;

import com.facebook.litho.Component;

import m3.j_2;
import m3.k_2;

/** Section holding one component. */
public final class a_2 extends j_2 {
    public Component component;

    public a_2() {
        super("SingleComponentSection");
    }

    public static a f2(k_2 c) {
        a builder = new a();
        builder.d(c, new n3.a_2());
        return builder;
    }

    public static final class a extends j_2.a_2<a> {
        private n3.a_2 section;

        @Override
        public void d(k_2 c, j_2 section) {
            super.d(c, section);
            this.section = (n3.a_2) section;
        }

        public a h(Component.Builder<?> component) {
            section.component = component == null ? null : component.build();
            return this;
        }

        @Override
        public n3.a_2 a() {
            return section;
        }

        @Override
        public a c() {
            return this;
        }
    }
}
