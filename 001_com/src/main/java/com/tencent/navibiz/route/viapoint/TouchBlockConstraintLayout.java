/*
 * A ConstraintLayout that consumes every touch it receives and treats a down-up gesture as a click
 * only when the finger ends within 10 px of the down point on both axes. On down it records the
 * time and the position, and it resets the move point. Each move updates the last position, up
 * compares the two points, and a cancel does nothing. setOnClickListener is overridden to store
 * the listener here, so only handleClickEvent calls it.
 */
package com.tencent.navibiz.route.viapoint;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.log.TLog;

public class TouchBlockConstraintLayout extends ConstraintLayout {

    public long downTime;
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    public OnClickListener clickListener;


    public TouchBlockConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public TouchBlockConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true for every action, down included, keeps the rest of the gesture coming to this
     * view and stops it from reaching views behind.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordDownEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never fires a click.
                break;
            case MotionEvent.ACTION_UP:
                // Only the last MOVE point counts, not the farthest one, so a finger that strays
                // 50 px and comes back within 10 still counts as a click.
                if (isTooMuchMove()) {
                    handleMoveEvent();
                } else {
                    handleClickEvent();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public final void recordDownEvent(MotionEvent event) {
        downTime = SystemClock.uptimeMillis();
        downX = event.getX();
        downY = event.getY();
        moveX = downX;
        moveY = downY;
    }

    public final boolean isTooMuchMove() {
        // The move point is reset to the down point on down, so a tap with no MOVE event measures
        // zero distance.
        float distanceX = Math.abs(moveX - downX);
        float distanceY = Math.abs(moveY - downY);
        TLog.d("TouchBlockConstraintLayout", "tooMuchMove distanceX = " + distanceX + ",distanceY = " + distanceY);
        // Down at (100,100) with last move (108,95) gives distances 8 and 5, so it is a click; a
        // last move at (111,100) gives 11 and counts as a move.
        return distanceX > 10 || distanceY > 10;
    }

    public final void handleClickEvent() {
        TLog.w("TouchBlockConstraintLayout", "handleClickEvent ");
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }


    /**
     * A gesture that moved too far only logs; no listener is called.
     */
    public final void handleMoveEvent() {
        TLog.d("TouchBlockConstraintLayout", "handleMoveEvent ");
    }

    /**
     * super is not called, so View's own click handling never gets this listener and the view is
     * not marked clickable by this call.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }
}
