// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package q3;

/** Page (viewport position) changed event. */
public class c_2 {
    public int a;
}
