/*
 * Image view that spins its drawable around its own centre, starting as soon as it is constructed.
 * isStopped records whether startLoading or stopLoading ran last, and onAttachedToWindow restarts
 * the spin only if it was left running.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.navibiz.R;

import app.util.AppUtils2;

public class LoadingView extends AppCompatImageView {

    public boolean autoStart = true;

    public RotateAnimation rotateAnimation;

    /**
     * Set true by stopLoading and false once startLoading has begun the rotation.
     */
    public boolean isStopped = true;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimation();
        loadDefaultIcon();
        startLoading();
    }

    /**
     * Pivots at half the view's width and height, so the image turns in place from 0 to 360
     * degrees.
     */
    public final void initAnimation() {
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lir = new LinearInterpolator(); //匀速
        rotateAnimation.setInterpolator(lir);
        rotateAnimation.setDuration(1000); //设置动画时间
        rotateAnimation.setRepeatCount(Animation.INFINITE); //设置重复次数
        rotateAnimation.setFillAfter(true);
    }

    public void loadDefaultIcon() {
        setImageDrawable(AppUtils2.getAppContext().getResources().getDrawable(R.drawable.ic_common_loading));
    }

    public void setLoadingRes(int res) {
        // res must be a drawable resource id; it is loaded through the application context's
        // resources, as is the default icon.
        setImageDrawable(AppUtils2.getAppContext().getResources().getDrawable(res));
    }

    /**
     * stopLoading sets isStopped to true first, so the check below always passes and each call
     * clears any running rotation and starts it again from 0 degrees.
     */
    public void startLoading() {
        stopLoading();

        if (isStopped) {
            isStopped = false;
            startAnimation(rotateAnimation);
        }
    }

    public void stopLoading() {
        isStopped = true;
        clearAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isStopped) {
            startLoading();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
