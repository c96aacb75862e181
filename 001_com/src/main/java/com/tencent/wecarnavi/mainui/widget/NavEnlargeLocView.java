/*
 * Draws a car icon that glides and turns between successive positions. setPosition stores the
 * target, takes the last drawn pose as the start, and stamps the time. onDraw interpolates
 * position and angle by elapsed time over 900 ms, rotates the bitmap, and draws it centered on the
 * current point. It schedules a redraw every 20 ms until the move completes. Drawing happens only
 * while the animation flag is set, and a size change with the flag set is forwarded to the
 * presenter as a message carrying width and height.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.view.presenter.RouteGuidePresenter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class NavEnlargeLocView extends ImageView {

    /**
     * Delay between animation frames, in milliseconds.
     */
    private static final int ANIMATION_FLY_UNIT = 20;
    /**
     * Length of each move from start to target pose, in milliseconds; about 45 frames at the 20 ms
     * step.
     */
    private static final int ANIMATION_FLY_DURATION = 900;

    private Bitmap mLocBitmap;
    private int mViewWidth = 0;
    private int mViewHeight = 0;

    /**
     * current_* hold the pose last computed in onDraw, start_* where the running move began, and
     * end_* its target.
     */
    private float currentAngle = 0;
    private float startAngle = 0;
    private float endAngle = 0;
    private float current_x;
    private float current_y;
    private float start_x;
    private float start_y;
    private float end_x;
    private float end_y;

    private int bitmapHeight;
    private int bitmapWidth;

    private long mLastSystemTimeMillis;

    private boolean mShowLocAnimation = false;

    private RouteGuidePresenter presenter;

    public NavEnlargeLocView(Context context) {
        super(context);
        init(context);
    }

    public NavEnlargeLocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The bitmap is decoded once, and its size is cached for centering the icon on each frame.
        mLocBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sdk_locationimageview_ic_car4d);
        bitmapHeight = mLocBitmap.getHeight();
        bitmapWidth = mLocBitmap.getWidth();
    }

    /**
     * Must be set before a size change occurs while the animation flag is on, because
     * onSizeChanged calls it without a null check.
     */
    public void setPresenter(RouteGuidePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only sets the flag; nothing is redrawn until the next setPosition or invalidation.
     */
    public void startLocAnimation() {
        mShowLocAnimation = true;
    }

    public void stopLocAnimation() {
        mShowLocAnimation = false;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh)
    {
        super.onSizeChanged(width, height, oldw, oldh);

        mViewWidth = width;
        mViewHeight = height;
        if (mViewHeight != 0 && mViewWidth != 0 && mShowLocAnimation) {
            final BaseMessages message = BaseMessages.obtain(10003, mViewWidth, mViewHeight);
            presenter.handleMessage(message);
        }
    }

    public void setPosition(float aX, float aY, float angle) {

        end_x = aX;
        end_y = aY;
        endAngle = angle;

        // An all-zero start means no earlier position, so the first call starts at the target and
        // the icon appears there without moving. Later calls begin from the last drawn pose, so a
        // new target mid-move continues smoothly.
        if (start_x == 0 && start_y == 0 && startAngle == 0) {
            start_x = aX;
            start_y = aY;
            startAngle = angle;
        } else {
            start_x = current_x;
            start_y = current_y;
            startAngle = currentAngle;
        }

        LogUtils2.log("setPosition " + aX + " " + aY + " " + angle);
        // Restarts the animation clock that onDraw measures elapsed time against.
        mLastSystemTimeMillis = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a start position other than the origin exists.
        if (mShowLocAnimation && ((start_x != 0) || (start_y != 0))) {
            long timespan =  System.currentTimeMillis() - mLastSystemTimeMillis;
            getFramPosition(timespan);
            getFramAngel(timespan);

            canvas.translate(current_x - bitmapWidth / 2.0f, current_y - bitmapHeight / 2.0f);

            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.postRotate(currentAngle);
            Bitmap bmp = Bitmap.createBitmap(mLocBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

            BitmapDrawable bDraw = new BitmapDrawable(bmp);
            bDraw.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            bDraw.draw(canvas);
            canvas.save();
            canvas.restore();

            // Redraws stop once a frame at or past 900 ms has clamped the pose to the target.
            if (timespan < ANIMATION_FLY_DURATION) {
                postInvalidateDelayed(ANIMATION_FLY_UNIT);
            }
        }

    }

    /**
     * Linear interpolation clamped at both ends. For example, start x 100, end x 300, 450 ms
     * elapsed gives 100 + 200 × 450 / 900 = 200. A negative elapsed time, as after a clock change,
     * holds the start.
     */
    private void getFramPosition(long timespan) {
        if (timespan <= 0) {
            current_x = start_x;
            current_y = start_y;
            return;
        }

        if (timespan >= ANIMATION_FLY_DURATION) {
            current_x = end_x;
            current_y = end_y;
            return;
        }

        current_x = start_x + (end_x - start_x) * timespan / (float)ANIMATION_FLY_DURATION;
        current_y = start_y + (end_y - start_y) * timespan / (float)ANIMATION_FLY_DURATION;
    }

    /**
     * Clamped like the position. For example, start 30°, end 90°, 450 ms elapsed gives 30 + 60 ×
     * 0.5 = 60°.
     */
    private void getFramAngel(long timespan) {
        if (timespan <= 0) {
            currentAngle = startAngle;
            return;
        }

        if (timespan >= ANIMATION_FLY_DURATION) {
            currentAngle = endAngle;
            return;
        }

        // The angle is interpolated linearly the shorter way around, so 350° to 10° takes the
        // short 20° path rather than turning back through 180°.
        float delta = (endAngle - startAngle) % 360;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        currentAngle = startAngle + delta * timespan / (float)ANIMATION_FLY_DURATION;
    }
}
