package app.image2;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;

/**
 * 车运动状态相关监听，包括陀螺仪、加速度计等传感器。
 */

public interface MotionListener {


    /**
     * 陀螺仪数据变化
     *
     * @param gyroSignal 陀螺仪数据
     */
    void onGyroscopeDataChanged(GyroSignal gyroSignal);

    /**
     * 加速度计变化
     *
     * @param accSignal 加速度计数据
     */
    void onAccelerateDataChanged(AccSignal accSignal);
}
