/*
 * Callback interface that receives the horizontal and vertical deltas of a scroll as floats.
 */
package callback3;

public interface ScrollListener {
    void onScroll(float dx, float dy);
}
