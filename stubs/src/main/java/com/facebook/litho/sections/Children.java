// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections;

import java.util.ArrayList;
import java.util.List;

/** Children of a section. */
public class Children {
    public final List<Section> sections = new ArrayList<>();

    public static b b() {
        return new b();
    }

    public static b create() {
        return new b();
    }

    public static class b {
        private final Children children = new Children();

        public b b(Section.a_2<?> section) {
            if (section != null) {
                children.sections.add(section.a());
            }
            return this;
        }

        public b child(Section.a_2<?> section) {
            return b(section);
        }

        public Children a() {
            return children;
        }

        public Children build() {
            return children;
        }
    }
}
