// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.sections.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.TouchEvent;
import com.facebook.litho.sections.Section;

/** Component that shows a section tree in a recycler. */
public final class RecyclerCollectionComponent extends Component {
    public RecyclerCollectionComponent() {
        super("RecyclerCollectionComponent");
    }

    public static Builder create(ComponentContext c) {
        Builder builder = new Builder();
        builder.O(c, 0, 0, new RecyclerCollectionComponent());
        return builder;
    }

    public static Builder b4(ComponentContext c) {
        return create(c);
    }

    public static final class Builder extends Component.Builder<Builder> {
        public Builder a1(boolean value) { return prop("disablePTR", value); }
        public Builder Q(String value) { return prop("key", value); }
        public Builder Z0(boolean value) { return prop("clipToPadding", value); }
        public Builder m1(Object value) { return prop("itemDecoration", value); }
        public Builder o1(boolean value) { return prop("canMeasure", value); }
        public Builder r1(Object value) { return prop("onScrollListener", value); }
        public Builder v1(EventHandler<TouchEvent> value) { return prop("touchHandler", value); }
        public Builder u1(RecyclerConfiguration value) { return prop("recyclerConfiguration", value); }
        public Builder n1(int value) { return prop("startPadding", value); }
        public Builder x1(int value) { return prop("endPadding", value); }
        public Builder z1(int value) { return prop("tailPadding", value); }
        public Builder T0(int value) { return prop("bottomPadding", value); }
        public Builder y1(Section value) { return prop("section", value); }
        public Builder W0(Object value) { return prop("childAttachStateListener", value); }
        public Builder d1(q3.d value) { return prop("recyclerController", value); }
        public Builder c1(boolean value) { return prop("disableClipChildren", value); }
        public Builder b1(boolean value) { return prop("disableOverScroll", value); }
        public Builder k1(int value) { return prop("cacheFieldSize", value); }
        public Builder g1(int value) { return prop("cacheViewSize", value); }
        public Builder j1(Component value) { return prop("emptyComponent", value); }
        public Builder f1(Component value) { return prop("loadingComponent", value); }
        public Builder i1(t3.e_2 value) { return prop("touchCallback", value); }
        public Builder e1(t3.e_2 value) { return prop("dragCallback", value); }
    }
}
