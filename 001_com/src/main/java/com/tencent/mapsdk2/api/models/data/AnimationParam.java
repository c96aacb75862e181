package com.tencent.mapsdk2.api.models.data;

import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;

/**
 * 动画的基础执行参数，包括公共参数和动画完成后的结果回调，该参数不负责指定具体的动画内容
 *
 */
public class AnimationParam {

    /**
     * Defaults are a 400 ms duration, curve 3, no delay, and starting from the current state.
     */
    private int mAnimDuration = 400;
    private int mCurve = 3;
    private int mAnimationDelay = 0;
    private boolean mBeginFromCurrentState = true;
    private IAnimationListener mListener = null;

    /**
     * Only the duration is set here. Every other field keeps its default.
     */
    public AnimationParam(int duration) {
        this.mAnimDuration = duration;
    }

    public AnimationParam() {
    }

    /**
     * 获取动画曲率
     *
     * @return 动画曲率,类型为{@link MapAnimationCurve}
     */
    public int getAnimCurve() {
        return mCurve;
    }

    /**
     * 当前用户动画结束的监听器
     *
     * @return 返回当前动画结束监听器
     */
    public IAnimationListener getAnimListener() {
        return mListener;
    }

    /**
     * 获取动画起始是否是从当前状态开始，{@link true} 为从地图当前状态开始动画
     * {@link false} 为从动画最终状态的反方向开始播放动画
     *
     * @return 指定动画起始的起始方向
     */
    public boolean getBeginFromCurrent() {
        return this.mBeginFromCurrentState;
    }


    /**
     * 获取延迟时间，单位毫秒
     *
     * @return ms 返回当前设置的延迟时间，单位 ms
     */
    public int getDelay() {
        return this.mAnimationDelay;
    }

    /**
     * 获取动画的时长 ，单位毫秒
     *
     * @return 动画时长，单位毫秒
     */
    public int getDuration() {
        return this.mAnimDuration;
    }

    /**
     * 设置动画的曲率，类型取值见{@link MapAnimationCurve}。部分动画只适用于特定的曲率
     *
     * @param curve 动画曲率
     *
     * @return 返回 {@link AnimationParam} 本身，方便链式写法设置后续的相关内容
     */
    public AnimationParam setAnimCurve(int curve) {
        this.mCurve = curve;
        return this;
    }

    /**
     * 设置动画的完成回调，即动画结束后触发的回调事件。
     *
     * @param listener 动画完成回调
     *
     * @return 返回 {@link AnimationParam} 本身，方便链式写法设置后续的相关内容
     */
    public AnimationParam setAnimListener(IAnimationListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 设置从动画起始是从当前状态开始的还是最终状态开始的。默认 {@link true} 为从地图当前状态开始动画
     *
     * @param isStart {@link true} 为从地图当前状态开始动画;{@link false} 为从动画最终状态的反方向开始播放动画
     *
     * @return 返回 {@link AnimationParam} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationParam setBeginFromCurrent(boolean isStart) {
        this.mBeginFromCurrentState = isStart;
        return this;
    }

    /**
     * 设置延迟执行时间，单位毫秒
     *
     * @param delay 设置当前延迟时间，单位毫秒
     *
     * @return 返回 {@link AnimationParam} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationParam setDelay(int delay) {
        this.mAnimationDelay = delay;
        return this;
    }

    /**
     * 设置动画时长。不同动画具有特定的最小时长
     *
     * @param duration 动画时长
     *
     * @return 返回 {@link AnimationParam} 本身，方便链式写法设置后续的相关动画内容
     */
    public AnimationParam setDuration(int duration) {
        // No minimum is enforced here, even though some animations need a minimum duration.
        this.mAnimDuration = duration;
        return this;
    }

}
