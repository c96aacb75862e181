// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

/** Layout-changed event: the new width and height. */
public class k5 {
    public int a;
    public int b;
}
