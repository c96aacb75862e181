/*
 * Runs GPS track playback through LocationController on one background thread, after checking
 * preconditions. A single shared instance owns a HandlerThread whose Handler runs queued start and
 * stop tasks one at a time, in posting order. startSimulate checks the debug playback switch and
 * the file, then queues playFile, which stops any running simulation before starting the new one.
 * stopSimulate queues stopPlayback only when a simulation is reported running. feedGpsLines hands
 * raw GPS lines and a Location to the service layer's location manager when one exists.
 */
package app.util;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ILocationSignalManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;

import app.location2.LocationController;

import java.io.File;

public class GpsSimulator {
    public static final String TAG = "l0";
    /**
     * Computed once, when the class is first initialized, from the context ContextHolder holds
     * then. It ends with a separator, so a file name can be appended directly.
     */
    public static final String playbackDir = AppUtils2.getExternalPath(ContextHolder.getContext()) + File.separator + "gps" + "/";
    public HandlerThread workerThread;
    public Handler workerHandler;

    public GpsSimulator() {
        // The thread is started before getLooper is called, because getLooper waits for a started
        // thread. Nothing in this class quits the thread.
        workerThread = new HandlerThread(TAG);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * 单例结构
     */
    public final static GpsSimulator getInstance() {
        return GpsSimulator.InstanceHolder.getInstance();
    }

    /**
     * The holder delays creating the instance, and its thread, until INSTANCE is first read; class
     * initialization makes that happen once.
     */
    public static class InstanceHolder {
        public final static GpsSimulator INSTANCE = new GpsSimulator();

        public static GpsSimulator getInstance() {
            return INSTANCE;
        }
    }

    public static void playFile(String fileName, int rate) {
        // Stopping first makes a new file replace the current playback instead of running
        // alongside it.
        if (LocationController.getInstance().isSimulateLocation2()) {
            LocationController.getInstance().stopSimulator();
        }

        LocationController.getInstance().startSimulator(fileName, rate);
    }

    public static void stopPlayback() {
        LocationController.getInstance().stopSimulator();
    }

    public boolean startSimulate(String fullFileName, int rate) {
        if (!SettingManager.DebugInfoSettings.isPlayBackSwitch()) {
            TLog.e(TAG, "startSimulate failed, playback switch is off");
            return false;
        }
        if (!FileUtils.isFileExist(fullFileName)) {
            TLog.e(TAG, "startSimulate failed, file not exist, filePath:" + fullFileName);
            return false;
        }

        // Returning true only means the task was queued; playback starts later on the worker
        // thread.
        workerHandler.post(() -> {
            playFile(fullFileName, rate);
        });
        return true;
    }

    public void feedGpsLines(String[] gpsLines, Location location) {
        ILocationSignalManager manager = ServiceManager.getInstance().getAdapterService().getLocationManager();
        if (manager != null) {
            manager.tryParseGpsLineArray(gpsLines, location);
        }
    }

    public void stopSimulate() {
        // The check runs on the caller's thread at call time, not on the worker, so it sees the
        // state before any still-queued task runs.
        if (LocationController.getInstance().isSimulateLocation2()) {
            workerHandler.post(() -> {
                stopPlayback();
            });
        }
    }

}
