/*
 * A ListView whose rows can be dragged sideways, fading as they move. A fast fling or a long
 * enough drag slides the row fully off, and then the remove listener receives its position.
 * dispatchTouchEvent records the touched row and decides on each move whether the gesture is a
 * horizontal swipe. onTouchEvent then scrolls and fades that row's content, and on release picks a
 * target from the velocity or the distance dragged. The slide runs on the Scroller and is stepped
 * in computeScroll, which restores the row's scroll and alpha when it ends. Rows listed by
 * setNonSlidePosition are not moved.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 1.支持打开侧滑删除
 * 2.可设置不可侧滑的item
 */

public class SwipeOutListView extends ListView {
    /**
     * Adapter position under the last accepted ACTION_DOWN; it is also the position reported to
     * onRemove when a slide finishes.
     */
    private int touchPosition;
    /**
     * During a swipe this is advanced to each move's x, so scrollBy receives only the change since
     * the previous event.
     */
    private int downX;
    private int downY;
    /**
     * Measured width, used for the fade ratio, the one-third settle threshold and the slide
     * distances.
     */
    private int viewWidth;
    private int touchSlop;

    /**
     * Set in dispatchTouchEvent once a move is horizontal enough, and cleared on release in
     * onTouchEvent or on ACTION_CANCEL.
     */
    private boolean swiping = false;

    private VelocityTracker velocityTracker;
    private OnRemoveListener removeListener;

    private View swipedView;
    private Scroller scroller;
    /**
     * Positions whose moves go to the plain ListView handling instead of scrolling the row.
     */
    private int[] nonSlidePositions;

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    public SwipeOutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SwipeOutListView(Context context) {
        this(context, null);
    }

    public SwipeOutListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.removeListener = onRemoveListener;
    }

    public void setNonSlidePosition(int[] positions) {
        this.nonSlidePositions = positions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackVelocity(event);
                // While a slide is still animating, a new down passes through without replacing
                // touchPosition or swipedView, so computeScroll keeps working on the row being
                // removed.
                if (!scroller.isFinished()) {
                    return super.dispatchTouchEvent(event);
                }
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchPosition = pointToPosition(downX, downY);
                if (touchPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(event);
                }

                // The child index is the adapter position minus the first visible position.
                swipedView = getChildAt(touchPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Horizontal travel must pass the slop while vertical travel stays under it. With
                // a slop of 8, dx 12 and dy 3 starts a swipe, but dx 12 and dy 9 does not.
                if (Math.abs(dx) > touchSlop && Math.abs(dy) < touchSlop) {
                    swiping = true;
                    break;
                }
                // no horizontal swipe detected: release the tracker as on ACTION_UP
            case MotionEvent.ACTION_UP:
                // The super dispatch runs onTouchEvent first, so the release velocity is read
                // there before the tracker is recycled here.
                boolean handled = super.dispatchTouchEvent(event);
                recycleVelocityTracker();
                return handled;
            case MotionEvent.ACTION_CANCEL:
                // Puts a half-swiped row back when the gesture is cancelled.
                if (swiping && touchPosition != AdapterView.INVALID_POSITION) {
                    swipedView.scrollTo(0, 0);
                    swipedView.setAlpha(1);
                    swiping = false;
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping || touchPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        // Keeps parent views from taking over the gesture while the row is being dragged.
        requestDisallowInterceptTouchEvent(true);
        trackVelocity(ev);
        int action = ev.getAction();
        int x = (int) ev.getX();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (nonSlidePositions != null) {
                    for (int position : nonSlidePositions) {
                        if (position == touchPosition) {
                            return super.onTouchEvent(ev);
                        }
                    }
                }
                
                // The copy is sent as ACTION_CANCEL back through this method; with swiping set it
                // reaches super.onTouchEvent, which ends the list's own press and scroll handling
                // for this gesture.
                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                onTouchEvent(cancelEvent);
                
                // The fade is twice the scrolled fraction. With viewWidth 1000 and scrollX -300
                // the ratio is 0.6, giving alpha 0.4; at scrollX 450 the ratio is 0.9, above 0.8,
                // so alpha stays at 0.2.
                float alpha = (float) (Math.abs(swipedView.getScrollX()) * 2) / viewWidth;
                swipedView.setAlpha(alpha > 0.8f ? 0.2f : (1 - alpha));
                int dx = downX - x;
                downX = x;
                swipedView.scrollBy(dx, 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Pixels per second along x, positive when the finger moves right; beyond 600
                // either way the row slides out without a distance check.
                int velocity = getScrollVelocity();
                if (velocity > 600) {
                    slideOutLeft();
                } else if (velocity < -600) {
                    slideOutRight();
                } else {
                    settleSwipe();
                }
                recycleVelocityTracker();
                swiping = false;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void slideOutLeft() {
        // Animates scrollX to -viewWidth, with a duration in milliseconds equal to the pixel
        // distance. For example, scrollX -200 and viewWidth 1000 give dx -800 over 800 ms.
        int dx = -(swipedView.getScrollX() + viewWidth);
        scroller.startScroll(swipedView.getScrollX(), 0, dx, 0, Math.abs(dx));
        postInvalidate();
    }

    private void slideOutRight() {
        // Animates scrollX to +viewWidth; from scrollX 300 with viewWidth 1000 that is 700 pixels
        // over 700 ms.
        int dx = viewWidth - swipedView.getScrollX();
        scroller.startScroll(swipedView.getScrollX(), 0, dx, 0, Math.abs(dx));
        postInvalidate();
    }

    private void settleSwipe() {
        // Rows dragged a third of the width or more keep going. With viewWidth 900, scrollX 300
        // slides to +900, -300 slides to -900, and anything between snaps back at once.
        if (swipedView.getScrollX() >= viewWidth / 3) {
            slideOutRight();
        } else if (swipedView.getScrollX() <= -viewWidth / 3) {
            slideOutLeft();
        } else {
            swipedView.scrollTo(0, 0);
            swipedView.setAlpha(1);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the Scroller's current offset. On the last step the listener
        // is told, and the view is then reset so it can be reused for other data.
        if (scroller.computeScrollOffset()) {
            swipedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (removeListener != null) {
                    removeListener.onRemove(touchPosition);
                }
                swipedView.scrollTo(0, 0);
                swipedView.setAlpha(1);
            }
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int getScrollVelocity() {
        // The argument 1000 makes the velocity units pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        return (int) velocityTracker.getXVelocity();
    }
}
