/*
 * Shows a full-screen gesture tutorial overlay with two sides, labelled with the go-home and
 * go-to-company strings. It takes every touch on its background. OK hides the view, clears the
 * static pendingIntent and calls OkClickListener. setGestureType stops and clears all running
 * animations, then starts both sides again: a frame animation on each gesture view's background,
 * plus a fade on each gesture image that restarts itself when it ends. initView must have cast
 * both backgrounds to AnimationDrawable before setGestureType can run.
 */
package com.tencent.wecarnavi.naviui.fragment.maphome;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.naviui.AppResources;

/**
 * 手势引导展示View
 */
public class GesturePolicyView extends RelativeLayout implements View.OnClickListener {
    private OkClickListener okListener;
    private Button okButton;
    private static String TAG = "DisclaimPolicyView";

    private TextView leftTipText;
    private TextView rightTipText;
    private View leftGestureView;
    private RelativeLayout contentView;
    private LinearLayout leftContent;
    private LinearLayout rightContent;
    ImageView leftGestureImage;
    ImageView rightGestureImage;

    private View rightGestureView;
    /**
     * Holds the last value given to setGestureType; the animations started there are the same
     * whatever the value.
     */
    private int gestureType = 0;
    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;
    private int animationCount = 0;

    private Context context;

    /**
     * Static, so it is shared by every instance; this class only ever sets it to null, when OK is
     * pressed.
     */
    public static Intent pendingIntent = null;

    public GesturePolicyView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public GesturePolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GesturePolicyView(Context context) {
        super(context);
        initView(context);
    }

    public void setOnOkClickListener(OkClickListener listener) {
        this.okListener = listener;
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // Kept so setGestureType can load its animation resources later.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root, inflate attaches the layout and returns this view, so contentView is
        // this view.
        contentView = (RelativeLayout) inflater.inflate(AppResources.LayoutRes.gesture_alert_dialog, this);
        okButton = (Button) contentView.findViewById(AppResources.IdRes.n_ok);
        okButton.setOnClickListener(this);
        // Takes every touch on the overlay background so views beneath get none.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        leftTipText = (TextView) contentView.findViewById(AppResources.IdRes.title_left_tip_tv);
        rightTipText = (TextView) contentView.findViewById(AppResources.IdRes.title_right_tip_tv);
        leftGestureView = contentView.findViewById(AppResources.IdRes.gesture_left_iv);
        rightGestureView = contentView.findViewById(AppResources.IdRes.gesture_right_iv);
        // The layout must give both gesture views an AnimationDrawable background, or this cast
        // throws while the view is being built.
        leftAnimation = (AnimationDrawable) leftGestureView.getBackground();
        rightAnimation = (AnimationDrawable) rightGestureView.getBackground();
        leftGestureImage = (ImageView) contentView.findViewById(AppResources.IdRes.gesture_left_g_iv);
        rightGestureImage = (ImageView) contentView.findViewById(AppResources.IdRes.gesture_right_g_iv);
        leftContent = (LinearLayout) contentView.findViewById(AppResources.IdRes.content_left_gesture);
        rightContent = (LinearLayout) contentView.findViewById(AppResources.IdRes.content_right_gesture);
        leftTipText.setText(AppResources.StringRes.n_maphome_go_home);
        rightTipText.setText(AppResources.StringRes.n_maphome_go_company);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.n_ok) {
            // Hidden and cleared before the listener runs, so the callback sees the finished
            // state.
            setVisibility(GONE);
            pendingIntent = null;
            if (okListener != null) {
                okListener.onOkClick();
            }

        }
    }

    /**
     * Both sides are restarted whatever the type; everything is stopped and cleared first so
     * repeated calls start clean and don't stack animations.
     */
    public void setGestureType(int type) {
        gestureType = type;
        if (leftAnimation.isRunning()) {
            leftAnimation.stop();
        }
        leftGestureView.clearAnimation();
        leftGestureImage.clearAnimation();
        leftContent.clearAnimation();
        clearAnimation();
        if (rightAnimation.isRunning()) {
            rightAnimation.stop();
        }
        rightGestureView.clearAnimation();
        rightGestureImage.clearAnimation();
        rightContent.clearAnimation();
        clearAnimation();
        clearAnimation();
        // A new Animation is loaded on each call, so listeners from earlier calls stay on their
        // old objects.
        Animation anim = AnimationUtils.loadAnimation(context, AppResources.AnimRes.anim_fade_alpha_left);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the same Animation again when it ends makes the fade loop until the
                // next setGestureType call clears it.
                leftGestureImage.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // After the stop above this check passes, so the frame animation always restarts from
        // here.
        if (!leftAnimation.isRunning()) {
            leftAnimation.start();
        }
        leftGestureImage.startAnimation(anim);
        Animation anim1 = AnimationUtils.loadAnimation(context, AppResources.AnimRes.anim_fade_alpha_right);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightGestureImage.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (!rightAnimation.isRunning()) {
            rightAnimation.start();
        }
        // The right side repeats the left side's sequence with its own fade animation and frame
        // animation.
        rightGestureImage.startAnimation(anim1);
    }

    /**
     * Called after the view has been hidden and pendingIntent cleared.
     */
    public interface OkClickListener {
        public void onOkClick();
    }
}
