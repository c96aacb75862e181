/*
 * Reports the edges of a NioNestedScrollView to a decorator. The view is at its start when it
 * cannot scroll up (direction -1) and at its end when it cannot scroll down (direction 1).
 */
package nio.overscroll.adapters;

import android.view.View;

import nio.widget.NioNestedScrollView;

public class NioNestedScrollViewOverScrollDecorAdapter implements INioOverScrollDecoratorAdapter {
    protected final NioNestedScrollView mView;

    public NioNestedScrollViewOverScrollDecorAdapter(NioNestedScrollView view) {
        this.mView = view;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !mView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !mView.canScrollVertically(1);
    }
}
