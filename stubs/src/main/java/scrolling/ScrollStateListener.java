// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package scrolling;

import android.view.View;

/** Told when the scroll state of a mounted scroll view changes (the fork's ScrollStateListener under this name). */
public interface ScrollStateListener {
    void onScrollStateChanged(View view, int scrollState, boolean isDragged);
}
