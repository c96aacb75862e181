/*
 * Replays a recorded track as Android Location objects. start() opens the file at filePath, calls
 * LocationClient.stopNaviLocate and registerGpsListener, and posts a PlaybackTask to a private
 * HandlerThread. Each run of the task calls parseLocations to read lines until two fixes are
 * queued and hands the oldest fix to locationListener. It then reposts itself after 1 s, or after
 * the time gap between the two fixes, divided by speedRatio. When the queue drains, stop() cleans
 * up and restarts LocationClient. start, stop and the task body synchronize on the manager, so the
 * reader, the queue and the flags change under one monitor.
 */
package com.tencent.taes.location.impl;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.units.ContextHolder2;
import com.tencent.taes.location.LocationLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 模拟轨迹，从文件逐行读取逗号分隔的轨迹数据并回放，目前支持两种格式:<br>
 * 1.GT: 经度,纬度,精度,方向,速度,时间(yyyy-MM-dd HH:mm:ss),...(共8列)<br>
 * 2.NAVI: 类型(2),经度,纬度,速度,方向,精度,时间(yyyy:MM:dd:HH:mm:ss),...,gps quality(第10列，可选)<br>
 */
public class SimulateLocationManager {
    /**
     * onEmpty fires when start() has no path, onStart fires once the file opens, onStop fires on
     * every cleanup, and onFinished fires when the queue drains.
     */
    public interface SimulateCallback {
        void onStart();
        void onStop();
        void onEmpty();
        void onFinished();
    }
    public Handler handler;
    public PlaybackTask playbackTask;
    {
        // Each instance starts its own HandlerThread, and every playback run and its delays happen
        // on that thread's looper.
        HandlerThread handlerThread = new HandlerThread("SimulateLocation");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        playbackTask = new PlaybackTask();
    }

    public LocationListener locationListener;
    public SimulateCallback callback;
    public String filePath;
    /**
     * Divides every replay delay: a value of 2 turns a 1000 ms step into 500 ms.
     */
    public double speedRatio = 1;
    /**
     * 默认按当前发送时间节奏定位
     */
    public boolean parseTime = false;

    /**
     * These patterns match the time column of the GT and NAVI formats. The playback task uses them
     * through parseLocations while it holds the manager's monitor.
     */
    public SimpleDateFormat gpsTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat naviTimeFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
    /**
     * Read-ahead buffer of parsed fixes. It is null until a line first parses; cleanup empties it
     * but leaves it non-null.
     */
    public ConcurrentLinkedQueue<Location> pendingLocations;
    public BufferedReader reader;
    public boolean simulating;
    /**
     * Format detected from the first matching line. It is kept for the rest of the file until
     * cleanup resets it to null.
     */
    public String gpsType;

    public static class InstanceHolder {
        /**
         * Holder idiom: the single instance is created when getInstance is first called.
         */
        public static final SimulateLocationManager INSTANCE = new SimulateLocationManager();

        public static SimulateLocationManager getInstance() {
            return INSTANCE;
        }
    }

    public static SimulateLocationManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public SimulateLocationManager() {
    }

    public synchronized SimulateLocationManager setCallback(SimulateCallback simulateCallback) {
        callback = simulateCallback;
        return this;
    }

    public synchronized SimulateLocationManager setFilePath(String path) {
        filePath = path;
        return this;
    }

    public synchronized void setLocationListener(LocationListener listener) {
        locationListener = listener;
    }

    public boolean isSimulating() {
        return simulating;
    }

    public synchronized void clearLocationListener() {
        locationListener = null;
    }

    public SimulateLocationManager clearCallback() {
        callback = null;
        return this;
    }

    /**
     * An empty or null path only reports onEmpty; nothing is read or scheduled.
     */
    public synchronized void start() {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onEmpty();
            }
        } else {
            startSimulation();
        }
    }

    /**
     * cleanup runs first, which cancels the queued task and closes the file; only then is
     * LocationClient's GPS listener unregistered and the client restarted with the app context.
     */
    public synchronized void stop() {
        cleanup();
        LocationClient.getInstance().unregisterGpsListener();
        LocationClient.getInstance().restart(ContextHolder2.getContext());
    }

    public final void startSimulation() {
        LocationLog.debug("SimulateLocationManager", "asyncStartSimulate mIsSimulating:" + simulating);
        // Starting again while a replay runs, or while a reader is still open, restarts from the
        // top of the file after a full cleanup, which also fires onStop.
        if (simulating || reader != null) {
            cleanup();
        }
        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File file = new File(filePath);
            // A missing file or a failed open returns without further callbacks and schedules
            // nothing.
            if (!file.exists()) {
                return;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                    Charset.forName("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // simulating is set only when a callback exists. Without a callback the task delivers its
        // first fix but never reposts itself.
        if (callback != null) {
            simulating = true;
            callback.onStart();
        }
        LocationClient.getInstance().stopNaviLocate();
        LocationClient.getInstance().registerGpsListener();

        // The task runs on the handler thread, but it waits for the manager's monitor until this
        // synchronized start() returns.
        handler.post(playbackTask);
    }

    public class PlaybackTask implements Runnable {
        @Override
        public void run() {
            // The whole step holds the monitor, so stop() or a restart from another thread cannot
            // close the reader or clear the queue partway through a step.
            synchronized (SimulateLocationManager.this) {
            parseLocations();
            // A null queue means no line has parsed yet; the run ends here without calling stop().
            if (pendingLocations == null) {
                LocationLog.error("SimulateLocationManager", "File has NO data!");
                return;
            }
            Location location = null;
            // With no listener nothing is polled, yet parseLocations still appends a line on each
            // run, so the queue grows instead of draining.
            if (locationListener != null && !pendingLocations.isEmpty()) {
                location = pendingLocations.poll();
                if (location != null) {
                    locationListener.onLocationChanged(location);
                }
            }
            // The queue is empty only when parseLocations could not refill it, so onFinished fires
            // and stop() tears everything down.
            if (pendingLocations.isEmpty()) {
                if (callback != null) {
                    callback.onFinished();
                    simulating = false;
                }
                stop();
            } else {
                Location nextLocation = pendingLocations.peek();
                long delay = 1000;
                // Example with parseTime: fixes stamped 10:00:00 and 10:00:03 give 3000 ms, which
                // speedRatio 1.5 turns into 2000 ms. A time of 0 keeps the 1000 ms default, and a
                // negative gap becomes 0, so the next fix is sent at once.
                if (parseTime) {
                    if (location != null && nextLocation != null && location.getTime() > 0
                            && nextLocation.getTime() > 0) {
                        delay = nextLocation.getTime() - location.getTime();
                    }
                    if (delay <= 0) {
                        delay = 0;
                    }
                }
                if (simulating) {
                    // Removing pending posts first keeps a single playback chain running.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, (long) (delay / speedRatio));
                }
            }
            }
        }
    }

    public final void parseLocations() {
        try {
            // If cleanup has already set the reader to null, the exception is caught below and
            // nothing is added.
            String line = reader.readLine();
            while (line != null) {
                if (TextUtils.isEmpty(line)) {
                    line = reader.readLine();
                    continue;
                }
                String[] parts = line.trim().split(",");
                try {
                    Bundle extras = new Bundle();
                    extras.putBoolean("IS_SIMULATE", true);
                    // A line is read as NAVI once the format is NAVI, or when it has at least six
                    // columns and a first column of about 2 or less (type 2 gives 2 - 2 = 0 <
                    // 0.000001). A GT longitude such as 116.4 fails this test.
                    if ("GPS_TYPE_NAVI".equals(gpsType) || (parts.length >= 6 && Double.valueOf(parts[0]) - 2 < 0.000001)) {
                        gpsType = "GPS_TYPE_NAVI";
                        Location location = new Location(LocationManager.GPS_PROVIDER);
                        location.setLongitude(Double.valueOf(parts[1]));
                        location.setLatitude(Double.valueOf(parts[2]));
                        location.setSpeed(Float.valueOf(parts[3]));
                        location.setBearing(Float.valueOf(parts[4]));
                        location.setAccuracy(Float.valueOf(parts[5]));
                        // The optional tenth column carries GPS quality into the extras.
                        if (parts.length >= 10) {
                            extras.putInt("GPS_QUALITY", Integer.valueOf(parts[9]));
                        }
                        if (parseTime) {
                            try {
                                location.setTime(naviTimeFormat.parse(parts[6]).getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (pendingLocations == null) {
                            pendingLocations = new ConcurrentLinkedQueue<>();
                        }
                        location.setExtras(extras);
                        pendingLocations.add(location);
                    } else if ("GPS_TYPE_GT".equals(gpsType) || parts.length == 8) {
                        gpsType = "GPS_TYPE_GT";
                        Location location = new Location(LocationManager.GPS_PROVIDER);
                        location.setLongitude(Double.valueOf(parts[0]));
                        location.setLatitude(Double.valueOf(parts[1]));
                        location.setAccuracy(Float.valueOf(parts[2]));
                        location.setBearing(Float.valueOf(parts[3]));
                        location.setSpeed(Float.valueOf(parts[4]));
                        if (parseTime) {
                            try {
                                location.setTime(gpsTimeFormat.parse(parts[5]).getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (pendingLocations == null) {
                            pendingLocations = new ConcurrentLinkedQueue<>();
                        }
                        location.setExtras(extras);
                        pendingLocations.add(location);
                    }
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }
                // 预读两个点，用于计算下一次回放的间隔
                if (pendingLocations != null && pendingLocations.size() >= 2) {
                    break;
                }
                line = reader.readLine();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void cleanup() {
        // Pending playback is cancelled before the reader is closed, so no queued run reads a
        // closed file.
        handler.removeCallbacks(playbackTask);
        gpsType = null;
        simulating = false;
        if (callback != null) {
            callback.onStop();
        }
        try {
            if (reader != null) {
                reader.close();
                reader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pendingLocations != null) {
            pendingLocations.clear();
        }
    }
}
