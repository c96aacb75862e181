/*
 * Fans accelerometer and gyroscope signals out to every registered MotionListener, calling each
 * synchronously on the dispatching thread. Both dispatch methods share one listener list, so every
 * listener receives both kinds of signal. The Context field is only stored and cleared here, for
 * subclasses to use.
 */
package app.garsaren;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image2.MotionListener;

/**
 * IMU信号 管理
 */
public class ImuSignalDispatcher {

    /**
     * 上下文
     */
    public Context context;

    /**
     * IMU监听者
     */
    public List<MotionListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 分发加速度数据
     *
     * @param accSignal 加速度数据
     */
    public void dispatchAccSignal(final AccSignal accSignal) {
        // Iteration runs over a copy-on-write snapshot, so a listener added during dispatch first
        // sees the next signal.
        for (MotionListener listener : listeners) {
            listener.onAccelerateDataChanged(accSignal);
        }
    }

    /**
     * 分发陀螺仪数据
     *
     * @param gyroSignal 陀螺仪数据
     */
    public void dispatchGyroSignal(final GyroSignal gyroSignal) {
        // Gyroscope samples go to the same listeners as acceleration samples, through a separate
        // callback method.
        for (MotionListener listener : listeners) {
            listener.onGyroscopeDataChanged(gyroSignal);
        }
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 清除上下文
     */
    public void clearContext() {
        context = null;
    }

    /**
     * 添加IMU数据监听
     *
     * @param imuListener IMU数据监听
     */
    public void addListener(MotionListener imuListener) {
        // A listener already present, compared by equals, is not added again.
        if (!listeners.contains(imuListener)) {
            listeners.add(imuListener);
        }
    }

    /**
     * 移除IMU数据监听
     *
     * @param imuListener IMU数据监听
     */
    public void removeListener(MotionListener imuListener) {
        // Removing an unregistered listener does nothing.
        if (listeners.contains(imuListener)) {
            listeners.remove(imuListener);
        }
    }
}
