// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public class m4_2 extends SizeSpec {
    public static int b(int spec) {
        return getSize(spec);
    }

    public static int c(int size, int mode) {
        return makeSizeSpec(size, mode);
    }
}
