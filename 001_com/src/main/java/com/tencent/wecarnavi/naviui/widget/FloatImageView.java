/*
 * An ImageView the user can drag around the screen. Its frame is restored from and saved to the
 * "position" SharedPreferences file under the keys left, top, right and bottom. The constructors
 * load the saved frame, and onTouchEvent hands every event to dragView. dragView records the grab
 * point on down and moves the frame on each move. On up, it pulls a view that is mostly off screen
 * back into view before storing the frame.
 */
package com.tencent.wecarnavi.naviui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.wecarnavi.navisdk.utils.common.ScreenUtils;

/**
 * 可拖动的悬浮图片，位置保存在 SharedPreferences 中.
 */
public class FloatImageView extends ImageView {

    /**
     * Kept from construction so the up handler can write the position; nothing is saved while it
     * is null.
     */
    private Context appContext;

    private float downLocalX;

    private float downLocalY;

    private float lastRawX;

    private float lastRawY;

    /**
     * Gap between the view's raw screen top and its layout top, taken at touch-down and used to
     * turn raw Y back into layout coordinates.
     */
    private int grabOffsetY;

    private int screenWidth; // 屏幕宽

    private int screenHeight; // 屏幕高

    public FloatImageView(Context context, AttributeSet attr) {
        super(context, attr);
        loadPosition(context);
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadPosition(context);
    }

    private void loadPosition(Context context) {
        appContext = context;

        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        // In a constructor the view has not been laid out yet, so these are normally 0. The
        // default right and bottom then become screenWidth - 10 and screenHeight - 10, for example
        // 1910 and 710 on a 1920x720 screen.
        int imageW = getWidth();
        int imageH = getHeight();

        int defaultLeft = 10;
        int defaultTop = 10;
        int defaultRight = screenWidth - imageW - 10;
        int defaultBottom = screenHeight - imageH - 10;

        int left = appContext.getSharedPreferences("position", Context.MODE_PRIVATE).getInt(
                "left", defaultLeft);
        int top = appContext.getSharedPreferences("position", Context.MODE_PRIVATE).getInt("top",
                defaultTop);
        int right = appContext.getSharedPreferences("position", Context.MODE_PRIVATE).getInt(
                "right", defaultRight);
        int bottom = appContext.getSharedPreferences("position", Context.MODE_PRIVATE).getInt(
                "bottom", defaultBottom);

        // Each edge is read on its own, so a missing key falls back to its own default while the
        // others keep their saved values.
        setFrame(left, top, right, bottom);
        new StringBuilder("init left:").append(left).append(",top:")
        .append(top).append(",right:").append(right).append(",bottom:")
        .append(bottom);
    }

    private boolean dragView(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            downLocalX = event.getX();
            downLocalY = event.getY();
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            // Example: touching 20px below the view's top at raw Y 300 while getTop() is 200 gives
            // 300 - 20 - 200 = 80.
            grabOffsetY = (int) (lastRawY - downLocalY - getTop());
            break;
        }
        case MotionEvent.ACTION_UP: {
            // These hold a third of the width and height; for example, a view 90px tall gives
            // halfImageH 30, so a bottom above 30 is reset to bottom 30 and top -60.
            int halfImageW = getWidth() / 3;
            int halfImageH = getHeight() / 3;

            int left = getLeft();
            int right = getRight();
            int top = getTop();
            int bottom = getBottom();

            // 拖出屏幕过多时拉回可见范围
            if (getBottom() < halfImageH) {
                bottom = halfImageH;
                top = bottom - getHeight();
            }

            if (getRight() < halfImageW) {
                right = halfImageW;
                left = right - getWidth();
            }

            if (getTop() > screenHeight - grabOffsetY - halfImageH) {
                top = screenHeight - grabOffsetY - halfImageH;
                bottom = top + getHeight();
            }

            if (getLeft() > screenWidth - halfImageW) {
                left = screenWidth - halfImageW;
                right = left + getWidth();
            }

            // The frame is reapplied only when one of these four tests holds; the values computed
            // above are saved below whether or not it was reapplied.
            if (getBottom() < halfImageH ||
                getLeft() < -halfImageW ||
                getRight() > screenWidth - halfImageW ||
                getTop() > screenHeight - grabOffsetY - halfImageH) {
                setFrame(left, top, right, bottom);
            }

            new StringBuilder("onUp left:").append(left).append(",top:")
            .append(top).append(",right:").append(right).append(",bottom:")
            .append(bottom);

            // 存储下位置
            if (appContext != null) {
                // Each edge is written with its own edit and commit, and each commit writes
                // synchronously on the touch-handling thread.
                appContext.getSharedPreferences("position", Context.MODE_PRIVATE).edit()
                .putInt("left", left).commit();
                appContext.getSharedPreferences("position", Context.MODE_PRIVATE).edit()
                .putInt("top", top).commit();
                appContext.getSharedPreferences("position", Context.MODE_PRIVATE).edit()
                .putInt("right", right).commit();
                appContext.getSharedPreferences("position", Context.MODE_PRIVATE).edit()
                .putInt("bottom", bottom).commit();
            }

            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // Uses the raw point stored at the previous event, then stores the current one for the
            // next event; for example, lastRawY 350, downLocalY 20 and grabOffsetY 80 give top
            // 250. X has no offset term.
            int top = (int) (lastRawY - downLocalY) - grabOffsetY;
            int bottom = getHeight() + top;
            int left = (int) (lastRawX - downLocalX);
            int right = left + getWidth();
            setFrame(left, top, right, bottom);
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            new StringBuilder("onMove left:").append(left).append(",top:")
            .append(top).append(",right:").append(right).append(",bottom:")
            .append(bottom);
            break;
        }
        default:
            break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is not called, so ImageView's default touch handling does not run for
        // this view.
        return dragView(event);
    }

}
