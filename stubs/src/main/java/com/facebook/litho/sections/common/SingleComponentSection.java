// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.common;

import com.facebook.litho.Component;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;

/** Section holding one component. */
public final class SingleComponentSection extends Section {
    public Component component;

    public SingleComponentSection() {
        super("SingleComponentSection");
    }

    public static a f2(SectionContext c) {
        a builder = new a();
        builder.d(c, new SingleComponentSection());
        return builder;
    }

    public static final class a extends Section.a_2<a> {
        private SingleComponentSection section;

        @Override
        public void d(SectionContext c, Section section) {
            super.d(c, section);
            this.section = (SingleComponentSection) section;
        }

        public a h(Component.Builder<?> component) {
            section.component = component == null ? null : component.build();
            return this;
        }

        /**
         * Returns the section without checking that a component was set; Litho's build rejects a
         * missing required component prop.
         */
        @Override
        public SingleComponentSection a() {
            return section;
        }

        @Override
        public a c() {
            return this;
        }
    }
}
