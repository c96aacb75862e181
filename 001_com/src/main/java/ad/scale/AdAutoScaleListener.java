/*
 * Callback contract through which driving-assistance and HMI state changes reach an implementer,
 * one method per kind of change. Nothing here fixes a call order or a thread, and most arguments
 * are raw ints whose ranges the interface does not constrain.
 */
package ad.scale;

import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;

public interface AdAutoScaleListener {

    void onModeStatusChanged(int type, int value1, int value2, int value3, int value4);

    void onCurveDecelerateStatusChanged(int level);

    void onLightSweepTimeChanged(float leftLightTime, float rightLightTime, float mixLightTime);

    void onHandFreeStatusChanged(int tip);

    void onAvoidCartStatusChanged(int first, int second);

    void onGsvSignalChanged(GsvSignal signal);

    void onNoaExitReasonChanged(int mode);

    void onHmiDataChanged(AD2HMIData data);

    void onAutoScaleConfigChanged(AdAutoScaleConfig config);

    void onTurningStateChanged(int first, int second);

    /**
     * The payload is typed Object, so an implementer must check its runtime type before casting
     * it.
     */
    void onHmiSignalChanged(Object payload);

    void onCruiseSpeedLimitChanged(int first, int second, int third);

    void onLaneChangeStatusChanged(int first, int second, int third);

    void onNoaExitStatusChanged(int state);

    void onObstacleOpenChanged(boolean active);

    void onRadarStatusChanged(int state, int subState);

    void onSlowDownStatusChanged(int warning);

    void onTpLineOpenChanged(boolean available);
}
