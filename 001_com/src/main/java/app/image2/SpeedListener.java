/*
 * Callback interface that delivers each new vehicle speed as a SpeedSignal.
 */
package app.image2;

import com.tencent.navicommon.service.adapter.bean.SpeedSignal;

public interface SpeedListener {
    /**
     * 车速变化
     *
     * @param speedSignal 最新车速
     */
    void onVehicleSpeedChanged(SpeedSignal speedSignal);
}
