/*
 * Provides a two-state switch whose thumb slides horizontally over a track. On construction it
 * inflates its own layout and reads the left margins of two marker views as the unchecked and
 * checked thumb positions. It also makes a click anywhere on the view call toggle. Toggling
 * animates the thumb's left margin between those positions and reports the new state when the
 * animation ends. The public setChecked moves the thumb instantly and reports nothing.
 */
package com.tencent.navicommon.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;

public class SwitchView extends RelativeLayout implements Checkable {

    private static final String TAG = "SwitchView";
    /**
     * 滑块
     */
    private View mThumb;

    /**
     * 背景
     */
    private View mTrack;

    /**
     * 开启关闭时候滑块的左边距
     */
    private View switchSettingThumbStart;
    /**
     * Marker whose left margin gives the thumb position when checked; the start marker gives the
     * unchecked position.
     */
    private View switchSettingThumbEnd;
    /**
     * Thumb left margins for the unchecked and checked states, captured once in
     * calculateLayoutParams and used as the animation endpoints.
     */
    int leftMarginForOff;
    int leftMarginForOn;

    /**
     * 选中状态
     */
    private boolean mChecked;
    /**
     * 滑块动画
     */
    private ValueAnimator mAnimator;

    /**
     * 选中状态改变监听
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * 判断是否禁用
     */
    private boolean mIsDisable;

    public SwitchView(Context context) {
        super(context);
        initView();
    }


    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The casts require the markers' layout params to be FrameLayout.LayoutParams, so their parent
     * in the layout must be a FrameLayout or a ClassCastException is thrown. Margins changed on
     * the markers after this call are not picked up.
     */
    private void calculateLayoutParams() {
        FrameLayout.LayoutParams startLayoutParams = (FrameLayout.LayoutParams) switchSettingThumbStart.getLayoutParams();
        FrameLayout.LayoutParams endLayoutParams = (FrameLayout.LayoutParams) switchSettingThumbEnd.getLayoutParams();
        TLog.d(TAG, "startLayoutParams.left=" + startLayoutParams.leftMargin);
        TLog.d(TAG, "endLayoutParams.left=" + endLayoutParams.leftMargin);
        leftMarginForOff = startLayoutParams.leftMargin;
        leftMarginForOn = endLayoutParams.leftMargin;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_switch_view, this);
        mThumb = findViewById(R.id.switch_setting_thumb);
        mTrack = findViewById(R.id.switch_setting_track);
        switchSettingThumbStart = findViewById(R.id.switch_setting_thumb_start);
        switchSettingThumbEnd = findViewById(R.id.switch_setting_thumb_end);
        // Must follow the findViewById calls, since it reads the marker views they assign.
        calculateLayoutParams();
        setOnClickListener(v -> toggle());
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Jumps the thumb without animation and does not notify the listener. It also applies while
     * disabled, because the disable check only covers calls that notify.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, false, false);
    }

    public void setDisable(boolean mDisable) {
        this.mIsDisable = mDisable;
    }

    /**
     * 设置选中状态改变监听
     *
     * @param onCheckedChangeListener 监听器
     */
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void toggle() {
        // Animated and notifying, so this click path is the one the disable flag intercepts.
        setChecked(!mChecked, true, true);
    }

    private void setChecked(boolean checked, boolean anim, boolean callListener) {
        // 禁用时只回调当前状态，不切换
        if (mIsDisable && callListener) {
            // The listener receives the unchanged state, so it still hears about the tap but sees
            // no change.
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(mChecked);
            }
            TLog.d(TAG, "SwitchView is Disable mChecked=" + mChecked);
            return;
        }
        if (mChecked == checked) { // 状态未变化，直接返回
            return;
        }
        mChecked = checked;
        // The track's selected state mirrors mChecked, so a state-dependent background can follow
        // it.
        mTrack.setSelected(mChecked);
        if (anim) {
            // Cancelling a running animator also delivers onAnimationEnd to its listener, which
            // then reads mChecked already set to the new value.
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            // Starts from the opposite endpoint rather than the thumb's current margin. For
            // example, with markers at 4 and 40, checking animates 4 to 40 and unchecking animates
            // 40 to 4, over 300 ms.
            mAnimator = ValueAnimator.ofInt(mChecked ? leftMarginForOff : leftMarginForOn, mChecked ?
                    leftMarginForOn : leftMarginForOff);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(animation -> {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mThumb.getLayoutParams();
                layoutParams.leftMargin = (int) animation.getAnimatedValue();
                mThumb.setLayoutParams(layoutParams);
            });
            if (callListener) {
                // The callback waits until the thumb has reached its end position.
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mOnCheckedChangeListener != null) {
                            mOnCheckedChangeListener.onCheckedChanged(mChecked);
                        }
                    }
                });
            }
            mAnimator.start();
        } else {
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mThumb.getLayoutParams();
            layoutParams.leftMargin = mChecked ? leftMarginForOn : leftMarginForOff;
            mThumb.setLayoutParams(layoutParams);
            if (callListener && mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(mChecked);
            }
        }
    }

    /**
     * 选中状态改变监听
     */
    public interface OnCheckedChangeListener {
        /**
         * 选中状态改变回调方法
         *
         * @param checked 当前是否选中
         */
        void onCheckedChanged(boolean checked);
    }
}
