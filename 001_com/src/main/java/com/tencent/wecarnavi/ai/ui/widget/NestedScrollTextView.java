/*
 * Lets a text view scroll its own text vertically by drag and fling, while it asks the parent not
 * to intercept touches as long as the text overflows. onTouchEvent feeds every event to a
 * VelocityTracker and starts dragging once movement passes touch slop. Each move then goes through
 * scrollByDelta, and on release startFling hands the velocity to the Scroller. computeScroll then
 * steps that Scroller once per frame. Reaching either scroll end, or ending a fling out of range,
 * lets the parent intercept again. Changing the text jumps to the top, or to the end when vertical
 * gravity is bottom.
 */
package com.tencent.wecarnavi.ai.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that supports nested scrolling behavior and touch-based fling gestures.
 */
public class NestedScrollTextView extends AppCompatTextView {
    /**
     * Taken from ViewConfiguration, so these thresholds are already scaled for screen density.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final Scroller scroller;
    /**
     * Null between gestures: each touch event obtains it, and UP or CANCEL recycles it and sets it
     * back to null.
     */
    public VelocityTracker velocityTracker;
    public final int touchSlop;

    // Touch tracking state
    public int lastY;
    public int startY;
    public boolean dragging;
    public float downX;
    public float downY;

    // Constructor Methods
    public NestedScrollTextView(Context context) {
        this(context, null);
    }

    public NestedScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new Scroller(context);
    }

    // Core Scrolling Logic
    /**
     * Calculates the available scroll range based on text height and view dimensions.
     */
    private int getScrollRange() {
        if (getLayout() == null) {
            return 0;
        }

        // Text height minus the inner height, floored at 0. For example, layout 800, view 500 and
        // paddings 20 + 30 give 800 - 450 = 350.
        return Math.max(0, getLayout().getHeight()
                - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom()));
    }

    public boolean canScroll() {
        if (getLayout() == null) {
            return false;
        }
        // True exactly when getScrollRange would return more than 0.
        return getLayout().getHeight() > getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
    }

    /**
     * Finalizes touch tracking and cleans up velocity tracker.
     */
    public final void endTouchTracking() {
        recycleVelocityTracker();
    }

    /**
     * Initiates a fling gesture based on velocity tracking.
     */
    public final void startFling() {
        // Units of 1000 give pixels per second, capped at maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(
                1000,
                maxFlingVelocity);

        final int initialVelocity = (int) velocityTracker.getYVelocity();
        if (Math.abs(initialVelocity) > minFlingVelocity) {
            final int initialScrollY = getScrollY();
            final int maxScrollY = getScrollRange();

            // The velocity is negated because moving the finger up gives a negative y velocity but
            // must increase scrollY; scroll positions are bounded to 0..maxScrollY.
            scroller.fling(0, initialScrollY, 0, -initialVelocity, 0, 0, 0, maxScrollY);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Manages smooth scrolling animation updates.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final int oldY = getScrollY();
            final int y = scroller.getCurrY();

            // Skip scrolling if no position change
            if (oldY != y) {
                final int range = getScrollRange();
                scrollTo(0, y);

                // Handle edge collisions during fling animation
                final boolean canCollapseToTop = y >= 0;
                final boolean canExpandToBottom = y <= range;

                if (canCollapseToTop && canExpandToBottom) {
                    // If all goes well we maintain the fling; request new invalidation
                    postInvalidateOnAnimation();
                } else {
                    // If not, collapse the fling animation
                    scroller.abortAnimation();

                    // Re-enable parent touch interception
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                // Position did not change this frame, but the fling is still running, so another
                // frame is requested.
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Positive deltaY scrolls toward the end. The result is clamped to 0..range; for example, oldY
     * 340, delta 30 and range 350 give 350, which counts as hitting the end.
     */
    public final void scrollByDelta(int deltaY, int currentY) {
        if (deltaY == 0) {
            return;
        }

        final int oldY = getScrollY();
        final int range = getScrollRange();
        final int newScrollY = Math.min(Math.max(0, oldY + deltaY), range);

        if (newScrollY != oldY) {
            scrollTo(0, newScrollY);
        }

        // Let the parent intercept again when reaching scroll limits
        final boolean hitTop = newScrollY == 0 && deltaY < 0;
        final boolean hitEnd = newScrollY == range && deltaY > 0;
        if (hitTop || hitEnd) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        // Updated even when clamped, so the next delta is measured from this event.
        lastY = currentY;
    }

    // Touch Handling
    /**
     * Lazily initializes velocity tracker.
     */
    public final void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Recycles velocity tracker.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    /**
     * Handles text content changes by adjusting scroll position and canceling animations.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (scroller == null) {
            // Called from android.widget.TextView constructor
            return;
        }

        // Bottom vertical gravity keeps the end of the new text in view; any other gravity resets
        // to the top.
        final boolean scrollToEnd = (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        final int pos = scrollToEnd ? getScrollRange() : 0;

        if (getScrollY() != pos) {
            scrollTo(0, pos);
        }

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Processes touch events for scrolling and fling gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final Layout layout = getLayout();
        // With no layout there is nothing to scroll, so default TextView handling applies.
        if (layout == null) {
            return super.onTouchEvent(event);
        }

        obtainVelocityTracker();
        velocityTracker.addMovement(event);

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                startY = (int) event.getY();
                lastY = startY;
                dragging = false;

                // A new touch stops a running fling where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                // Disable parent interception when scroll is needed
                if (canScroll()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int currentY = (int) event.getY();
                int deltaY = lastY - currentY;

                // Trigger dragging when exceeding touch slop
                if (!dragging && Math.abs(currentY - startY) > touchSlop) {
                    dragging = true;
                    // The slop distance is removed so the text does not jump by it. For example,
                    // with lastY and startY at 100, current 80 and slop 8, delta 20 becomes 12.
                    deltaY -= touchSlop * Integer.signum(deltaY);

                    if (canScroll()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                if (dragging) {
                    scrollByDelta(deltaY, currentY);
                    // Moves are consumed while dragging, so TextView does not also act on them.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // A release counts as a click when the straight-line distance from the down point
                // is under touch slop.
                boolean click = Math.sqrt(deltaX * deltaX + deltaY * deltaY) < touchSlop;
                if (dragging) {
                    startFling();
                    dragging = false;
                    endTouchTracking();
                    return true;
                } else if (click) {
                    endTouchTracking();
                    // Clicks go to TextView so its usual click handling still runs.
                    return super.onTouchEvent(event);
                }

                // Neither a drag nor a click: the tracker is released and the event still reaches
                // TextView below.
                endTouchTracking();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                endTouchTracking();
                break;
            }
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
