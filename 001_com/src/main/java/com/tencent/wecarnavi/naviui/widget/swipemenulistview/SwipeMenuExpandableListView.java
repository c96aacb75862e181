/*
 * An ExpandableListView whose rows can be swiped sideways to reveal a menu. setAdapter wraps the
 * given adapter so the registered creator fills the menus, and menu clicks reach the listener with
 * group and child positions before the open row closes. onTouchEvent keeps gesture state across
 * calls. On down it picks the row under the finger; on move it decides between a sideways swipe
 * and a vertical scroll. While swiping it forwards events to that row's SwipeMenuLayout and sends
 * the list a cancel instead.
 */
package com.tencent.wecarnavi.naviui.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class SwipeMenuExpandableListView extends ExpandableListView {

    private int touchedPosition;
    /**
     * Row receiving the current swipe; it stays set after the finger lifts while its menu is open,
     * so the next down can close or continue it.
     */
    private SwipeMenuLayout swipeView;

    private OnSwipeListener swipeListener;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeMenuCreator menuCreator;
    /**
     * Interpolators are only stored and returned here.
     */
    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;

    public SwipeMenuExpandableListView(Context context) {
        super(context);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Any adapter passed in is wrapped, so the list itself always holds the swipe-menu
        // wrapper.
        super.setAdapter(new SwipeMenuExpandableAdapter(getContext(), adapter) {
            @Override
            public final void createMenu(SwipeMenu menu) {
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }

            @Override
            public final void onItemClick(SwipeMenuItemInfo swipeMenuItemInfo, int index) {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(swipeMenuItemInfo.getGroupPosition(),
                            swipeMenuItemInfo.getPosition(), index);
                }
                // After the listener is told, the open row animates closed; the listener's return
                // value is not used.
                if (swipeView != null) {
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

    private float downX, downY;
    // 0: undecided, 1: horizontal swipe, 2: vertical scroll
    private int touchState;
    /**
     * Slopes are compared directly with pixel distances; this class applies no density conversion.
     */
    private int touchSlopVertical = 5;
    private int touchSlopHorizontal = 3;

    private static final int state_normal = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Captured before the down handler updates touchedPosition, so a second down on the same
        // open row can be detected.
        int oldPos = touchedPosition;
        pointToPosition(x, y);
        // With no row being swiped, only a down can start tracking; other events go straight to
        // the list.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && swipeView == null) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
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

                // Off-row touches give INVALID_POSITION, a negative index for which getChildAt
                // returns null, so no row is picked.
                View view = getChildAt(touchedPosition - getFirstVisiblePosition());
                // A down elsewhere while a menu is open closes that menu and is consumed. The
                // cancel sent back through this method takes the early super path, because
                // swipeView is now null, and this clears the list's pressed state.
                if (swipeView != null && swipeView.isOpen()) {
                    swipeView.smoothCloseMenu();
                    swipeView = null;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }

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
                    getSelector().setState(new int[]{0});
                    // The event becomes a cancel before the list sees it, so ListView drops its
                    // own scroll and click tracking while the row swipes.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else if (touchState == state_normal) {
                    // Vertical movement is tested first, so a move past both slops, e.g. dy 6 and
                    // dx 10, counts as a scroll.
                    if (Math.abs(dy) > touchSlopVertical) {
                        touchState = 2;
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
                        swipeView.onSwipe(ev);
                        // If the row ended closed, it is forgotten so later events go straight to
                        // the list.
                        if (!swipeView.isOpen()) {
                            touchedPosition = INVALID_POSITION;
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
     * Receives the group and child position of the row plus the menu item index.
     */
    public static interface OnMenuItemClickListener {
        boolean onMenuItemClick(int groupposition, int childposition, int index);
    }

    public static interface OnSwipeListener {
    }
}
