// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package n3;

import com.facebook.litho.Component;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;

/** Section holding one component. */
public final class a_2 extends Section {
    public Component component;

    public a_2() {
        super("SingleComponentSection");
    }

    public static a f2(SectionContext c) {
        a builder = new a();
        builder.d(c, new n3.a_2());
        return builder;
    }

    public static final class a extends Section.a_2<a> {
        private n3.a_2 section;

        @Override
        public void d(SectionContext c, Section section) {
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
