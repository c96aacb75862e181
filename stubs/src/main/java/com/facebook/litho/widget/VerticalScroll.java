// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

/** VerticalScroll component: its builder keeps the props. */
public final class VerticalScroll extends Component {
    public VerticalScroll() {
        super("VerticalScroll");
    }

    public static a_2 X3(ComponentContext c) {
        a_2 builder = new a_2();
        builder.O(c, 0, 0, new VerticalScroll());
        return builder;
    }

    public static final class a_2 extends Component.Builder<a_2> {
        public a_2 b1(boolean value) { return prop("nestedScrolling", value); }
        public a_2 e1(boolean value) { return prop("scrollbarEnabled", value); }
        public a_2 V0(Component.Builder<?> value) { return prop("content", value); }
        public a_2 Z0(boolean value) { return prop("fillViewport", value); }
        public a_2 c1(Object value) { return prop("scrollChangeListener", value); }
        public a_2 d1(scrolling.ScrollStateListener value) { return prop("scrollStateListener", value); }
        public a_2 W0(scrolling.ScrollController value) { return prop("eventsController", value); }
    }
}
