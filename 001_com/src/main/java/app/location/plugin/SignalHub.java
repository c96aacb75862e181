/*
 * Fans signals from up to four source dispatchers (location, speed, motion, image) out to a list
 * of ILocationSignalListener subscribers. Subclasses create their sources in attach, give each the
 * context and register the matching adapter field below; each adapter passes every callback to
 * every subscriber in the order they were added. detach unregisters each present source, clears
 * its context, nulls it and then drops the hub's context.
 */
package app.location.plugin;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import app.image2.ImageDataListener;
import app.image2.MatchInfoListener;
import app.image2.MotionListener;
import app.image2.NavDataListener;
import callback.NullListener;
import app.image2.RtkListener;
import app.image2.SpeedListener;
import app.image2.VisionListener;
import logging.Logger2;
import app.garsaren.ImageSignalDispatcher;
import app.garsaren.ImuSignalDispatcher;
import app.garsaren.LocationSignalDispatcher;
import app.garsaren.SpeedSignalDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 信号插件基类
 * attach 绑定信号源(多信号源)
 * addListener 可以绑定多个listener,  当产生了信号源回调 将信号统一抛给订阅者
 * detach 解绑信号源
 */
public class SignalHub {

    public Context context;

    /**
     * Each source field is null until a subclass attach sets it and again after its stop method
     * runs; the stop methods and setImageSaveDebug check for null first.
     */
    public LocationSignalDispatcher locationSource;
    public SpeedSignalDispatcher speedSource;
    public ImuSignalDispatcher motionSource;
    public ImageSignalDispatcher imageSource;

    /**
     * Forwards location, satellite (GSV) and NMEA callbacks; GSV arrives as onGsvChanged and is
     * passed on as onGsvSignalChanged.
     */
    public NavDataListener locationListener = new NavDataListener() {
        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            // Iterates a snapshot of the copy-on-write list, so a subscriber added or removed
            // during this loop only affects later signals.
            for (ILocationSignalListener locationSignalListener : getListeners(SignalHub.this)) {
                locationSignalListener.onLocationChanged(locationSignal);
            }
        }

        @Override
        public void onGsvChanged(GsvSignal signal) {
            for (ILocationSignalListener locationSignalListener : getListeners(SignalHub.this)) {
                locationSignalListener.onGsvSignalChanged(signal);
            }
        }

        @Override
        public void onNmeaMsgChanged(String signal) {
            for (ILocationSignalListener locationSignalListener : getListeners(SignalHub.this)) {
                locationSignalListener.onNmeaMsgChanged(signal);
            }
        }
    };

    public String debugTag;

    public ImageDataListener imageListener = new ImageDataListener() {
        @Override
        public void onImageDataChanged(ImageSignal signal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onImageDataChanged(signal);
            }
        }
    };

    /**
     * Forwards accelerometer and gyroscope samples; as in every adapter here, an exception from
     * one subscriber ends the loop for the ones after it.
     */
    public MotionListener motionListener = new MotionListener() {
        @Override
        public void onAccelerateDataChanged(AccSignal accSignal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onAccelerateDataChanged(accSignal);
            }
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal gyroSignal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onGyroscopeDataChanged(gyroSignal);
            }
        }
    };

    public SpeedListener speedListener = new SpeedListener() {
        @Override
        public void onVehicleSpeedChanged(SpeedSignal signal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onVehicleSpeedChanged(signal);
            }
        }
    };

    public VisionListener visionListener = new VisionListener() {
        @Override
        public void onVisionDataChanged(VisionSignal signal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onVisionDataChanged(signal);
            }
        }
    };

    /**
     * RTK signals are passed on as onRtkSignalChanged.
     */
    public RtkListener rtkListener = new RtkListener() {
        @Override
        public void onRtkChanged(RTKSignal rtkSignal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onRtkSignalChanged(rtkSignal);
            }
        }
    };

    /**
     * HD match info is passed on as onHdMatchInfoSignalChanged.
     */
    public MatchInfoListener hdMatchListener = new MatchInfoListener() {
        @Override
        public void onMatchInfoChanged(HDMatchInfoSignal hdMatchInfoSignal) {
            for (ILocationSignalListener iLocationSignalListener : getListeners(SignalHub.this)) {
                iLocationSignalListener.onHdMatchInfoSignalChanged(hdMatchInfoSignal);
            }
        }
    };

    public NullListener nullListener = new NullListener() {
    };

    /**
     * Returns the hub's own list, not a copy, so changes made through it alter the subscribers;
     * the adapters use it to reach the enclosing hub's list.
     */
    public static List<ILocationSignalListener> getListeners(SignalHub hub) {
        return hub.listeners;
    }

    /**
     * Copy-on-write: each add or remove copies the backing array, which suits few subscribers and
     * frequent forwarding.
     */
    public List<ILocationSignalListener> listeners = new CopyOnWriteArrayList<>();

    public SignalHub() {
    }

    /**
     * 保存context, 子类在此绑定信号源
     *
     * @param context
     */
    public void attach(Context context) {
        // Only stores the context; subclasses that override attach create and register the
        // sources.
        this.context = context;
    }

    /**
     * 添加监听器
     * @param locationSignalListener listener
     */
    public void addListener(ILocationSignalListener locationSignalListener) {
        // Null is ignored, and a subscriber already present (by equals) is not added twice, so it
        // receives each signal once.
        if (locationSignalListener == null) {
            return;
        }
        if (!listeners.contains(locationSignalListener)) {
            listeners.add(locationSignalListener);
        }
    }

    /**
     * 设置图像保存参数
     * @param isDebug debug
     */
    public void setImageSaveDebug(boolean isDebug, String directoryPath) {
        Logger2.debug("VisionFusionSignalImpl", "setImageSaveDebug ： " + isDebug);
        // Reads the field once, so a concurrent stopImageSource that nulls it cannot cause a null
        // dereference between the check and the call; with no image source attached nothing
        // happens.
        ImageSignalDispatcher source = imageSource;
        if (source != null) {
            source.setImageSaveDebug(isDebug, directoryPath);
        }
    }

    /**
     * 停止定位信号源.
     *
     */
    public void stopLocating() {
        // Stops only the location source; the speed, motion and image sources keep forwarding.
        stopLocation();
    }

    public void setDebugTag(String tag) {
        debugTag = tag;
    }

    public void detach(Context context) {
        // Each stop call does nothing when its source is already null, so detach can safely run
        // twice.
        stopLocation();
        stopSpeed();
        stopMotion();
        stopImageSource();
        this.context = null;
    }

    /**
     * All four stop methods follow one pattern: unregister the hub's adapter from the source,
     * clear the source's context, then null the field so repeated calls do nothing and a later
     * attach can install a new source; being final, subclasses cannot change this teardown.
     */
    public final void stopImageSource() {
        if (imageSource != null) {
            imageSource.removeListener(imageListener);
            imageSource.clearContext();
            imageSource = null;
        }
    }

    public final void stopLocation() {
        if (locationSource != null) {
            locationSource.removeListener(locationListener);
            locationSource.clearContext();
            locationSource = null;
        }
    }

    public final void stopMotion() {
        if (motionSource != null) {
            motionSource.removeListener(motionListener);
            motionSource.clearContext();
            motionSource = null;
        }
    }

    public final void stopSpeed() {
        if (speedSource != null) {
            speedSource.removeListener(speedListener);
            speedSource.clearContext();
            speedSource = null;
        }
    }

    public void removeListener(ILocationSignalListener locationSignalListener) {
        // Null is ignored, and removing a subscriber that is not present does nothing.
        if (locationSignalListener == null) {
            return;
        }
        if (listeners.contains(locationSignalListener)) {
            listeners.remove(locationSignalListener);
        }

    }

}
