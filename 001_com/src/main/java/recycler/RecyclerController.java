package recycler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.widget.RecyclerBinder;

/**
 * Lets the owner of a Litho list reach its mounted RecyclerView and binder: the list's mount sets
 * them, the owner scrolls through requestScrollToPosition and hears mount changes through the
 * update listener.
 */
public class RecyclerController extends q3.d {
    public RecyclerView recyclerView;
    public RecyclerBinder recyclerBinder;
    public RecyclerUpdateNotifier.UpdateListener updateListener;

    public void setOnRecyclerUpdateListener(@Nullable RecyclerUpdateNotifier.UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (updateListener != null) {
            updateListener.onRecyclerUpdate(recyclerView);
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerBinder(@Nullable RecyclerBinder recyclerBinder) {
        this.recyclerBinder = recyclerBinder;
    }

    @Nullable
    public RecyclerBinder getRecyclerBinder() {
        return recyclerBinder;
    }

    public void requestScrollToPosition(int position, boolean animated) {
        if (recyclerView == null) {
            return;
        }
        if (animated) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public boolean headerRefreshing;
    public boolean footerRefreshing;
    public boolean headerRefreshingEnabled = true;
    public boolean footerRefreshingEnabled = true;

    /**
     * Puts the list's pull header into its refreshing state; nothing happens while header
     * refreshing is disabled.
     */
    public void startHeaderRefreshing() {
        if (headerRefreshingEnabled) {
            headerRefreshing = true;
        }
    }

    public void stopHeaderRefreshing() {
        headerRefreshing = false;
    }

    public void startFooterRefreshing() {
        if (footerRefreshingEnabled) {
            footerRefreshing = true;
        }
    }

    public void stopFooterRefreshing() {
        footerRefreshing = false;
    }

    /**
     * Disabling also ends a refresh that is running.
     */
    public void setHeaderRefreshingEnabled(boolean enabled) {
        headerRefreshingEnabled = enabled;
        if (!enabled) {
            headerRefreshing = false;
        }
    }

    public void setFooterRefreshingEnabled(boolean enabled) {
        footerRefreshingEnabled = enabled;
        if (!enabled) {
            footerRefreshing = false;
        }
    }
}
