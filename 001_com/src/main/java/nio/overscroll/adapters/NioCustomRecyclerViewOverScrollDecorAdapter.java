/*
 * Reports whether a NioRecyclerView's content stands at its first or last edge by asking the view
 * whether it can scroll further in the negative or positive direction. The direction checked
 * follows the layout manager: horizontal when it scrolls horizontally, vertical otherwise.
 */
package nio.overscroll.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nio.widget.NioRecyclerView;

/** Edges of a NioRecyclerView along the axis its layout manager scrolls. */
public class NioCustomRecyclerViewOverScrollDecorAdapter implements INioOverScrollDecoratorAdapter {

    protected final NioRecyclerView mView;

    public NioCustomRecyclerViewOverScrollDecorAdapter(NioRecyclerView view) {
        this.mView = view;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // Direction -1 asks about the start; false means nothing is left to scroll back, so the
        // list is at its start.
        return isHorizontal() ? !mView.canScrollHorizontally(-1) : !mView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return isHorizontal() ? !mView.canScrollHorizontally(1) : !mView.canScrollVertically(1);
    }

    private boolean isHorizontal() {
        RecyclerView.LayoutManager layoutManager = mView.getLayoutManager();
        // A missing layout manager falls back to the vertical axis.
        return layoutManager != null && layoutManager.canScrollHorizontally();
    }
}
