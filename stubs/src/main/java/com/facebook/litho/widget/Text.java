// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.widget;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.facebook.litho.EventHandler;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

/** Text component: its builder keeps the props. */
public final class Text extends Component {
    public Text() {
        super("Text");
    }

    public static a_2 X3(ComponentContext c) {
        a_2 builder = new a_2();
        builder.O(c, 0, 0, new Text());
        return builder;
    }

    public static final class a_2 extends Component.Builder<a_2> {
        public a_2 T0(TextAlignment value) { return prop("textAlignment", value); }
        public a_2 W0(TextUtils.TruncateAt value) { return prop("ellipsize", value); }
        public a_2 a1(int[] value) { return prop("extraPadding", value); }
        public a_2 b1(float value) { return prop("textScale", value); }
        public a_2 c1(float value) { return prop("minHeight", value); }
        public a_2 d1(int value) { return prop("selectable", value); }
        public a_2 e1(boolean value) { return prop("nightModeColor", value); }
        public a_2 f1(Float value) { return prop("letterSpacing", value); }
        public a_2 g1(int value) { return prop("letterSpacingPx", value); }
        public a_2 h1(int value) { return prop("lineSpacing", value); }
        public a_2 i1(CharSequence value) { return prop("text", value); }
        public a_2 j1(int value) { return prop("singleLine", value); }
        public a_2 k1(Object value) { return prop("textDirection", value); }
        public a_2 l1(EventHandler<?> value) { return prop("delegateHandler", value); }
        public a_2 m1(int value) { return prop("textSize", value); }
        public a_2 n1(Typeface value) { return prop("typeface", value); }
        public a_2 o1(VerticalGravity value) { return prop("verticalGravity", value); }
    }
}
