// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package q3;

import com.facebook.litho.widget.RecyclerBinder;

/** Controls a mounted recycler: the binder behind it and scrolling. */
public class d {
    private final RecyclerBinder binder = new RecyclerBinder();
    public int scrollPosition = -1;

    public RecyclerBinder k() {
        return binder;
    }

    public void g(int position, boolean smooth) {
        scrollPosition = position;
    }
}
