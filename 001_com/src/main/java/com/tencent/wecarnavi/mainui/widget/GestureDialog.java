/*
 * Shows a dialog with one animated swipe arrow and a matching title: left when the type is LEFT,
 * and right for any other value. Builder collects the context, type and cancelable flag, and
 * create() builds the dialog, whose constructor inflates the layout and caches the views. show()
 * proceeds only when the builder's Activity is not finishing and tops the most recent task. It
 * sets the content and arrow visibility before super.show(), and the attach and detach callbacks
 * then start and stop the frame animation of whichever arrow is visible. A touch-down reaching the
 * dialog cancels it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.util.MainUiLog;

import java.util.List;

public class GestureDialog extends Dialog{

    public static final int GESTURE_LEFT = -1;
    public static final int GESTURE_RIGHT = 1;
    /**
     * Only one running task is requested, so the check compares against the topmost task alone.
     */
    private static final int RUNNING_TASK_SIZE = 1;

    private Builder mBuilder;
    private RelativeLayout mRootView;
    private TextView mTitleTextView;
    private View mLeftArrowView;
    private View mRightArrowView;
    private AnimationDrawable mLeftFrameAnim;
    private AnimationDrawable mRightFrameAnim;
    private int mGestureType = GESTURE_LEFT;

    private GestureDialog(Context context) {
        super(context);
    }

    /**
     * Both arrow views need an AnimationDrawable background or the casts throw. No window size is
     * set here, so the size follows the theme and content.
     */
    public GestureDialog(Builder builder, int themeResId) {
        super(builder.getContext(), themeResId);
        mBuilder = builder;
        mRootView = (RelativeLayout) LayoutInflater.from(builder.getContext()).inflate(2130968652, null);
        mTitleTextView = mRootView.findViewById(2131689841);
        mLeftArrowView = mRootView.findViewById(R.id.left_frame);
        mRightArrowView = mRootView.findViewById(R.id.right_frame);
        mLeftFrameAnim = (AnimationDrawable) mLeftArrowView.getBackground();
        mRightFrameAnim = (AnimationDrawable) mRightArrowView.getBackground();
    }

    @Override
    public void show() {
        // initView must run before super.show(), because onAttachedToWindow reads the arrow
        // visibility it sets to decide which animation to start. A failed check leaves the dialog
        // hidden without notice.
        if (isActivityLive(mBuilder.getContext())) {
            setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            initView();
            super.show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MainUiLog.log("onCancel onTouchEvent event=" + event.getAction());
        // cancel() is called directly, so a touch-down cancels even when cancelable is false.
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
        /**
         * Overwritten by the constructor argument, so this default never reaches a dialog.
         */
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

        public GestureDialog show() {
            GestureDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public GestureDialog create() {
            GestureDialog dialog = new GestureDialog(this, R.style.TNDialog);
            dialog.setGestureType(mGestureType);
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }

    /**
     * GESTURE_RIGHT has no branch of its own: every value other than LEFT, including 0, selects
     * the right arrow and title.
     */
    private void initView() {
        if (GESTURE_LEFT == mGestureType) {
            mTitleTextView.setText(2131231366);
            mLeftArrowView.setVisibility(View.VISIBLE);
            mRightArrowView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setText(2131231365);
            mLeftArrowView.setVisibility(View.GONE);
            mRightArrowView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        MainUiLog.log("onAttachedToWindow");
        super.onAttachedToWindow();
        // Starting only visible, idle arrows means exactly the side chosen in initView animates.
        if (mLeftArrowView.getVisibility() == View.VISIBLE && !mLeftFrameAnim.isRunning()) {
            mLeftFrameAnim.start();
        }
        if (mRightArrowView.getVisibility() == View.VISIBLE && !mRightFrameAnim.isRunning()) {
            mRightFrameAnim.start();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        MainUiLog.log("onDetachedFromWindow");
        // Uses the same visibility test as on attach; visibility changes only in initView during
        // show(), so the animation stopped is the one started.
        if (mLeftArrowView.getVisibility() == View.VISIBLE && mLeftFrameAnim.isRunning()) {
            mLeftFrameAnim.stop();
        }
        if (mRightArrowView.getVisibility() == View.VISIBLE&& mRightFrameAnim.isRunning()) {
            mRightFrameAnim.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The context must be an Activity, since the cast in the first check is outside the try. The
     * result is true only if the top task's top activity has this activity's component name; null
     * results or any lookup exception give false.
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
        } catch (Exception exception){
            return false;
        }

        return false;
    }
}
