// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package m3;

import java.util.ArrayList;
import java.util.List;

/** Children of a section. */
public class f_2 {
    public final List<j_2> sections = new ArrayList<>();

    public static b b() {
        return new b();
    }

    public static b create() {
        return new b();
    }

    public static class b {
        private final f_2 children = new f_2();

        public b b(j_2.a_2<?> section) {
            if (section != null) {
                children.sections.add(section.a());
            }
            return this;
        }

        public b child(j_2.a_2<?> section) {
            return b(section);
        }

        public f_2 a() {
            return children;
        }

        public f_2 build() {
            return children;
        }
    }
}
