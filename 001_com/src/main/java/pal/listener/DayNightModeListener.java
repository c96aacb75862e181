/*
 * Remembers the latest day or night mode from the vehicle info listener and passes it to a single
 * callback, ignoring gear, power and seat belt events.
 */
package pal.listener;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

public class DayNightModeListener implements PALVehicleBasicInfoManager.VehicleBasicInfoListener {

    public IResultCallback<Integer> callback;
    /**
     * -1 means no mode has arrived yet, so setCallback replays a mode only after one has been
     * received.
     */
    public int mode = -1;

    public void setCallback(IResultCallback<Integer> callback) {
        this.callback = callback;
        if (callback != null && mode != -1) {
            callback.onSuccess(mode);
        }
    }

    @Override
    public void onDayNightModeChanged(int i) {
        TLog.d("DayNightModeChangeListenerImpl", "onDayNightModeChanged, mode:" + i);
        mode = i;
        // The local copy keeps a concurrent setCallback(null) from clearing the field between the
        // check and the call.
        IResultCallback<Integer> callback = this.callback;
        if (callback != null) {
            callback.onSuccess(i);
        }
    }

    @Override
    public void onGearChanged(int i) {

    }

    @Override
    public void onPowerEventChange(int i) {

    }

    @Override
    public void onSeatBeltBuckledChanged(int i, boolean b) {

    }
}
