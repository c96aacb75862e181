// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package cellsection;

import com.facebook.litho.Component;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;

/** Section holding one list cell: its component, position, enabled flag and key. */
public final class SingleCellSection extends Section {
    public Component component;
    public int position;
    public boolean enabled = true;
    public String key;

    public SingleCellSection() {
        super("SingleCellSection");
    }

    public static Builder create(SectionContext c) {
        Builder builder = new Builder();
        builder.d(c, new SingleCellSection());
        return builder;
    }

    public static final class Builder extends Section.a_2<Builder> {
        private SingleCellSection section;

        @Override
        public void d(SectionContext c, Section section) {
            super.d(c, section);
            this.section = (SingleCellSection) section;
        }

        public Builder component(Component component) {
            section.component = component;
            return this;
        }

        public Builder componentBuilder(Component.Builder<?> component) {
            return component(component == null ? null : component.build());
        }

        public Builder position(int position) {
            section.position = position;
            return this;
        }

        public Builder enabled(boolean enabled) {
            section.enabled = enabled;
            return this;
        }

        public Builder key(String key) {
            section.key = key;
            return this;
        }

        @Override
        public SingleCellSection a() {
            return section;
        }

        @Override
        public Builder c() {
            return this;
        }
    }
}
