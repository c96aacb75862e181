/*
 * Holds one over-scroll decorator for a view and forwards attach, detach and listener calls to it.
 * The constructor builds a horizontal decorator only for a NioViewPager; for a NioNestedScrollView
 * it calls initOverScrollDistance on the view instead. A NioRecyclerView gets its decorator only
 * through initOverScrollNioRecyclerView. While the decorator is null, each forwarding method logs
 * and returns without doing anything.
 */
package nio.overscroll;

import android.util.Log;
import android.view.View;

import nio.widget.NioNestedScrollView;
import nio.widget.NioRecyclerView;
import nio.widget.NioViewPager;

public class NioOverScrollController {
    private static final String TAG = "NioOverScrollController";
    private INioOverScrollDecor mScrollDecor;

    public NioOverScrollController(View view) {
        // A NioNestedScrollView gets no decorator here, and neither does any other view type, so
        // calls to this controller only log until a decorator is set.
        if (view instanceof NioNestedScrollView) {
            ((NioNestedScrollView) view).initOverScrollDistance();
        } else if (view instanceof NioViewPager) {
            mScrollDecor = NioOverScrollDecoratorHelper.setUpOverScroll((NioViewPager) view);
        }
    }

    public void attach() {
        if (mScrollDecor == null) {
            Log.d(TAG, "mScrollDecor is null");
            return;
        }
        mScrollDecor.attach();
    }

    public void detach() {
        if (mScrollDecor == null) {
            Log.d(TAG, "mScrollDecor is null");
            return;
        }
        mScrollDecor.detach();
    }

    public INioOverScrollDecor getScrollDecor() {
        return mScrollDecor;
    }

    /**
     * Replaces any decorator set earlier. The orientation must be one of the helper's ORIENTATION
     * constants, or the helper throws IllegalArgumentException.
     */
    public void initOverScrollNioRecyclerView(NioRecyclerView view, int orientation) {
        mScrollDecor = NioOverScrollDecoratorHelper.setUpOverScroll(view, orientation);
    }

    public void setOverScrollStateListener(INioOverScrollStateListener listener) {
        if (mScrollDecor == null) {
            Log.d(TAG, "mScrollDecor is null");
            return;
        }
        mScrollDecor.setOverScrollStateListener(listener);
    }

    public void setOverScrollUpdateListener(INioOverScrollUpdateListener listener) {
        if (mScrollDecor == null) {
            Log.d(TAG, "mScrollDecor is null");
            return;
        }
        mScrollDecor.setOverScrollUpdateListener(listener);
    }

}
