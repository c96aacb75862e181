/*
 * Holds the settings for a UV-offset animation over materials: duration, delay, per-material UV
 * parameter groups, a start-from-current-state flag, a cycle flag and a listener. UVAnimationParam
 * holds a start offset, a per-step offset and a step count. MaterialUVAnimationParams pairs an
 * array of material IDs with an array of those parameters. Arrays and PointF objects are stored by
 * reference and are not copied.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;

public class MaterialAnimation {

    /**
     * uv动画参数
     */
    public static class UVAnimationParam {

        private PointF mUVOffsetStart;
        private PointF mUVSingleStep;
        /**
         * Package-private, unlike the two PointF fields, so code in the same package can read it
         * directly.
         */
        int mUVStepCount;

        /**
         * 初始化uv动画
         */
        public UVAnimationParam(PointF uvOffsetStart, PointF uvSingleStep, int uvStepCount) {
            this.mUVOffsetStart = uvOffsetStart;
            this.mUVSingleStep = uvSingleStep;
            this.mUVStepCount = uvStepCount;
        }
    }

    public static class MaterialUVAnimationParams {

        /**
         * Stored exactly as given; the constructor does not check the two arrays for null or for
         * matching lengths.
         */
        private int[] mMaterialIDs;
        private UVAnimationParam[] mUVParams;

        public MaterialUVAnimationParams(int[] ids, UVAnimationParam[] oneUVParams) {
            this.mMaterialIDs = ids;
            this.mUVParams = oneUVParams;
        }
    }

    /**
     * The zero defaults never survive, because every constructor assigns both values.
     */
    private float mDurationInMS = 0;
    private float mDelayInMS = 0;
    private MaterialUVAnimationParams[] mMaterialUVParams;
    private boolean mBeginFromCurrentState = false;
    private boolean mIsCycle = false;

    private IAnimationListener mListener;

    public IAnimationListener getAnimListener() {
        return mListener;
    }

    /**
     * Returns this so the call can be chained; it replaces any listener passed to the constructor.
     */
    public MaterialAnimation setAnimListener(IAnimationListener listener) {
        this.mListener = listener;
        return this;
    }

    public MaterialAnimation(float durationInMS,
                             float delayInMS,
                             MaterialUVAnimationParams[] materialUvParams,
                             boolean beginFromCurrentState,
                             IAnimationListener listener) {
        // Delegates with isCycle set to false, giving the non-cyclic form.
        this(durationInMS, delayInMS, materialUvParams, beginFromCurrentState, false, listener);
    }

    /**
     * 设置动画参数
     *
     * @param durationInMS         动画持续时间
     * @param delayInMS            动画延迟时间
     * @param materialUvParams     material动画组
     * @param beginFromCurrentState 是否从当前状态开始
     * @param isCycle               循环播放动画设置为true,非循环播放动画设置为false
     * @param listener              动画播放监听
     */
    public MaterialAnimation(float durationInMS,
                             float delayInMS,
                             MaterialUVAnimationParams[] materialUvParams,
                             boolean beginFromCurrentState,
                             boolean isCycle,
                             IAnimationListener listener) {
        this.mDurationInMS = durationInMS;
        this.mDelayInMS = delayInMS;
        // The caller's array is kept, so later changes the caller makes to it show up in this
        // animation.
        this.mMaterialUVParams = materialUvParams;
        this.mBeginFromCurrentState = beginFromCurrentState;
        this.mIsCycle = isCycle;
        this.mListener = listener;
    }
}
