/*
 * Makes an image view draggable by touch, puts it back where it was last dropped, and pulls it
 * back when it is released too far past a screen edge. Touch-down records the finger position,
 * each move sets the frame from the recorded coordinates, and release snaps the frame inward and
 * saves its four edges in the "position" preferences. The constructors read those edges back,
 * defaulting to 10 pixels in from each screen edge. onTouchEvent returns true for every event, so
 * this view consumes all touches it receives.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.utils.common.ScreenUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

public class FloatImageView extends ImageView {

    /*手指按下的位置坐标*/
    private float touchLocalX;
    /**
     * The touchLocal fields are relative to this view; the touchRaw fields are screen coordinates,
     * refreshed on every move.
     */
    private float touchLocalY;
    private float touchRawX;
    private float touchRawY;


    /**
     * Screen Y of the parent's origin. Example: raw Y 300, local Y 20 and getTop 200 give 300 - 20
     * - 200 = 80.
     */
    private int touchOffsetTop;

    private int screenWidth;
    private int screenHeight;
    private Context context;

    public FloatImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        restorePosition(context);
    }

    public FloatImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        restorePosition(context);
    }

    private void restorePosition(Context context) {
        this.context = context;
        // 获取屏幕的高和宽
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        int width = getWidth();
        int height = getHeight();

        // Each edge falls back to its default until a drop has been saved; left and top default to
        // 10.
        int left = context.getSharedPreferences("position", Context.MODE_PRIVATE).getInt("left", 10);
        int top = context.getSharedPreferences("position", Context.MODE_PRIVATE).getInt("top", 10);
        int right = context.getSharedPreferences("position", Context.MODE_PRIVATE).getInt("right", screenWidth - width - 10);
        int bottom = context.getSharedPreferences("position", Context.MODE_PRIVATE).getInt("bottom", screenHeight - height - 10);
        // setFrame sets the bounds directly rather than going through layout parameters.
        setFrame(left, top, right, bottom);
        Logger2.log("init left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking strips the pointer index, so multi-touch variants of these actions match the
        // plain action codes.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:/*手指按下*/
                recordTouchDown(event);
                break;

            case MotionEvent.ACTION_UP:/*手指抬起*/
                snapToEdge();
                break;

            case MotionEvent.ACTION_MOVE:
                onDragMove(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void recordTouchDown(MotionEvent event) {
        touchLocalX = event.getX();
        touchLocalY = event.getY();
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        touchOffsetTop = (int) (touchRawY - touchLocalY - this.getTop());
    }

    private void onDragMove(MotionEvent event) {
        // Places the touched point at the last recorded raw position, converting screen Y to
        // parent Y by subtracting touchOffsetTop. Example: raw Y 300, local Y 20 and offset 80
        // give top 200. The raw position is refreshed only afterwards, so each move uses the
        // previous event's coordinates.
        int top = (int) (touchRawY - touchLocalY) - touchOffsetTop;
        int bottom = top + getHeight();
        int left = (int) (touchRawX - touchLocalX);
        int right = left + getWidth();
        setFrame(left, top, right, bottom);

        touchRawX = event.getRawX();
        touchRawY = event.getRawY();

        Logger2.log("onMove left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom);
    }

    private void snapToEdge() {
        // A third of the view must stay visible. For a 90-pixel-wide view the margin is 30, so a
        // view dragged fully past the left edge snaps to left -60, right 30.
        final int margin = getWidth() / 3;
        final int topMargin = getHeight() / 3;

        int left = getLeft();
        int right = getRight();
        int top = getTop();
        int bottom = getBottom();
        if(this.getBottom() < topMargin) {
            top = topMargin - this.getHeight();
            bottom = topMargin;
        }
        if (this.getRight() < margin) {
            left = margin - this.getWidth();
            right = margin;
        }
        // touchOffsetTop is subtracted so that the screen height is compared in the parent's
        // coordinates.
        if (this.getTop() > this.screenHeight - this.touchOffsetTop - topMargin) {
            top = this.screenHeight - this.touchOffsetTop - topMargin;
            bottom = top + this.getHeight();
        }
        if (this.getLeft() > this.screenWidth - margin) {
            left = this.screenWidth - margin;
            right = left + this.getWidth();
        }
        // The frame changes only when a bound check fails; the computed edges are saved in either
        // case.
        if (getBottom() >= topMargin && getLeft() >= -margin && getRight() <= this.screenWidth - margin && getTop() <= this.screenHeight - this.touchOffsetTop - topMargin) {
        } else {
            setFrame(left, top, right, bottom);
        }
        Logger2.log("onUp left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom);

        // Each edge is committed separately and synchronously.
        if (context != null) {
            context.getSharedPreferences("position", Context.MODE_PRIVATE).edit().putInt("left", left).commit();
            context.getSharedPreferences("position", Context.MODE_PRIVATE).edit().putInt("top", top).commit();
            context.getSharedPreferences("position", Context.MODE_PRIVATE).edit().putInt("right", right).commit();
            context.getSharedPreferences("position", Context.MODE_PRIVATE).edit().putInt("bottom", bottom).commit();
        }
    }

}
