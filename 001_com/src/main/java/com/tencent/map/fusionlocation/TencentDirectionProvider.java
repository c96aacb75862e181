/*
 * Receives heading updates from the location SDK, folds negative angles into the 0–360 range, and
 * forwards a heading to the registered DirectionCallback only when it differs from the last
 * forwarded one by more than angleFilter degrees or its accuracy level has changed. A single
 * reused TencentLocationDirection holds each incoming reading, and every forwarded reading is
 * copied into a fresh object that also becomes the comparison baseline. Registering or removing a
 * callback clears the baseline, so the next reading is always forwarded.
 */
package com.tencent.map.fusionlocation;

import c.t.m.location.DirectionCallback;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;
import com.tencent.map.geolocation.TencentDirectionListener;

public class TencentDirectionProvider implements TencentDirectionListener {

    public static final int DIRECTION_ACC_LOW = 1;
    public static final int DIRECTION_ACC_MEDIUM = 2;
    public static final int DIRECTION_ACC_HIGH = 3;
    private static final String TAG = "TencentDirectionProvider";
    private DirectionCallback mListener;
    private TencentLocationDirection mLastCallbackDirection = null;
    private final TencentLocationDirection mTmpDirection = new TencentLocationDirection(0, 0, 0);
    private double angleFilter = 3.0;

    //计算角度差值
    private double calcAziDiff(double docAz, double compassAz) {
        // Returns the signed shortest turn from docAz to compassAz, within -180..180 for inputs in
        // 0..360; for example, docAz 350 and compassAz 10 give -340, plus 360 gives 20.
        double docDiffAz = compassAz - docAz;
        if (docDiffAz < -180) {
            docDiffAz += 360;
        } else if (docDiffAz > 180) {
            docDiffAz -= 360;
        }
        return docDiffAz;
    }

    //判断此方向是否需要回调
    private boolean isCallBackThisHeading(TencentLocationDirection latestDirection) {
        if (mLastCallbackDirection == null) {
            return true;
        }
        double diffAz = calcAziDiff(mLastCallbackDirection.getDirection(), latestDirection.getDirection());
        if (Math.abs(diffAz) > angleFilter) {
            // 最新角度与上次回调的角度相差大于angleFilter，则回调
            return true;
        } else if (mLastCallbackDirection.getAccuracy() != latestDirection.getAccuracy()) {
            // 最新的精度与上次回调的精度不相同
            latestDirection.setDirection(mLastCallbackDirection.getDirection());
            // The line above pinned the heading to the previous value, so a change in accuracy
            // alone is reported without the heading drifting by less than the filter.
            return true;
        }
        return false;
    }

    @Override
    public void onDirectionChange(double direction, int accuracy) {
        try {
            // 对定位SDK返回的方向角做处理，如果值为负数，则加上360角度
            double direction360 = direction;
            // For example, -30 becomes 330, which keeps readings in the 0..360 range that the
            // filter compares.
            if (direction < 0) {
                direction360 = direction + 360;
            }

            // 将新的方向角设置到临时的方向角对象上
            mTmpDirection.setDirection(direction360);
            mTmpDirection.setTimestamp(System.currentTimeMillis());
            mTmpDirection.setAccuracy(accuracy);

            // 如果需要回调，则执行回调
            if (isCallBackThisHeading(mTmpDirection)) {
                //克隆mTmpDirection对象数据（该对象是复用）
                TencentLocationDirection effectiveDirection = new TencentLocationDirection(
                        mTmpDirection.getDirection(), mTmpDirection.getTimestamp(), mTmpDirection.getAccuracy());
                // The baseline below is updated even when no listener is set, so readings that
                // arrive in that state still move it.
                if (mListener != null) {
                    mListener.onDirection(effectiveDirection);
                }
                // 设置为上次回调的定向
                mLastCallbackDirection = effectiveDirection;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void removeDirectionObservable() {
        mLastCallbackDirection = null;
        mListener = null;
    }

    /**
     * 设置角度过滤器。角度变换大于该特定值后才回调。
     */
    public void setAngleFilter(double angleFilter) {
        this.angleFilter = angleFilter;
    }

    public void setDirectionObservable(DirectionCallback listener) {
        this.mLastCallbackDirection = null;
        mListener = listener;
    }
}
