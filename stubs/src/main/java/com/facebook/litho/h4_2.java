// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** Row. */
public final class h4_2 extends Component {
    public h4_2() {
        super("Row");
    }

    public static a_2 e4(ComponentContext c) {
        a_2 builder = new a_2();
        builder.O(c, 0, 0, new h4_2());
        return builder;
    }

    public static final class a_2 extends ContainerBuilder<a_2> {
    }
}
