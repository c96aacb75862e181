/*
 * A floating feedback button that the user can drag around the screen. It snaps to the nearest
 * left or right edge, and after five idle seconds it slides half off that edge. onTouchEvent
 * handles touches itself: ACTION_DOWN records the start and stops the timer, MOVE drags the view
 * inside the screen bounds, and UP or CANCEL either snaps the view to an edge or hit-tests the
 * children and sends the click to the registered listeners. Both slide animations report their end
 * through one shared SlideAnimatorListener. That listener updates isHalfOutside and isLeftSide,
 * then either restarts the retract timer or notifies onDismiss. screenWidth and screenHeight stay
 * 0 until setVisibleRange or initInActivity runs, and the edge and clamping math depends on them.
 */
package com.tencent.navibiz.userfeedback;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ThreadUtils;

import app.feedback2.FeedbackViewListener;
import app.util.AppUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.device3.LayoutAware;

/**
 * Implements LayoutAware so that layout-mode changes restyle the button through
 * onLayoutModeChanged.
 */
public class UserFeedBackFloatingView extends FrameLayout implements LayoutAware {
    private static final String TAG = "UserFeedBackFloatingView";
    public View leftCloseView;
    public View rightCloseView;




    /**
     * True while the view is parked half beyond an edge. onSlideOutEnd sets it, onSlideInEnd
     * clears it, and onLayout recomputes it while the view is visible. When true it blocks the
     * retract and turns a button tap into an expand.
     */
    public boolean isHalfOutside = false;
    /**
     * Picks the edge that resetSlideTimerOnUi retracts toward and the sign of the hit-test offset.
     * It is updated only when a slide-in ends.
     */
    public boolean isLeftSide = true;
    public boolean isDayMode = true;
    /**
     * Raw-pixel threshold on each axis. For example, dx 11 and dy 0 counts as a drag, while dx 10
     * and dy 10 is still a tap.
     */
    private static final int TOO_MUCH_MOVE_DIS = 10;
    /**
     * Delay in milliseconds before the timer retracts the view.
     */
    private static final long HIDE_RUN_COST = 5000;
    /**
     * Captured on ACTION_DOWN. onTouchMove adds the finger's total delta to these start values
     * instead of adding up per-event steps.
     */
    public float initialTouchX;
    public float initialViewX;
    public float initialTouchY;
    public float initialViewY;
    public long touchDownTime;
    /**
     * Latest raw pointer position, written by move and up events and read by isTooMuchMove.
     */
    public float touchRawX;
    public float touchRawY;
    //屏幕的边界值
    public int screenWidth;
    public int screenHeight;
    /**
     * Created fresh on each schedule, because a cancelled java.util.Timer cannot accept new tasks.
     * stopTimer cancels it and sets it to null.
     */
    public Timer hideTimer;
    /**
     * Notified for button clicks, close taps and slide-out dismissals, in the order they were
     * added.
     */
    public final ArrayList<FeedbackViewListener> listeners = new ArrayList<>();
    /**
     * One listener serves both slide directions. Its mode must be set before each animation starts
     * so the right end callback runs.
     */
    public final SlideAnimatorListener slideListener = new SlideAnimatorListener(this);

    public UserFeedBackFloatingView(@NonNull Context context) {
        this(context, null);
    }

    public UserFeedBackFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views under this FrameLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_feedback_btn, this);
        leftCloseView = findViewById(R.id.user_fb_float_left_close_rl);
        rightCloseView = findViewById(R.id.user_fb_float_right_close_rl);
    }

    /**
     * Target x puts half the view past the edge. With width 200 on a 1080 px screen, that is -100
     * on the left or 980 on the right.
     */
    public final void resetSlideTimerOnUi() {
        if (isHalfOutside){
            TLog.w(TAG, "[UserFB] resetFloatContractToSideTimer, isHalfOutside = true, return!");
            return;
        }
        TLog.d(TAG, "[UserFB] resetFloatContractToSideTimer");
        float currentViewY = getY();
        float finalViewX;
        if (isLeftSide) {
            finalViewX = -(float) getWidth() / 2;
        } else {
            finalViewX = screenWidth - (float) getWidth() / 2;
        }
        // getX/getY/getWidth are read here on the UI thread, where the timer posts this method,
        // so the target position is whatever the view held when the posted call ran.
        ThreadUtils.runOnUiThread(()-> {
            slideOut(finalViewX, currentViewY); // 滑动出去
        });
    }

    public void release() {
        TLog.d(TAG, "[UserFB] unInit");
        // Cancels any pending retract and drops every listener.
        stopTimer();
        listeners.clear();
    }

    //创建浮窗 判断屏幕的边界值
    public void initInActivity(Activity activity) {
        // Screen size must be known first, because the right-edge x below uses screenWidth.
        // slideIn takes y first, placing the top at half the screen height and x at 0 or
        // screenWidth minus the measured width.
        setVisibleRange(activity);
        // 初始化的时候贴边对齐
        slideIn(screenHeight / 2f, isLeftSide ? 0 : screenWidth - getMeasuredWidth());
    }


    /**
     * 判断是否点击或移动
     *
     * @return 是则返回true
     */
    public final boolean isTooMuchMove() {
        // Distance is measured between the raw coordinates of the latest event and the ACTION_DOWN
        // position.
        float distanceX = Math.abs(touchRawX - initialTouchX);
        float distanceY = Math.abs(touchRawY - initialTouchY);
        TLog.v(TAG, "tooMuchMove distanceX = " + distanceX + ",distanceY = "
                + distanceY + ",initialTouchX = " + initialTouchX + ",initialTouchY = "
                + initialTouchY + ",eventX = " + touchRawX + ",eventY = " + touchRawY);
        return distanceX > TOO_MUCH_MOVE_DIS || distanceY > TOO_MUCH_MOVE_DIS;
    }

    public final void updateCloseViewsVisibility(boolean isLeft) {
        // The close view appears on the side away from the edge. Docked left, the right close view
        // is shown and the left one is GONE.
        leftCloseView.setVisibility(isLeft ? View.GONE : View.VISIBLE);
        rightCloseView.setVisibility(isLeft ? View.VISIBLE : View.GONE);
    }

    public void setVisibleRange(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size of the default display. These values later bound dragging and choose the edge
        // targets.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 靠近边界滑出
     */
    private void slideOut(float x, float y) {
        // Used only for the timed retract. Its end callback marks the view half outside and
        // notifies onDismiss.
        slideListener.setMode(SlideAnimatorListener.MODE_OUT);
        animate().x(x).y(y)
                .setDuration(300).setListener(slideListener).start();
    }

    /**
     * 展开
     */
    public final void slideIn(float y, float x) {
        TLog.d(TAG, "doSlidIn");
        // MODE_IN makes the animation end call onSlideInEnd, which works out the side and restarts
        // the timer.
        slideListener.setMode(SlideAnimatorListener.MODE_IN);
        animate().x(x).y(y)
                .setDuration(300).setListener(slideListener).start();
    }

    /**
     * Resizes the close container to a size-by-size square and resets its icon. A null container
     * or image is skipped.
     */
    public final void updateCloseButton(View closeRLLayout, ImageView imageView, int size) {
        if (closeRLLayout != null) {
            ViewGroup.LayoutParams layoutParams = closeRLLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = size;
                layoutParams.height = size;
                closeRLLayout.setLayoutParams(layoutParams);
            }
        }
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_user_fb_close);
        }
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode, @NonNull AdaptReason reason) {
        // A MODE_ONLY change leaves the style as it is. Any other reason reloads the dimensions
        // and requests a new layout.
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        updateButtonStyle();
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // isHalfOutside is recomputed only while visible. A hidden view keeps its previous value.
        if (getVisibility() == VISIBLE) {
            // With width 200 and screen 1080, the inside range is x from 0 to 880. An x of -100 or
            // 980 counts as half outside.
            if (getX() < 0 || getX() > screenWidth - getMeasuredWidth()) {
                isHalfOutside = true;
            } else {
                isHalfOutside = false;
            }
        }
        // Every layout pass with the view fully inside restarts the five-second countdown, so
        // repeated layouts push the retract back.
        if (!isHalfOutside) {
            TLog.d(TAG, "onLayout isHalfOutside = false, call resetFloatContractToSideTimer");
            scheduleSideContract();//启动定时任务
        }
    }


    //是否触摸到指定的区域
    public final boolean isTouchInsideView(int x, int y, View childView) {
        // A null or GONE child never counts as touched.
        if (childView == null) {
            return false;
        }
        if (childView.getVisibility() == GONE) {
            return false;
        }
        int[] location = new int[2];
        childView.getLocationOnScreen(location); //获取点击按钮在屏幕中的位置
        int locationX = location[0]; //X位置
        int locationY = location[1]; //Y位置
        int width = childView.getWidth();
        int height = childView.getHeight();
        boolean touchY = false;
        boolean touchX = false;
        int startX = 0;
        // While parked, a fixed ±115 px offset is added to the child's on-screen x before the
        // bounds test.
        if (isHalfOutside) {
            // 收起时的横向偏移
            startX = isLeftSide ? -115 : 115;
        }
        int x1 = locationX + startX;
        // Bounds are strict on both axes. For example, locationX 0, width 200 and startX -115
        // accept x only between -115 and 85, ends excluded.
        if (y > locationY && y < (locationY + height)) {
            touchY = true;
        }
        if (x > x1 && x < (x1 + width)) {
            touchX = true;
        }
        // Only the two close containers and the button container can report a hit. Any other child
        // returns false even when touched.
        if (childView.getId() == R.id.user_fb_float_right_close_rl || childView.getId() == R.id.user_fb_float_left_close_rl) {
            if (touchX && touchY) {
                TLog.i("UserFeedBackFloatingView", "--------------- 点击了关闭区域");
                return true;
            }
        } else if (childView.getId() == R.id.user_feed_back_cl) {
            if (touchX && touchY) {
                TLog.i("UserFeedBackFloatingView", "--------------- 点击了按钮区域");
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the view only weakly. If the view has been collected, the end callback does nothing.
     */
    public static class SlideAnimatorListener implements Animator.AnimatorListener {
        public static final int MODE_IN = 1;
        public static final int MODE_OUT = 2;
        public int mode;
        public final WeakReference<UserFeedBackFloatingView> viewRef;

        public SlideAnimatorListener(UserFeedBackFloatingView floatingView) {
            viewRef = new WeakReference<>(floatingView);
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Any mode other than MODE_IN, including the initial 0, is handled as a slide-out end.
            if (mode == MODE_IN) {
                if (viewRef.get() != null) {
                    viewRef.get().onSlideInEnd();
                }
            } else {
                if (viewRef.get() != null) {
                    viewRef.get().onSlideOutEnd();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    public final void onSlideInEnd() {
        isHalfOutside = false;
        // Side is decided against the screen's centre line: x below screenWidth / 2 means the left
        // edge.
        isLeftSide = getX() < screenWidth / 2f;
        TLog.d(TAG, "onAnimationEnd onSlideIn isHalfOutside = false, isLeftSide = "
                + isLeftSide);
        // After snapping, the countdown starts again toward the next retract.
        scheduleSideContract();
    }

    public final void onSlideOutEnd() {
        isHalfOutside = true;
        TLog.d(TAG, "onAnimationEnd onSlideOut isHalfOutside = true");
        // onDismiss fires after every completed slide-out, not only after a close tap.
        if (listeners.size() > 0) {
            for (FeedbackViewListener eventListener : listeners) {
                eventListener.onDismiss();
            }
        }
    }

    public void setDayMode(boolean isDayMode) {
        // Restyles only when the mode actually changes.
        if (this.isDayMode != isDayMode) {
            this.isDayMode = isDayMode;
            updateButtonStyle();
            invalidate();
        }
    }

    // 按钮样式更新
    public final void updateButtonStyle() {
        // Dimensions are read again on every call, so resource changes picked up by a layout-mode
        // change take effect.
        int backGroundDrawable = isDayMode ? R.drawable.user_fb_round_day : R.drawable.user_fb_round_night;
        float textSize = getResources().getDimension(R.dimen.skin_text_size_3);
        int iconWidth = getResources().getDimensionPixelOffset(R.dimen.dp_42);
        int iconHeight = getResources().getDimensionPixelOffset(R.dimen.dp_42);
        int iconMarginTop = getResources().getDimensionPixelOffset(R.dimen.dp_14);
        int buttonWidth = getResources().getDimensionPixelOffset(R.dimen.skin_common_btn_width);
        int buttonHeight = getResources().getDimensionPixelOffset(R.dimen.dp_102);
        int buttonMargin = getResources().getDimensionPixelOffset(R.dimen.dp_18);
        // 更新按钮样式
        ConstraintLayout layout = findViewById(R.id.user_feed_back_cl);
        if (layout != null) {
            // 背景
            layout.setBackgroundResource(backGroundDrawable);

            // 大小/边距
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // Size and margins are applied only when the params are MarginLayoutParams. Otherwise
            // the container keeps its current size.
            if (params instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                marginLayoutParams.width = buttonWidth;
                marginLayoutParams.height = buttonHeight;
                marginLayoutParams.leftMargin = buttonMargin;
                marginLayoutParams.topMargin = buttonMargin;
                marginLayoutParams.rightMargin = buttonMargin;
                marginLayoutParams.bottomMargin = buttonMargin;

                layout.setLayoutParams(marginLayoutParams);
            }
        }

        // 更新图标
        ImageView iconView = findViewById(R.id.common_btn_iv);
        if (iconView != null) {
            // 大小/边距
            ViewGroup.LayoutParams iconViewParams = iconView.getLayoutParams();
            if (iconViewParams instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) iconViewParams;
                params.width = iconWidth;
                params.height = iconHeight;
                params.topMargin = iconMarginTop;
                iconView.setLayoutParams(params);
            }

            // 图标
            iconView.setImageResource(R.drawable.btn_common_feedback);
        }


        // 更新文字样式
        TextView textView = findViewById(R.id.common_btn_tv);
        if (textView != null) {
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels. The default sp
            // unit would scale the size a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }


        float rightCloseImageWidth = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        updateCloseButton(leftCloseView, (ImageView) findViewById(R.id.user_fb_float_left_close_iv), (int) rightCloseImageWidth);
        updateCloseButton(rightCloseView, (ImageView) findViewById(R.id.user_fb_float_right_close_iv), (int) rightCloseImageWidth);
    }


    /**
     * Returns true only when a touched child was dispatched. A drag or an empty-area release
     * returns false after snapping.
     */
    public final boolean onTouchUp(MotionEvent event) {
        float finalViewY = getY();
        float finalViewX;
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        float viewWidth = getWidth();
        // Edge is chosen by the view's left x against the screen middle. On a 1080 px screen, x
        // 600 goes right, so finalViewX is 1080 minus the width.
        boolean isLeft = getX() < screenWidth / 2f;
        if (isLeft) {
            finalViewX = 0;
        } else {
            finalViewX = screenWidth - viewWidth;
        }
        //1.移动距离过大视为拖动,贴边
        if (isTooMuchMove()) {
            //滑动到最终位置
            slideIn(finalViewY, finalViewX);
            // Puts the close view on the side matching the edge the view is snapping to.
            updateCloseViewsVisibility(isLeft);
            return false;
        }
        //2.子View点击分发处理
        for (int index = getChildCount() - 1; index >= 0; index--) { // index 从上到下
            View childView = getChildAt(index);
            if (isTouchInsideView((int) touchRawX, (int) touchRawY, childView)) {
                //分发点击
                scheduleSideContract();
                handleClick(childView, finalViewY, finalViewX);
                return true;
            }
        }
        //3.层级更低的View也不响应,还原最终位置
        slideIn(finalViewY, finalViewX);
        return false;
    }

    public final void handleClick(@Nullable View view, float y, float x) {
        if (view == null) {
            return;
        }
        // Throttled under the TAG key, so a second tap arriving too quickly is dropped.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            TLog.w(TAG, "click too fast");
            return;
        }
        if (view.getId() == R.id.user_feed_back_cl) {
            // While parked, tapping the button only slides it back in, and listeners get no
            // onClick.
            if (isHalfOutside) {
                slideIn(y, x);
                TLog.w(TAG, "onClick view = " + view + ", isHalfOutside = true");
                return;
            }
            scheduleSideContract();
            for (FeedbackViewListener eventListener : listeners) {
                eventListener.onClick(view);
            }
        } else if (view.getId() == R.id.user_fb_float_right_close_rl
                || view.getId() == R.id.user_fb_float_left_close_rl) {
            // A tap on a close container is reported through onViewAttached rather than onClick.
            for (FeedbackViewListener eventListener : listeners) {
                eventListener.onViewAttached(view);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs for its side effects, but its return value is ignored.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialViewX = getX();
                initialViewY = getY();
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                // Stops any pending retract so the view does not animate away while it is held. A
                // slide-in end or a click schedules it again.
                stopTimer();
                // Returning true on ACTION_DOWN is what lets this view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL goes through the same path as UP, so an interrupted gesture still snaps or
            // clicks using the cancel event's coordinates.
            case MotionEvent.ACTION_CANCEL:
                if (onTouchUp(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return true;
            default:
                break;
        }
        return false;
    }

    public final void onTouchMove(MotionEvent event) {
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        // Delta is measured from the down position, not from the previous move event.
        float dx = event.getRawX() - initialTouchX;
        float dy = event.getRawY() - initialTouchY;
        float finalX = initialViewX + dx;
        float finalY = initialViewY + dy;

        //x 边界处理，左右边界
        if (finalX < 0) {
            finalX = 0;
        } else if (finalX + getWidth() > screenWidth) {
            finalX = screenWidth - getWidth();
        }
        //y 边界处理
        if (finalY < 0) {
            finalY = 0;
        } else if (finalY + getHeight() > screenHeight) {
            finalY = screenHeight - getHeight();
        }

        setX(finalX);
        setY(finalY);
        // The close view switches sides live as the view crosses the screen middle.
        updateCloseViewsVisibility(finalX < screenWidth / 2f);
    }

    // 启动自动收起定时器
    public final void scheduleSideContract() {
        TLog.d(TAG, "[UserFB] resetFloatContractToSideTimer");
        // Clears any earlier pending retract, so at most one countdown is outstanding.
        stopTimer();
        if (hideTimer == null) {
            hideTimer = new Timer();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the retract is posted to the
                // UI thread.
                ThreadUtils.runOnUiThread(() -> resetSlideTimerOnUi());
            }
        };
        // One-shot: it fires once after five seconds and does not repeat.
        hideTimer.schedule(timerTask, HIDE_RUN_COST);
    }

    // 停止自动收起定时器
    public final void stopTimer() {
        TLog.d(TAG, "[UserFB] stopFloatContractToSide");
        if (hideTimer != null) {
            // Cancelling discards the scheduled task. Setting the field to null makes the next
            // schedule build a new Timer.
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * 窗口添加监听
     */
    public void addListener(FeedbackViewListener eventListener) {
        // Duplicate check uses equals, so the same listener added twice is notified only once.
        if (!listeners.contains(eventListener)) {
            listeners.add(eventListener);
        }
    }
}
