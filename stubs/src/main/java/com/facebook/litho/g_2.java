// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** Column. */
public final class g_2 extends Component {
    public g_2() {
        super("Column");
    }

    public static a_2 e4(ComponentContext c) {
        a_2 builder = new a_2();
        builder.O(c, 0, 0, new g_2());
        return builder;
    }

    public static a_2 create(ComponentContext c) {
        return e4(c);
    }

    public static final class a_2 extends ContainerBuilder<a_2> {
    }
}
