// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public class SizeSpec {
    public static final int UNSPECIFIED = 0;
    public static final int EXACTLY = 1 << 30;
    public static final int AT_MOST = 2 << 30;

    public static int makeSizeSpec(int size, int mode) {
        return (size & ~(3 << 30)) | (mode & (3 << 30));
    }

    public static int getSize(int spec) {
        return spec & ~(3 << 30);
    }

    public static int getMode(int spec) {
        return spec & (3 << 30);
    }
}
