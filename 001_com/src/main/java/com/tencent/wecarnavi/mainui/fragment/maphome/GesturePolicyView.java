/*
 * Shows a full-screen panel with two animated gesture demos, titled with the go-home and
 * go-company strings, and closes it when OK is tapped. initView inflates the layout, wires the OK
 * button, swallows all touches and caches the views. Each side plays a frame animation from its
 * view background and a tween on its gesture image that restarts itself on end. setGestureType is
 * the only entry point that starts them, through resetAnimations. OK hides the panel, clears the
 * static lastIntent and then notifies the optional OkClickListener.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome;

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

import com.tencent.wecarnavi.R;

public class GesturePolicyView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout contentLayout;
    private Button okButton;
    private static String TAG = "DisclaimPolicyView";

    /**
     * May be null; onClick checks it before calling.
     */
    private OkClickListener okClickListener;

    /**
     * Kept for loading the tween animations each time they are started.
     */
    private Context context;

    public interface OkClickListener {
        void onOkClicked();
    }

    public GesturePolicyView(Context context) {
        super(context);
        initView(context);
    }

    public GesturePolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GesturePolicyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnOkClickListener(OkClickListener listener) {
        this.okClickListener = listener;
    }

    /**
     * Also fills the fields declared further down the class; every id must exist in the inflated
     * layout or later calls throw NullPointerException.
     */
    private void initView(Context context) {
        this.context = context;
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.n, this);
        okButton = (Button) contentLayout.findViewById(R.id.n_ok);
        okButton.setOnClickListener(this);
        // Consume all touches so they do not reach the views underneath
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        titleLeftText = (TextView) contentLayout.findViewById(R.id.title_left_tip_tv);
        titleRightText = (TextView) contentLayout.findViewById(R.id.title_right_tip_tv);
        leftGestureView = contentLayout.findViewById(R.id.gesture_left_iv);
        rightGestureView = contentLayout.findViewById(R.id.gesture_right_iv);

        // Both gesture view backgrounds must be AnimationDrawable, or these casts throw
        // ClassCastException during construction.
        leftAnimation = (AnimationDrawable) leftGestureView.getBackground();
        rightAnimation = (AnimationDrawable) rightGestureView.getBackground();
        leftGestureImage = (ImageView) contentLayout.findViewById(R.id.gesture_left_g_iv);
        rightGestureImage = (ImageView) contentLayout.findViewById(R.id.gesture_right_g_iv);

        leftContent = (LinearLayout) contentLayout.findViewById(R.id.content_left_gesture);
        rightContent = (LinearLayout) contentLayout.findViewById(R.id.content_right_gesture);

        titleLeftText.setText(R.string.n_maphome_go_home);
        titleRightText.setText(R.string.n_maphome_go_company);
    }

    /**
     * Stops both sides before starting them, so each frame animation begins again from its first
     * frame and each image gets a newly loaded tween.
     */
    private void resetAnimations() {
        stopLeftAnimation();
        stopRightAnimation();
        this.clearAnimation();
        startLeftAnimation();
        startRightAnimation();
    }

    private int gestureType = 0;

    /**
     * Restarts both sides of the demo; nothing else in the class starts the animations, so the
     * panel stays still until this is called.
     */
    public void setGestureType(int gestureType) {
        resetAnimations();
    }

    private TextView titleLeftText;
    private TextView titleRightText;
    private View leftGestureView;
    private View rightGestureView;
    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;

    private ImageView leftGestureImage;
    private ImageView rightGestureImage;

    private LinearLayout leftContent;
    private LinearLayout rightContent;

    /**
     * Static, so shared by every instance; this class only sets it to null, when OK is tapped.
     */
    public static Intent lastIntent = null;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void startLeftAnimation() {

        // Loaded fresh on every start, so each run carries its own listener.
        Animation leftGestureAnimation = AnimationUtils.loadAnimation(context, R.anim.a);
        leftGestureAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restart the animation to loop it
                leftGestureImage.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // AnimationDrawable.start on a running animation would not reset it; the reset to the
        // first frame comes from stopLeftAnimation running first.
        if (!leftAnimation.isRunning()) {
            leftAnimation.start();
        }

        leftGestureImage.startAnimation(leftGestureAnimation);
    }

    private void startRightAnimation() {

        Animation rightGestureAnimation = AnimationUtils.loadAnimation(context, R.anim.b);
        rightGestureAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restart the animation to loop it
                rightGestureImage.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        if (!rightAnimation.isRunning()) {
            rightAnimation.start();
        }
        rightGestureImage.startAnimation(rightGestureAnimation);

    }

    /**
     * Stops the frame animation and clears tweens on the gesture view, its image, the left content
     * and the panel itself.
     */
    private void stopLeftAnimation() {
        if (leftAnimation.isRunning()) {
            leftAnimation.stop();
        }
        leftGestureView.clearAnimation();
        leftGestureImage.clearAnimation();
        leftContent.clearAnimation();
        this.clearAnimation();
    }

    /**
     * Mirror of stopLeftAnimation for the right side.
     */
    private void stopRightAnimation() {
        if (rightAnimation.isRunning()) {
            rightAnimation.stop();
        }
        rightGestureView.clearAnimation();
        rightGestureImage.clearAnimation();
        rightContent.clearAnimation();
        this.clearAnimation();
    }

    /**
     * Hides before notifying, so the listener runs with the panel already GONE and lastIntent
     * already null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.n_ok) {
            setVisibility(View.GONE);

            lastIntent = null;
            if (okClickListener != null) {
                okClickListener.onOkClicked();
            }
        }
    }

}
