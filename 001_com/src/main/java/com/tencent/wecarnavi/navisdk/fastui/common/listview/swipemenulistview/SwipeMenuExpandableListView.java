/*
 * An expandable list whose rows can be dragged sideways to reveal a menu. setAdapter wraps the
 * given adapter in SwipeMenuExpandableListAdapter, which sends menu building to the creator and
 * menu clicks to the listener. onTouchEvent tracks each gesture in swipeState: 0 until decided, 1
 * for a horizontal swipe forwarded to the active SwipeMenuLayout, and 2 for vertical movement left
 * to the list. An open menu is closed by a down on any other row, and that down is consumed.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.listview.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SwipeMenuExpandableListView extends ExpandableListView {
    /**
     * 0 while undecided, 1 once the gesture is a horizontal swipe, 2 once it moved vertically.
     */
    private int swipeState;
    private int touchPosition;
    /**
     * Fixed pixel thresholds, not scaled by density.
     */
    private int verticalSlop = 5;
    private int horizontalSlop = 3;
    private float downX;
    private float downY;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Row whose menu is being swiped or is open; null when no row is tracked.
     */
    private SwipeMenuLayout activeLayout;
    private OnSwipeListener onSwipeListener;
    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;

    public SwipeMenuExpandableListView(Context context) {
        super(context);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(new SwipeMenuExpandableListAdapter(getContext(), adapter) {
            @Override
            public void createMenu(SwipeMenuItem menu) {
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }

            @Override
            public void onMenuItemClick(SwipeMenuView view, SwipeMenuItem menu, int index) {
                // A true result from the listener keeps the menu open; otherwise the active row's
                // menu is closed after the click.
                boolean flag = false;

                if (menuItemClickListener != null) {
                    flag = menuItemClickListener.onMenuItemClick(view.getGroupPosition(),
                                                                 view.getPosition(), menu, index);

                }

                if (activeLayout != null && !flag) {
                    activeLayout.closeMenu();
                }
            }
        });
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        closeInterpolator = interpolator;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        openInterpolator = interpolator;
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
        LogUtils2.e("SwipemenuExpandableListView", "" + ev.getAction());

        // With no active row, only ACTION_DOWN is inspected; every other event goes to the plain
        // list handling.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && activeLayout == null) {
            return super.onTouchEvent(ev);
        }
        int oldPosition;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldPosition = touchPosition;
                downX = ev.getX();
                downY = ev.getY();
                swipeState = 0;
                touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

                // A down on the row whose menu is already open continues the swipe on that menu
                // instead of starting a new gesture.
                if (touchPosition == oldPosition && activeLayout != null && activeLayout.isOpen()) {
                    swipeState = 1;
                    activeLayout.onSwipe(ev);
                    return true;
                }

                View view = getChildAt(touchPosition - getFirstVisiblePosition());
                // A down on any other row while a menu is open only closes that menu, cancels the
                // list's own handling and consumes the event.
                if (activeLayout != null && activeLayout.isOpen()) {
                    activeLayout.closeMenu();
                    activeLayout = null;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }

                if (view instanceof SwipeMenuLayout) {
                    activeLayout = (SwipeMenuLayout) view;
                } else {
                    activeLayout = null;
                }

                if (activeLayout != null) {
                    activeLayout.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                float dy = Math.abs((ev.getY() - downY));
                float dx = Math.abs((ev.getX() - downX));

                if (swipeState == 1) {
                    if (activeLayout != null) {
                        activeLayout.onSwipe(ev);
                    }

                    // Clears the pressed state and turns the move into a cancel, so the list
                    // neither highlights nor scrolls the row while it is swiped.
                    getSelector().setState(new int[]{0});
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else if (swipeState == 0) {
                    // Vertical movement is checked first, so dy 6 locks the gesture to the list
                    // even if dx is larger; dx 4 with dy 2 starts a swipe.
                    if (Math.abs(dy) > verticalSlop) {
                        swipeState = 2;
                    } else if (dx > horizontalSlop) {
                        // The row is fetched again and its menu shown only when a swipe listener
                        // is set; otherwise the layout chosen on the down is used.
                        swipeState = 1;
                        if (onSwipeListener != null) {
                            view = getChildAt(touchPosition - getFirstVisiblePosition());

                            if (view instanceof SwipeMenuLayout) {
                                activeLayout = (SwipeMenuLayout) view;
                            }

                            if (activeLayout != null) {
                                activeLayout.getMenuView().setVisibility(View.VISIBLE);
                            }

                            onSwipeListener.onSwipeStart(touchPosition);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (swipeState == 1) {
                    int swipedPosition = touchPosition;
                    if (activeLayout != null) {
                        activeLayout.onSwipe(ev);

                        // If the release left the menu closed, tracking is dropped so the next
                        // down starts fresh.
                        if (!activeLayout.isOpen()) {
                            touchPosition = -1;
                            activeLayout = null;
                        }
                    }

                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(swipedPosition);
                    }

                    // The release is passed on as a cancel so the list does not treat the swipe as
                    // a click on the row.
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
        menuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenuItem menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
