/*
 * A LinearLayout that decides once per gesture whether a vertical drag belongs to itself or to a
 * nested vertical RecyclerView, then turns its own drags into close or refresh callbacks.
 * initScrollOrientations collects descendant RecyclerViews and tags each one with its scroll
 * orientation. onInterceptTouchEvent reads those tags at the down position so that a list which
 * can still scroll in the drag direction keeps the drag. After interception, onTouchEvent adds up
 * the Y movement. On up or cancel, an upward drag past 50 px calls onClose and a downward one
 * calls onRefresh. lastY is shared by both touch methods.
 */
package com.tencent.navibiz.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import entry.EntryCallback;
import app.navi.guide.NaviSceneManager;

import java.util.ArrayList;
import java.util.List;

public class EntryRootLayout extends LinearLayout {

    public EntryCallback animListener;
    public float lastY = 0;
    public float lastX = 0;
    /**
     * Y movement in pixels of the current gesture as seen by onTouchEvent; reset on down and after
     * up or cancel.
     */
    public float dragDistance = 0;
    /**
     * Set once the intercept decision for this gesture is made; every later move then just returns
     * shouldIntercept.
     */
    public boolean gestureStarted = false;
    public boolean shouldIntercept = false;
    public final List<RecyclerView> recyclerViews = new ArrayList<>();
    public final int touchSlop;

    public EntryRootLayout(Context context) {
        this(context, null);
    }

    public EntryRootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sees only the children present at construction; it must run again after children are
        // added for recyclerViews to include them.
        initScrollOrientations();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TLog.d("EntryRootLayout", "mTouchSlop: " + touchSlop);
    }

    public void clearAnimListener() {
        animListener = null;
    }

    /**
     * 初始化所有RecyclerView的滚动方向
     */
    public void initScrollOrientations() {
        recyclerViews.clear();
        findRecyclerViews(this);
        for (RecyclerView recyclerView : recyclerViews) {
            // An existing tag is kept, so a later call only tags lists it has not seen before.
            if (recyclerView.getTag(R.id.TAG_SCROLL_ORIENTATION) == null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    boolean canScrollVertically = layoutManager.canScrollVertically();
                    // 非垂直方向记为 2
                    int orientation = canScrollVertically ?
                            RecyclerView.VERTICAL : 2;
                    recyclerView.setTag(R.id.TAG_SCROLL_ORIENTATION, orientation);
                } else {
                    // 默认垂直方向
                    recyclerView.setTag(R.id.TAG_SCROLL_ORIENTATION, RecyclerView.VERTICAL);
                }
            }
        }
    }

    /**
     * 递归查找所有RecyclerView
     */
    public final void findRecyclerViews(ViewGroup parent) {
        // Does not look inside a RecyclerView it has found, and appends without checking for
        // duplicates, so callers clear the list first, as initScrollOrientations does.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerViews.add((RecyclerView) child);
            } else if (child instanceof ViewGroup) {
                findRecyclerViews((ViewGroup) child);
            }
        }
    }

    /**
     * 判断屏幕坐标是否落在view范围内
     */
    public final boolean isPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // The right and bottom edges are exclusive, so a point exactly on the right edge counts as
        // outside.
        return x >= left && x < right && y >= top && y < bottom;
    }

    public final void notifyListener(boolean top) {
        if (animListener == null) {
            return;
        }
        if (top) {
            animListener.onClose();
        } else {
            animListener.onRefresh();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        View focusable = findFocus();
        if (focusable != null) {
            focusable.clearFocus();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                gestureStarted = false;
                shouldIntercept = false;
                // A down is never intercepted, so children receive the gesture and the decision
                // waits for a move past the slop.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (gestureStarted) {
                    return shouldIntercept;
                }

                float deltaX = event.getX() - lastX;
                float deltaY = event.getY() - lastY;

                gestureStarted = true;

                shouldIntercept = false;

                // 优先判断水平滑动
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX * 0.5f) > Math.abs(deltaY)) {
                    return false;
                }

                if (Math.abs(deltaY) > touchSlop) {
                    shouldIntercept = true;
                    RecyclerView targetRv = null;
                    int[] origin = new int[2];
                    getLocationOnScreen(origin);
                    for (RecyclerView rv : recyclerViews) {
                        // The hit test uses the down position, with local getX/getY shifted by
                        // this layout's screen position before comparing against screen bounds.
                        if (isPointInView(rv, origin[0] + lastX, origin[1] + lastY)) {
                            targetRv = rv;
                            break;
                        }
                    }
                    if (targetRv != null) {
                        // The cast relies on the tag that initScrollOrientations sets on every
                        // collected list.
                        int scrollOrientation =
                                (int) targetRv.getTag(R.id.TAG_SCROLL_ORIENTATION);
                        if (scrollOrientation == RecyclerView.VERTICAL) {
                            // A finger moving up (deltaY < 0) scrolls toward the list's end, so
                            // the list keeps the gesture only while it can still scroll that way;
                            // at that edge this layout takes the drag.
                            boolean isScrolling =
                                    (deltaY < 0 && targetRv.canScrollVertically(1)) ||
                                            (deltaY > 0 && targetRv.canScrollVertically(-1));
                            shouldIntercept = isScrolling ? false : shouldIntercept;
                        }
                    }
                } else {
                    // Below the slop the decision is undone, and lastX and lastY stay at the down
                    // point, so the next move is measured from the down again.
                    gestureStarted = false;
                }

                return shouldIntercept;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the cruise scene no event is consumed and no drag distance is tracked.
        if (NaviSceneManager.getInstance().isCruiseScene()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragDistance = 0;
                lastY = event.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // After interception, the first move here is measured from the down position that
                // onInterceptTouchEvent stored in lastY, so the slop distance already counts
                // toward dragDistance.
                float deltaY = currentY - lastY;
                dragDistance += deltaY;
                lastY = currentY;
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The thresholds are strict: a drag of exactly 50 px either way does nothing,
                // while -80 px (upward) closes and +80 px refreshes.
                if (dragDistance < -50) {
                    notifyListener(true);
                } else if (dragDistance > 50) {
                    notifyListener(false);
                }
                dragDistance = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setAnimListener(EntryCallback listener) {
        this.animListener = listener;
    }
}
