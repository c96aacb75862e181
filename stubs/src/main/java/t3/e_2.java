// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package t3;

/** Listener of the pull areas (header/footer) of a list: the event and the area's current size. */
public interface e_2 {
    void onAreaEvent(int eventType, int currSize);
}
