/*
 * A ListView whose rows can be swiped sideways to reveal a menu built by a SwipeMenuCreator.
 * setAdapter wraps the adapter so the creator fills the menus and clicks reach the listener by row
 * position; a true result from the listener leaves the menu open. Touch handling follows one
 * gesture through shared fields. Down selects or closes a row, moves past the dp-based slops
 * choose swipe or scroll, and swipe events go to the row's SwipeMenuLayout while the list receives
 * cancels.
 */
package com.tencent.wecarnavi.naviui.widget.swipemenulistview;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;

    private float downX;
    private float downY;

    private static final int state_normal = 0;

    // 0: undecided, 1: horizontal swipe, 2: vertical scroll
    private int touchState;
    private int touchedPosition;
    /**
     * Given in dp and converted to pixels once by initView.
     */
    private int touchSlopVertical = 5;
    private int touchSlopHorizontal = 3;
    private SwipeMenuLayout swipeView;
    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;


    public SwipeMenuListView(Context context) {
        super(context);
        initView();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Each constructor calls this exactly once; since the fields are converted in place, a second
     * call would scale the slops again.
     */
    private void initView() {
        touchSlopHorizontal = dpToPx(touchSlopHorizontal);
        touchSlopVertical = dpToPx(touchSlopVertical);
        touchState = 0;

    }

    /**
     * Closes the tracked row's menu; swipeView stays set, and nothing happens when no row is
     * tracked.
     */
    public final void closeMenu() {
        if (this.swipeView != null) {
            this.swipeView.closeMenu();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapter(getContext(), adapter) {
            @Override
            public final void createMenu(SwipeMenu menu) {
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }

            @Override
            public final void onItemClick(SwipeMenuItemInfo SwipeMenuItemInfo, int index) {
                boolean flag = false;

                if (menuItemClickListener != null) {
                    flag = menuItemClickListener.onMenuItemClick(SwipeMenuItemInfo.getPosition());
                }

                // The listener returns true to keep the menu open; false or no listener closes it
                // with animation.
                if (swipeView != null && !flag) {
                    swipeView.smoothCloseMenu();
                }

            }
        });
    }

    public void setCloseInterpolator(Interpolator ip) {
        closeInterpolator = ip;
    }

    public void setOpenInterpolator(Interpolator ip) {
        openInterpolator = ip;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN && swipeView == null) {
            return super.onTouchEvent(ev);
        }

        MotionEventCompat.getActionMasked(ev);
        // The raw action is switched on, so pointer actions from extra fingers match no case and
        // go to the ListView.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // oldPos holds the previous down's row, so touching the same row again while its
                // menu is open keeps swiping it instead of closing it.
                int oldPos = touchedPosition;
                downX = ev.getX();
                downY = ev.getY();
                touchState = state_normal;
                touchedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (touchedPosition == oldPos && swipeView
                        != null && swipeView.isOpen()) {
                    touchState = 1;
                    swipeView.onSwipe(ev);
                    return true;
                }

                View view = getChildAt(touchedPosition - getFirstVisiblePosition());
                // A down on a different row while a menu is open only closes that menu. The
                // synthetic cancel re-enters this method and, with swipeView cleared, reaches
                // ListView directly.
                if (swipeView != null && swipeView.isOpen()) {
                    swipeView.smoothCloseMenu();
                    swipeView = null;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Only rows built as SwipeMenuLayout can swipe; for other rows, and for touches
                // outside any row, later events bypass the swipe logic.
                if (view instanceof SwipeMenuLayout) {
                    swipeView = (SwipeMenuLayout) view;
                } else {
                    swipeView = null;
                }
                if (swipeView != null) {
                    swipeView.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs((ev.getY() - downY));
                float dx = Math.abs((ev.getX() - downX));
                if (touchState == 1) {
                    if (swipeView != null) {
                        swipeView.onSwipe(ev);
                    }
                    // Clearing the selector state hides the row highlight while the row is
                    // dragged.
                    getSelector().setState(new int[]{0});
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else if (touchState == state_normal) {
                    // Scroll wins when both slops are passed: at density 2 the slops are 10 px
                    // vertical and 6 px horizontal, so a move with dy 12 and dx 20 becomes a
                    // scroll.
                    if (Math.abs(dy) > touchSlopVertical) {
                        this.touchState = 2;
                    } else if (dx > touchSlopHorizontal) {
                        touchState = 1;
                        if (swipeListener != null) {
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (touchState == 1) {
                    if (swipeView != null) {
                        // The row settles open or closed on release, and the up is then cancelled
                        // for the list so it treats the gesture as cancelled rather than as a tap.
                        swipeView.onSwipe(ev);
                        if (!swipeView.isOpen()) {
                            touchedPosition = ListView.INVALID_POSITION;
                            swipeView = null;
                        }
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int dpToPx(int dp) {
        // E.g. 3 dp at density 1.5 gives 4.5, truncated to 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.swipeListener = onSwipeListener;
    }

    /**
     * Receives the adapter position of the row whose menu item was clicked; return true to keep
     * its menu open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position);
    }

    public interface OnSwipeListener {

    }

}
