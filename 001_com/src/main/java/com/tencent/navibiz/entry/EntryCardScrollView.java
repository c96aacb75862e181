/*
 * A NestedScrollView that measures how far a vertical drag has travelled, using both its own touch
 * events and events relayed from child views that have it as their OnTouchListener. On each down,
 * onInterceptTouchEvent and handleTouch record whether the content sits at the top or bottom,
 * reset dragOffset and recompute dragLimit. On each move, handleTouch adds the raw-Y change to
 * dragOffset. Whether a move counts depends on that edge state, on where the event came from and
 * on cardView's visibility. cardView must be set before a move or up event reaches handleTouch.
 */
package com.tencent.navibiz.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.tencent.navibiz.R;

import java.util.HashSet;

import app.display.DisplayUtil;

public class EntryCardScrollView extends NestedScrollView implements View.OnTouchListener {

    /**
     * Sum of raw-Y movement in pixels since the last down, counting only the moves handleTouch
     * accepts; a negative value means an upward drag.
     */
    public int dragOffset;
    public float lastRawY;
    public boolean atTop;
    public boolean atBottom;
    /**
     * Recomputed on every down as height minus 178 dp, so a 1000 px tall view at density 2 gives
     * 1000 - 356 = 644.
     */
    public int dragLimit;

    public View cardView;

    public HashSet<View> touchViews = new HashSet<>();
    /**
     * Views whose events onTouch reports as not consumed, so those views still handle their own
     * touches.
     */
    public HashSet<View> blockedViews = new HashSet<>();
    public int cardMinHeight = getResources().getDimensionPixelOffset(R.dimen.dp_156);

    public EntryCardScrollView(@NonNull Context context) {
        this(context, null);
    }

    public EntryCardScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryCardScrollView(@NonNull Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(CardAnimListener listener) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            atTop = isAtTop();
            atBottom = isAtBottom();
            dragOffset = 0;
            dragLimit = getHeight() - DisplayUtil.dipToPxRounded(getContext(), 178.0F);
            // Raw coordinates are used so that deltas stay comparable when events come from child
            // views with different local origins. Only the down is recorded here: later events
            // reach handleTouch after this, which measures them from the previous event.
            lastRawY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Turning clipping off on the parent lets this view draw outside its own bounds; a parent that
     * is not a ViewGroup is left alone.
     */
    private void setParentClipChildren(boolean clipChildren) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.setClipChildren(clipChildren);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Repeated on every measure pass, which only happens once the view has a parent to change.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(false, ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Also true when the content fits without scrolling, because then no direction can scroll.
     */
    public final boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    public final boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    public final void handleTouch(boolean fromChild, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            atTop = isAtTop();
            atBottom = isAtBottom();
            dragOffset = 0;
            dragLimit = getHeight() - DisplayUtil.dipToPxRounded(getContext(), 178.0F);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float rawYMove = ev.getRawY() - lastRawY;
            // A move counts when the card is VISIBLE and the content is at the bottom or the event
            // came from a child, or when the card is GONE and the content is at the top or the
            // event came from a child; an INVISIBLE card never counts. Example: a down at raw Y
            // 800 then a move to 740, with the card visible at the bottom, adds -60.
            if ((atBottom || fromChild) && cardView.getVisibility() == View.VISIBLE) {
                dragOffset += rawYMove;
            } else if ((!atTop && !fromChild) || cardView.getVisibility() != View.GONE) {
            } else {
                dragOffset += rawYMove;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (cardView.getVisibility() == View.VISIBLE && (atBottom || fromChild)) {
                if (dragOffset < -50) {
                }
            }
        }
        // Updated after every event, so the next move is measured from this event rather than from
        // the down.
        lastRawY = ev.getRawY();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        handleTouch(true, ev);
        // Returns true, consuming the event, for views outside blockedViews; blocked views get
        // false and handle the event themselves.
        return !blockedViews.contains(v);
    }

    /**
     * Truncates to whole pixels and needs existing layout params, so it only works once the view
     * has been given them.
     */
    public void setHeight(float floatValue) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = (int) floatValue;
        setLayoutParams(lp);
    }

    public interface CardAnimListener {
    }
}
