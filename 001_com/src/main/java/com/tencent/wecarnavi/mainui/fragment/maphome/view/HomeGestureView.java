/*
 * Shows the disclaimer page with hand and swipe gesture hints and an OK button, and can also show
 * a GestureDialog for a given gesture type. Each hint pairs a frame animation, drawn as a view
 * background, with a view animation on an image that restarts itself when it ends, so both keep
 * running until stopped. setGestureType stops and restarts both hints. Pressing OK hides the view,
 * then tells the OkClickListener.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.content.DialogInterface;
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

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.widget.GestureDialog;
import com.tencent.wecarnavi.navisdk.fastui.mvp.presenter.IPresenter;
import com.tencent.wecarnavi.navisdk.fastui.mvp.view.IGestureView;

public class HomeGestureView extends RelativeLayout implements View.OnClickListener, IGestureView {
    
    private static String TAG = "DisclaimPolicyView";
    /**
     * Kept for loading the hint animations and for building the dialog.
     */
    private Context context;
    private RelativeLayout rootView;
    private TextView titleText;
    private TextView descText;
    private ImageView handImage, swipeImage;
    private View handView, swipeView;
    private Button okButton;
    private int gestureType = 0;
    /**
     * Built on first show and reused after that until dismissGestureDialog releases it; the next
     * show then builds a new one.
     */
    private GestureDialog dialog;
    private OkClickListener mClickListener;
    private LinearLayout handHint, swipeHint;
    private AnimationDrawable handAnimation, swipeAnimation;

    public HomeGestureView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @Override
    public void setPresenter(IPresenter state) {
    }

    @Override
    public void update() {
    }

    /**
     * A reused dialog receives the new type through setGestureType instead of being rebuilt. The
     * cancel listener is replaced on every call.
     */
    @Override
    public void showGestureDialog(int gestureType, DialogInterface.OnCancelListener listener) {
        if (dialog == null) {
            dialog = new GestureDialog.Builder(context, gestureType).create();
        } else {
            dialog.setGestureType(gestureType);
        }
        dialog.setOnCancelListener(listener);
        dialog.show();
    }

    @Override
    public void dismissGestureDialog() {
        // Only a dialog that is showing gets dismissed and released. One that was closed some
        // other way is kept and reused by the next show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setOnOkClickListener(OkClickListener listener) {
        mClickListener = listener;
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating into this view makes rootView this RelativeLayout itself.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fastui_disclaim_policy_main, this);
        okButton = (Button) rootView.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        
        // Consume all touches on this view
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        
        titleText = (TextView) rootView.findViewById(R.id.disclaim_title);
        descText = (TextView) rootView.findViewById(R.id.disclaim_desc);
        handView = rootView.findViewById(R.id.hand_view);
        swipeView = rootView.findViewById(R.id.hand_swipe_view);
        // The backgrounds of hand_view and hand_swipe_view must be AnimationDrawable, or these
        // casts fail during construction.
        handAnimation = (AnimationDrawable) handView.getBackground();
        swipeAnimation = (AnimationDrawable) swipeView.getBackground();
        handImage = (ImageView) rootView.findViewById(R.id.hand_image);
        swipeImage = (ImageView) rootView.findViewById(R.id.hand_swipe_image);
        handHint = (LinearLayout) rootView.findViewById(R.id.hand_hint_view);
        swipeHint = (LinearLayout) rootView.findViewById(R.id.hand_swipe_hint_view);
        
        titleText.setText(R.string.disclaim_declare);
        descText.setText(R.string.disclaim_desc);
    }

    /**
     * Stopping first clears any running hint, so both hints start again from the beginning.
     */
    private void resetAnimations() {
        stopHandAnimation();
        stopSwipeAnimation();
        clearAnimation();
        startHandAnimation();
        startSwipeAnimation();
    }

    /**
     * Restarts both hint animations on each call.
     */
    public void setGestureType(int type) {
        resetAnimations();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Loads a fresh Animation on each call. The frame animation is started only if it is not
     * already running.
     */
    private void startHandAnimation() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fastui_hand_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same Animation when it ends makes the hand movement loop without
                // a repeat count.
                handImage.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (!handAnimation.isRunning()) {
            handAnimation.start();
        }
        handImage.startAnimation(anim);
    }

    private void startSwipeAnimation() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fastui_hand_swipe_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same self-restart as the hand hint, which keeps the swipe movement looping.
                swipeImage.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (!swipeAnimation.isRunning()) {
            swipeAnimation.start();
        }
        swipeImage.startAnimation(anim);
    }

    /**
     * Stops the frame animation and clears view animations on the hand views and on this view
     * itself.
     */
    private void stopHandAnimation() {
        if (handAnimation.isRunning()) {
            handAnimation.stop();
        }
        handView.clearAnimation();
        handImage.clearAnimation();
        handHint.clearAnimation();
        clearAnimation();
    }

    private void stopSwipeAnimation() {
        if (swipeAnimation.isRunning()) {
            swipeAnimation.stop();
        }
        swipeView.clearAnimation();
        swipeImage.clearAnimation();
        swipeHint.clearAnimation();
        clearAnimation();
    }

    public interface OkClickListener {
        void onOkClick();
    }

    /**
     * The view hides before notifying, so the listener already finds it GONE.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            setVisibility(View.GONE);
            if (mClickListener != null) {
                mClickListener.onOkClick();
            }
        }
    }

}
