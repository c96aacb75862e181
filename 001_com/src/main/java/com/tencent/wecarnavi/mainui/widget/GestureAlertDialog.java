/*
 * Shows a full-screen dialog that animates swipe hints for a left gesture, a right gesture or
 * both, chosen by an int gesture type. Builder gathers the context, type and cancelable flag, and
 * create() builds the dialog, whose constructor inflates the layout once and caches its views.
 * show() proceeds only when the builder's Activity is not finishing and is the top activity of the
 * most recent task. It sets the content and hint visibility just before super.show(). Hint
 * animations start when the window attaches, frame animations stop when it detaches, and a
 * touch-down reaching the dialog cancels it.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.util.MainUiLog;

import java.util.List;

public class GestureAlertDialog extends Dialog {

    /**
     * Gesture type values: ALL shows and animates both hints, LEFT and RIGHT one side each. Any
     * other value leaves both hint layouts as inflated and starts no gesture animation.
     */
    public static final int GESTURE_ALL = 0;
    public static final int GESTURE_LEFT = -1;
    public static final int GESTURE_RIGHT = 1;
    /**
     * Only one task is requested from ActivityManager, so the liveness check can pass only when
     * the context's activity tops the most recent task.
     */
    private static final int RUNNING_TASK_SIZE = 1;

    private Builder mBuilder;
    private RelativeLayout mRootView;
    private TextView mTitleTextView;
    private View mLeftArrowView;
    private View mRightArrowView;
    private AnimationDrawable mLeftFrameAnim;
    private AnimationDrawable mRightFrameAnim;
    private ImageView mLeftGIv;
    private ImageView mRightGIv;
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    /**
     * Starts as ALL, but create() always overwrites it with the builder's type, which itself
     * defaults to LEFT.
     */
    private int mGestureType = GESTURE_ALL;

    private GestureAlertDialog(Context context) {
        super(context);
    }

    /**
     * Views are looked up once here and reused on every show. Both arrow views need an
     * AnimationDrawable background or the casts throw. The window is stretched to MATCH_PARENT on
     * both axes, so the dialog covers the screen.
     */
    public GestureAlertDialog(Builder builder, int themeResId) {
        super(builder.getContext(), themeResId);
        mBuilder = builder;
        mRootView = (RelativeLayout) LayoutInflater.from(builder.getContext()).inflate(2130968651, null);
        mTitleTextView = mRootView.findViewById(R.id.title);
        mLeftArrowView = mRootView.findViewById(R.id.left_frame);
        mRightArrowView = mRootView.findViewById(R.id.right_frame);
        mLeftFrameAnim = (AnimationDrawable) mLeftArrowView.getBackground();
        mRightFrameAnim = (AnimationDrawable) mRightArrowView.getBackground();
        mLeftGIv = mRootView.findViewById(R.id.g_left_gesture);
        mRightGIv = mRootView.findViewById(R.id.g_right_gesture);
        mLeftLayout = mRootView.findViewById(R.id.l_left);
        mRightLayout = mRootView.findViewById(R.id.l_right);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        // When the check fails, nothing happens and the dialog stays hidden. Content and
        // visibility are set on every show before super.show() adds the window, so a
        // setGestureType call between shows takes effect at the next show.
        if (isActivityLive(mBuilder.getContext())) {
            setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            initView();
            super.show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MainUiLog.log("onCancel onTouchEvent event=" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        return super.onTouchEvent(event);
    }

    public void setGestureType(int gestureType) {
        mGestureType = gestureType;
    }

    public static class Builder {
        private Context mContext;
        private int mGestureType = GESTURE_LEFT;
        private boolean mCancelable = true;

        public Builder(Context context, int gestureType) {
            mContext = context;
            mGestureType = gestureType;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setGestureType(int gestureType) {
            mGestureType = gestureType;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Returns the dialog even when show() declined to display it; isShowing() tells whether it
         * actually appeared.
         */
        public GestureAlertDialog show() {
            GestureAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public GestureAlertDialog create() {
            GestureAlertDialog dialog = new GestureAlertDialog(this, R.style.TNDialog);
            dialog.setGestureType(mGestureType);
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }

    /**
     * Both arrow frame views are made visible for every type; only the title and the two hint
     * layouts depend on mGestureType.
     */
    private void initView() {
        // The second setText overwrites the first, so the title shows the later string unless only the left hint is shown.
        mTitleTextView.setText(2131231366);
        mLeftArrowView.setVisibility(View.VISIBLE);
        if (mGestureType != GESTURE_LEFT) {
            mTitleTextView.setText(2131231365);
        }
        mRightArrowView.setVisibility(View.VISIBLE);
        if (mGestureType == GESTURE_ALL) {
            mLeftLayout.setVisibility(View.VISIBLE);
            mRightLayout.setVisibility(View.VISIBLE);
        } else if (mGestureType == GESTURE_LEFT) {
            mLeftLayout.setVisibility(View.VISIBLE);
            mRightLayout.setVisibility(View.GONE);
        } else if (mGestureType == GESTURE_RIGHT) {
            mLeftLayout.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs after initView, when the shown window attaches, and starts animations for the same
     * sides that initView made visible.
     */
    @Override
    public void onAttachedToWindow() {
        MainUiLog.log("onAttachedToWindow");
        super.onAttachedToWindow();
        if (mGestureType == GESTURE_ALL) {
            startLeftGestureAnim();
            startRightGestureAnim();
        } else if (mGestureType == GESTURE_LEFT) {
            startLeftGestureAnim();
        } else if (mGestureType == GESTURE_RIGHT) {
            startRightGestureAnim();
        }

    }

    /**
     * Slides the left hand image from one parent width right of its place to two widths left over
     * 5000 ms, linearly and repeating without practical end. With a 1000 px parent, it moves 3000
     * px at 600 px per second.
     */
    private void startLeftGestureAnim() {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, -2f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        translate.setDuration(5000);
        translate.setRepeatCount(Integer.MAX_VALUE);
        translate.setInterpolator(new LinearInterpolator());
        mLeftGIv.startAnimation(translate);
        if (!mLeftFrameAnim.isRunning()) {
            mLeftFrameAnim.start();
        }
    }

    /**
     * Slides the right hand image from 0.6 to 1.4 parent widths in 1000 ms, repeating. With a 1000
     * px parent, it travels 800 px each second.
     */
    private void startRightGestureAnim() {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.6f, Animation.RELATIVE_TO_PARENT, 1.4f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        translate.setDuration(1000);
        translate.setRepeatCount(Integer.MAX_VALUE);
        translate.setInterpolator(new LinearInterpolator());
        mRightGIv.startAnimation(translate);
        if (!mRightFrameAnim.isRunning()) {
            mRightFrameAnim.start();
        }
    }

    private void stopLeftGestureAnim() {
        if (mLeftFrameAnim.isRunning()) {
            mLeftFrameAnim.stop();
        }
    }

    private void stopRightGestureAnim() {
        if (mRightFrameAnim.isRunning()) {
            mRightFrameAnim.stop();
        }
    }

    /**
     * Both stops run whatever the type, because each checks isRunning first and does nothing for a
     * side that was never started.
     */
    @Override
    public void onDetachedFromWindow() {
        MainUiLog.log("onDetachedFromWindow");
        stopLeftGestureAnim();
        stopRightGestureAnim();
        super.onDetachedFromWindow();
    }

    /**
     * The context must be an Activity: the first cast runs outside the try, so another Context
     * type makes show() throw ClassCastException. Otherwise, a null context, null service, null or
     * empty task list, or any lookup exception gives false.
     */
    private boolean isActivityLive(Context context) {
        if (context == null || ((Activity) context).isFinishing()) {
            return false;
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }

            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(RUNNING_TASK_SIZE);
            if (taskInfo == null) {
                return false;
            }

            for (ActivityManager.RunningTaskInfo taskInfoItem : taskInfo) {
                if (taskInfoItem.topActivity.equals(((Activity) context).getComponentName())) {
                    return true;
                }
            }
        } catch (Exception exception) {
            return false;
        }

        return false;
    }
}
