/*
 * Pages the scrollable view of the fragment that NaviSdkManager reports as current up or down by
 * one visible height, and reports whether that view is at its top or bottom. scrollPage checks
 * that a fragment and its scroll view exist, then posts the move to the UI thread through
 * uiHandler. There, runPrePage or runNextPage calls handlePrePage or handleNextPage, which look up
 * the current fragment again and choose a scroll strategy by the view's concrete type:
 * NestedScrollView, RecyclerView, ScrollView or ExpandableListView. The class keeps no scroll
 * position of its own; every call reads the live view.
 */
package app.navi.bridge;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.wecarnavi.sdk.NaviSdkManager;

public class ScrollAreaHelper {

    private static final String TAG = "ScrollAreaHelper";

    /**
     * Used only by scrollPage to post page moves to the UI thread; it is created with the helper
     * and is public.
     */
    public UIHandler uiHandler = new UIHandler();

    public ScrollAreaHelper() {

    }

    /**
     * Static entry called by the Runnables that scrollPage posts; it delegates without checks, so
     * a null helper throws NullPointerException.
     */
    public static void runPrePage(ScrollAreaHelper scrollAreaHelper) {
        scrollAreaHelper.handlePrePage();
    }

    public static void runNextPage(ScrollAreaHelper scrollAreaHelper) {
        scrollAreaHelper.handleNextPage();
    }

    /**
     * Scrolls views, so it must run on the UI thread, which scrollPage arranges. It does nothing
     * when there is no current fragment, and a null scroll view matches no instanceof test and
     * only reaches the "not support page" log. The distance is the view's current height, so a
     * view that has not been laid out yet (height 0) does not move in the smooth-scroll branches.
     */
    public final void handleNextPage() {
        TLog.d(TAG, "handleNextPage");
        if (NaviSdkManager.getInstance().getCurrentFragment() != null) {
            TLog.d(TAG, "currentFragment=" + NaviSdkManager.getInstance().getCurrentFragment());
            ViewGroup scrollableView = NaviSdkManager.getInstance().getCurrentFragment().getSupportScrollWindowView();
            if (scrollableView instanceof NestedScrollView) {
                NestedScrollView nestedScrollView = (NestedScrollView) scrollableView;
                int scrollViewHeight = nestedScrollView.getHeight();
                // A positive dy moves the content up by one full view height, so what lay just
                // below the bottom edge comes into view.
                nestedScrollView.smoothScrollBy(0, scrollViewHeight);
            } else if (scrollableView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollableView;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    Log.e(TAG, "linearLayoutManager = null");
                    return;
                }
                // Returns NO_POSITION (-1) when no item is fully visible, so then the view is
                // scrolled by its own height instead.
                int lastCompleteVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                TLog.d(TAG, "lastCompleteVisibleItemPosition=" + lastCompleteVisibleItemPosition);
                if (lastCompleteVisibleItemPosition == RecyclerView.NO_POSITION) {
                    recyclerView.scrollBy(0, recyclerView.getHeight());
                    return;
                }
                // Puts the item after the last fully visible one at the top edge with zero offset;
                // for example, if items 0 to 4 are fully visible, item 5 becomes the first one
                // shown.
                linearLayoutManager.scrollToPositionWithOffset(lastCompleteVisibleItemPosition + 1, 0);
            } else if (scrollableView instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) scrollableView;
                int height = scrollView.getHeight();
                scrollView.smoothScrollBy(0, height);
            } else if (scrollableView instanceof ExpandableListView) {
                ExpandableListView expandableListView = (ExpandableListView) scrollableView;
                // ExpandableListView scrolls one page height over 500 ms here.
                expandableListView.smoothScrollBy(expandableListView.getHeight(), 500);
            } else {
                TLog.e(TAG, "not support page");
            }
        }
    }

    /**
     * Mirrors handleNextPage with negated distances, except in the RecyclerView branch, which
     * positions an item instead of scrolling by pixels.
     */
    public final void handlePrePage() {
        TLog.d(TAG, "handlePrePage");
        if (NaviSdkManager.getInstance().getCurrentFragment() != null) {
            TLog.d(TAG, "currentFragment=" + NaviSdkManager.getInstance().getCurrentFragment());
            ViewGroup scrollableView = NaviSdkManager.getInstance().getCurrentFragment().getSupportScrollWindowView();
            if (scrollableView instanceof NestedScrollView) {
                NestedScrollView nestedScrollView = (NestedScrollView) scrollableView;
                int scrollViewHeight = nestedScrollView.getHeight();
                nestedScrollView.smoothScrollBy(0, -scrollViewHeight);
            } else if (scrollableView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollableView;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    Log.e(TAG, "linearLayoutManager = null");
                    return;
                }
                // This position also counts an item that is only partly visible at the top.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                TLog.d(TAG, "firstVisibleItemPosition=" + firstVisibleItemPosition);
                // Places the first visible item at an offset from the top equal to the layout
                // manager's height, which is the bottom edge, so the items before it fill the
                // screen; for example, with a height of 800 px and item 10 first, item 10's top
                // moves 800 px down.
                linearLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, linearLayoutManager.getHeight());
            } else if (scrollableView instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) scrollableView;
                int height = scrollView.getHeight();
                scrollView.smoothScrollBy(0, -height);
            } else if (scrollableView instanceof ExpandableListView) {
                ExpandableListView expandableListView = (ExpandableListView) scrollableView;
                expandableListView.smoothScrollBy(-expandableListView.getHeight(), 500);
            } else {
                TLog.e(TAG, "not support page");
            }
        }
    }

    /**
     * canScrollVertically(1) tests for room to scroll down, so its negation means the end is
     * reached. With no fragment or no scroll view the result is false, so a caller cannot tell a
     * missing view from one that is not at the bottom. Runs on the caller's thread.
     */
    public boolean isAtBottom() {
        if (NaviSdkManager.getInstance().getCurrentFragment() != null) {
            View scrollableView = NaviSdkManager.getInstance().getCurrentFragment().getSupportScrollWindowView();
            TLog.d(TAG, "isTop scrollableView=" + scrollableView);
            if (scrollableView != null) {
                return !scrollableView.canScrollVertically(1);
            }
        }
        return false;
    }

    /**
     * Same test as isAtBottom with direction -1, which checks for room to scroll up; it returns
     * false when there is no fragment or view.
     */
    public boolean isAtTop() {
        if (NaviSdkManager.getInstance().getCurrentFragment() != null) {
            View scrollableView = NaviSdkManager.getInstance().getCurrentFragment().getSupportScrollWindowView();
            TLog.d(TAG, "isTop scrollableView=" + scrollableView);
            if (scrollableView != null) {
                return !scrollableView.canScrollVertically(-1);
            }
        }
        return false;
    }

    /**
     * scrollStatus 0 asks for the previous page, 1 for the next, and any other value returns false
     * without scrolling. True only means a move was posted. The handler looks up the fragment
     * again when it runs, so if the fragment has changed or gone by then, a different view scrolls
     * or nothing happens.
     */
    public boolean scrollPage(int scrollStatus) {
        if (NaviSdkManager.getInstance().getCurrentFragment() == null) {
            TLog.e(TAG, "current fragment = null");
            return false;
        }
        if (NaviSdkManager.getInstance().getCurrentFragment().getSupportScrollWindowView() == null) {
            TLog.e(TAG, "scrollableView = null" + NaviSdkManager.getInstance().getCurrentFragment().getTag());
            return false;
        }

        switch (scrollStatus) {
            case 0: // previous page
                uiHandler.postToUIThread(new Runnable() {
                    @Override
                    public void run() {
                        runPrePage(ScrollAreaHelper.this);
                    }
                });
                return true;
            case 1: // next page
                uiHandler.postToUIThread(new Runnable() {
                    @Override
                    public void run() {
                        runNextPage(ScrollAreaHelper.this);
                    }
                });
                return true;
            default:
                return false;
        }
    }
}
