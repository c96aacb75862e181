// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package t3;

/** Render info of a list item. */
public class t_2 {
    public int spanSize = 1;
    public boolean fullSpan;

    public int d() {
        return spanSize;
    }

    public boolean f() {
        return fullSpan;
    }
}
