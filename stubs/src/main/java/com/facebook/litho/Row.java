// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public final class Row extends Component {
    public Row() {
        super("Row");
    }

    public static Builder create(ComponentContext c) {
        Builder builder = new Builder();
        builder.O(c, 0, 0, new Row());
        return builder;
    }

    public static final class Builder extends ContainerBuilder<Builder> {
    }
}
