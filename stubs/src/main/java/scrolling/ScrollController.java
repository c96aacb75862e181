// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package scrolling;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/** Scrolls the mounted scroll view it is bound to (the fork's scroll events controller under this name). */
public class ScrollController {
    private View scrollView;

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public View getScrollView() {
        return scrollView;
    }

    private boolean horizontal() {
        return scrollView instanceof HorizontalScrollView;
    }

    public int getScrollOffset() {
        if (scrollView == null) {
            return 0;
        }
        return horizontal() ? scrollView.getScrollX() : scrollView.getScrollY();
    }

    public void scrollTo(int offset) {
        if (scrollView != null) {
            if (horizontal()) {
                scrollView.scrollTo(offset, scrollView.getScrollY());
            } else {
                scrollView.scrollTo(scrollView.getScrollX(), offset);
            }
        }
    }

    public void scrollBy(int offset) {
        scrollTo(getScrollOffset() + offset);
    }

    public void smoothScrollTo(int offset) {
        if (scrollView instanceof HorizontalScrollView) {
            ((HorizontalScrollView) scrollView).smoothScrollTo(offset, 0);
        } else if (scrollView instanceof ScrollView) {
            ((ScrollView) scrollView).smoothScrollTo(0, offset);
        } else {
            scrollTo(offset);
        }
    }

    public void smoothScrollBy(int offset) {
        smoothScrollTo(getScrollOffset() + offset);
    }
}
