package ad.scale;

import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;

/**
 * Callback set for assisted-driving updates; every method is a change notification, so
 * implementations should expect repeated calls with the same values.
 */
public interface AdAutoScaleListener {

    void onAdInfoChanged(int type, int value1, int value2, int value3, int value4);

    void onAdLevelChanged(int level);

    /**
     * The current scale comes with its minimum and maximum bounds, so a receiver can clamp or show
     * range without asking again.
     */
    void onAdScaleChanged(float scale, float minScale, float maxScale);

    void onAdTipChanged(int tip);

    void onAdLaneChanged(int first, int second);

    void onGsvSignalChanged(GsvSignal signal);

    void onAdModeChanged(int mode);

    void onAd2HmiDataChanged(AD2HMIData data);

    void onAutoScaleConfigChanged(AdAutoScaleConfig config);

    void onAdSpeedChanged(int first, int second);

    void onAdDataChanged(Object payload);

    void onAdTargetChanged(int first, int second, int third);

    void onAdIndicatorChanged(int first, int second, int third);

    void onAdTakeoverChanged(int state);

    void onAdActiveChanged(boolean active);

    void onAdStateChanged(int state, int subState);

    void onAdWarningChanged(int warning);

    void onAdAvailabilityChanged(boolean available);
}
