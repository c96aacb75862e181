/*
 * Relays location-related sensor signals. As an ILocationSignalListener itself, each callback
 * passes its argument unchanged, on the caller's thread, to every registered listener in list
 * order. Subclasses can override single callbacks to hold, retime or reshape signals, and can use
 * start() and the shared config to set that up. Because it both receives and forwards the listener
 * interface, one filter can be registered as a listener of another to chain them.
 */
package app.filter2;

import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logging.Logger2;

public class BaseFilter implements ILocationSignalListener {

    /**
     * Copy-on-write, so each fan-out loop iterates a snapshot. A listener added or removed during
     * a dispatch does not cause ConcurrentModificationException and takes effect from the next
     * callback.
     */
    public List<ILocationSignalListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as a default SignalConfig so subclasses can read rates before setConfig is ever
     * called; setConfig replaces the whole object.
     */
    public SignalConfig config = new SignalConfig();

    /**
     * Skips a listener already present, so registering the same one twice does not make it receive
     * every signal twice.
     */
    public void addListener(ILocationSignalListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ILocationSignalListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Empty hook; subclasses override it to begin work that depends on the current config, such as
     * timers.
     */
    public void start() {
    }

    /**
     * config must be non-null, because its toString is logged before assignment. Code that reads
     * config on each use sees the new values from its next read.
     */
    public void setConfig(SignalConfig config) {
        Logger2.debug("BaseFilter", config.toString());
        this.config = config;
    }

    @Override
    public void onADSignalChange(ADFusionSignal signal) {

        // An exception thrown by one listener propagates out of this loop, and the listeners after
        // it do not get this signal.
        for (ILocationSignalListener listener : listeners) {
            listener.onADSignalChange(signal);
        }
    }

    @Override
    public void onAccelerateDataChanged(AccSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onAccelerateDataChanged(signal);
        }
    }

    @Override
    public void onCodSignalChange(CodSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onCodSignalChange(signal);
        }
    }

    @Override
    public void onGsvSignalChanged(GsvSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onGsvSignalChanged(signal);
        }
    }

    @Override
    public void onGyroscopeDataChanged(GyroSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onGyroscopeDataChanged(signal);
        }
    }

    @Override
    public void onHdMatchInfoSignalChanged(HDMatchInfoSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onHdMatchInfoSignalChanged(signal);
        }
    }

    @Override
    public void onImageDataChanged(ImageSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onImageDataChanged(signal);
        }
    }

    @Override
    public void onLocationChanged(LocationSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onLocationChanged(signal);
        }
    }

    @Override
    public void onNmeaMsgChanged(String nmeaMsg) {

        // Raw NMEA text is forwarded as a plain String rather than a signal bean.
        for (ILocationSignalListener listener : listeners) {
            listener.onNmeaMsgChanged(nmeaMsg);
        }
    }

    @Override
    public void onRtkSignalChanged(RTKSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onRtkSignalChanged(signal);
        }
    }

    @Override
    public void onVehicleSpeedChanged(SpeedSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onVehicleSpeedChanged(signal);
        }
    }

    @Override
    public void onVisionDataChanged(VisionSignal signal) {

        for (ILocationSignalListener listener : listeners) {
            listener.onVisionDataChanged(signal);
        }
    }
}
