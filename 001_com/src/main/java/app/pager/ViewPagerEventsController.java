/*
 * Moves a pager's recycler from code: it jumps to a page, steps to the next page for auto play,
 * and starts or stops the AutoScroller. Adapter positions can differ from page indices, so
 * toPagerIndex maps them back. When the binder's b1() check holds, computeCenteredIndex keeps jump
 * targets at least 100 positions from either end of the list. The attached flag follows the
 * RecyclerController's update callback. Auto scroll starts only once a view exists and isReady()
 * holds.
 */
package app.pager;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.widget.RecyclerBinder;
import com.tencent.selritra.vnutil.tool.LogUtil;

import recycler.RecyclerController;
import display.ScreenSize;
import recycler.RecyclerUpdateNotifier;

public class ViewPagerEventsController {

    public final String tag = "ViewPagerEventsController";

    /**
     * Written by the recycler update callback and read by updateAutoScroll; it is true only while
     * a RecyclerView is present.
     */
    public volatile boolean attached = false;
    /**
     * The real page count, set by the spec. A value of 0 or less means getPageCount falls back to
     * the binder's L0().
     */
    public int pageCount = 0;

    public final RecyclerController recycler;
    public final AutoScroller autoScroller;

    public ViewPagerEventsController() {
        recycler = new RecyclerController();
        autoScroller = new AutoScroller(this);

        // A null view means the pager was detached, so auto scroll always stops. A non-null view
        // starts auto scroll only if isReady() also holds.
        recycler.setOnRecyclerUpdateListener(new RecyclerUpdateNotifier.UpdateListener() {

            @Override
            public void onRecyclerUpdate(@Nullable final RecyclerView recyclerView) {
                if (recyclerView != null) {
                    attached = true;
                    if (isReady()) {
                        startAutoScroll();
                    }
                } else {
                    attached = false;
                    stopAutoScroll();
                }
            }
        });

    }

    // 对page列表居中
    @UiThread
    public void recenterTo(final int centerPageIndex) {
        final RecyclerBinder mounted = recycler.getRecyclerBinder();
        if ((mounted != null) && mounted.b1()) {
            // Negative indices are ignored. This check only runs once a mounted binder passes
            // b1().
            if (centerPageIndex < 0) {
                return;
            }
            final int pageCount = getPageCount(mounted);
            final int newPos = computeCenteredIndex(mounted, centerPageIndex, toPagerIndex(centerPageIndex, mounted), pageCount);

            // A scroll, without animation, is requested only when the centred position differs
            // from the given index.
            if (centerPageIndex != newPos) {
                recycler.requestScrollToPosition(newPos, false);
            }
        }
    }

    public void updateAutoScroll(final boolean autoPlay, final int interval) {
        autoScroller.configure(autoPlay, interval);

        if (attached) {
            if (autoPlay) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }
    }

    /**
     * Positions from 100 up to the binder's E0() minus 100 are returned unchanged. Other positions
     * move to the middle of the list. For example, with E0() = 1000, pageCount = 3 and offsetPos =
     * 1: centerPos is 500, carry is 500 % 3 = 2, and the result is 1 + 500 - 2 = 499, which is 1
     * modulo 3 like offsetPos. A negative offsetPos counts as 0.
     */
    public final int computeCenteredIndex(final RecyclerBinder mounted, final int newPos, final int offsetPos, final int pageCount) {
        final int pos = newPos;
        final int totalCount = mounted.E0();

        if (pos >= 100 && pos <= totalCount - 100) {
            return pos;
        }

        // 居中到最中间
        final int centerPos = totalCount / 2;
        final int carry = ((pageCount == 0) ? 0 : (centerPos % pageCount));
        return Math.max(0, offsetPos) + centerPos - carry;
    }

    public int getCurrentPage() {
        int position = getCurrentPosition();
        if (position < 0) {
            return -1;
        }

        RecyclerBinder mounted = recycler.getRecyclerBinder();
        return toPagerIndex(position, mounted);
    }

    public final int getPageCount(final RecyclerBinder mounted) {
        return (pageCount <= 0) ? mounted.L0() : pageCount;
    }

    public final int toPagerIndex(final int position, final RecyclerBinder mounted) {
        // Gives 0 whenever the binder's L0() is 0 or less. Otherwise it gives the binder's M0()
        // value, reduced modulo pageCount only when pageCount is set; for example, M0 gives 7 and
        // pageCount is 3, so the result is 1.
        int realCount = mounted.L0();
        return (realCount <= 0) ? 0 : ((pageCount <= 0) ? mounted.M0(position) : (mounted.M0(
                position) % pageCount));
    }

    public final int getCurrentPosition() {
        final RecyclerBinder mounted = recycler.getRecyclerBinder();
        return (mounted == null) ? -1 : mounted.t();
    }

    public boolean isReady() {
        final RecyclerBinder mounted = recycler.getRecyclerBinder();

        if (mounted == null) {
            return false;
        }

        return mounted.b1() && autoScroller.isEnabled();
    }

    public final boolean isFullyOnScreen(final RecyclerView recycler) {
        boolean result = false;

        // A hidden or absent view counts as not on screen, while an unknown screen width (-1)
        // counts as fully visible. Only horizontal bounds are checked: with width 1080, a rect
        // from 0 to 1080 passes and one from -10 to 1070 fails.
        if ((recycler != null) && recycler.isShown()) {
            final int screenWidth = ScreenSize.getWidth();
            if (screenWidth == -1) {
                return true;
            }
            final Rect rect = new Rect();
            recycler.getGlobalVisibleRect(rect);

            result = (rect.left >= 0) && (rect.left < screenWidth) && (rect.right > rect.left) &&
                    (rect.right <= screenWidth);
        }

        return result;
    }

    @UiThread
    public void scrollToNext(final boolean smooth) {
        final RecyclerBinder mounted = recycler.getRecyclerBinder();
        if (mounted == null) {
            return;
        }
        final RecyclerView view = recycler.getRecyclerView();
        // Auto play steps are skipped while the pager is partly or fully off screen.
        if (!isFullyOnScreen(view)) {
            LogUtil.debug(tag, "requestScroll isShow:false, view.null:" + (view == null));
            return;
        }

        final int pageCount = getPageCount(mounted);
        final int currentPage = getCurrentPage();

        if ((pageCount > 0) && (currentPage >= 0)) {
            // Wraps from the last page to the first, so page 2 of 3 goes to 0. forceNoJump makes
            // that wrap a forward move.
            scrollToPosition((currentPage + 1) % pageCount, smooth, true);
        }
    }

    @UiThread
    public void scrollToPage(final int pageIndex, final boolean smooth) {
        scrollToPosition(pageIndex, smooth, false);
    }

    @UiThread
    public void scrollToPosition(
            final int pageIndex,
            final boolean smooth,
            final boolean forceNoJump) {
        final RecyclerBinder mounted = recycler.getRecyclerBinder();
        if (mounted == null) {
            return;
        }

        final int pageCount = getPageCount(mounted);
        if ((pageIndex < 0) || (pageIndex >= pageCount)) {
            return;
        }

        final RecyclerBinder recyclerBinder = mounted;
        // If the b1() check fails, the page index itself is used as the adapter position.
        int newPos = pageIndex;
        boolean smoothScroll = smooth;
        if (recyclerBinder.b1()) {
            final int currentPos = getCurrentPosition();
            final int currentIndex = toPagerIndex(currentPos, mounted);

            // Keeps the current block and shifts by the page difference. For example, position 499
            // showing page 1 with target page 0 gives 498; with forceNoJump, pageCount is added to
            // give 501, so the list moves forward instead of back.
            int offsetPos = currentPos + pageIndex - currentIndex;
            if (forceNoJump) {
                offsetPos = offsetPos + (((pageIndex - currentIndex) < 0) ? pageCount : 0);
            }

            newPos = computeCenteredIndex(mounted, offsetPos, pageIndex, pageCount);
            // jump without animation when the target had to be re-centered
            if (offsetPos != newPos) {
                smoothScroll = false;
            }
        }

        recycler.requestScrollToPosition(newPos, smoothScroll);
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    public void startAutoScroll() {
        autoScroller.start();
    }

    public void stopAutoScroll() {
        autoScroller.stop();
    }

    public RecyclerController getRecycler() {
        return recycler;
    }
}
