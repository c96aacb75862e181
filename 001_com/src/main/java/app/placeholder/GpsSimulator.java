/*
 * Replays recorded GPS tracks from a file on disk or in the app assets and delivers them as
 * simulated location signals to registered ILocationSignalListener instances. startSimulation
 * opens a reader and posts PlaybackTask to a dedicated handler thread. Each run of the task calls
 * readGpsFile, which passes each comma-separated row to parseLine to be turned into a Location in
 * locationQueue, or hands paths containing "vdr" to VdrFileParser. The run then polls one
 * location, converts it in locationListener to a SimulatedLocation, fans it out through
 * listenerForwarder and reposts itself with a computed delay. stop cancels pending steps, closes
 * the reader and clears the queue and the detected format, which setSource, start and
 * startSimulation rely on to begin again from a clean state.
 */
package app.placeholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.config.ConfigManagerAdapter;
import app.logging.Logger2;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;
import com.tencent.taes.cloudres.tools.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A process-wide instance is reached through InstanceHolder. Configuration and lifecycle methods
 * are synchronized, while PlaybackTask reads the same public fields from the handler thread
 * without taking that lock.
 */
public class GpsSimulator {

    /**
     * Used to open gpsFilePath from assets when it is not an existing file, and passed on to
     * VdrFileParser.
     */
    public Context context;
    public GpsStateHolder stateHolder = new GpsStateHolder();
    public EmptyStub signalHelper = new EmptyStub();
    /**
     * Bound to the looper of the "SimulateLocation" thread, so every playback step runs there and
     * never on the caller's thread.
     */
    public final Handler handler;
    /**
     * A single task instance is kept so that stop can cancel pending posts with removeCallbacks,
     * which matches by reference.
     */
    public final PlaybackTask playbackTask;
    /**
     * Opened by startSimulation, consumed and closed in the finally block of readGpsFile, and
     * closed again by stop.
     */
    public BufferedReader reader;

    //数据源文件路径
    public String gpsFilePath;
    //模拟的gps数据类型
    public String gpsType;
    /**
     * Set to true only after a reader has been opened successfully. It is cleared by stop and when
     * the queue runs empty.
     */
    public boolean simulating;
    //除以该系数为模拟时间
    public double speedFactor = 1.0;
    //是拟根据gps所带时间模拟
    public boolean timeBased = false;
    //cache location
    public ConcurrentLinkedQueue<Location> locationQueue;

    /**
     * A copy-on-write list lets listeners be added or removed from other threads while the handler
     * thread iterates, with each loop seeing a snapshot.
     */
    public List<ILocationSignalListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Forwards each callback to every registered listener in the order they were added. It is also
     * given to VdrFileParser, so file-driven signals reach the same listeners. An exception from
     * one listener ends the loop and propagates to the caller.
     */
    public ILocationSignalListener listenerForwarder = new ILocationSignalListener() {
        @Override
        public void onADSignalChange(ADFusionSignal adFusionSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onADSignalChange(adFusionSignal);
            }
        }

        @Override
        public void onAccelerateDataChanged(AccSignal accSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onAccelerateDataChanged(accSignal);
            }
        }

        @Override
        public void onCodSignalChange(CodSignal codSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onCodSignalChange(codSignal);
            }
        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onGsvSignalChanged(gsvSignal);
            }
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal gyroSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onGyroscopeDataChanged(gyroSignal);
            }
        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onHdMatchInfoSignalChanged(hdMatchInfoSignal);
            }
        }

        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onImageDataChanged(imageSignal);
            }
        }

        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onLocationChanged(locationSignal);
            }
        }

        @Override
        public void onNmeaMsgChanged(String s) {
            for (ILocationSignalListener l : listeners) {
                l.onNmeaMsgChanged(s);
            }
        }

        @Override
        public void onRtkSignalChanged(RTKSignal rtkSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onRtkSignalChanged(rtkSignal);
            }
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal speedSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onVehicleSpeedChanged(speedSignal);
            }
        }

        @Override
        public void onVisionDataChanged(VisionSignal visionSignal) {
            for (ILocationSignalListener l : listeners) {
                l.onVisionDataChanged(visionSignal);
            }
        }
    };

    /**
     * The holder's static field is created when InstanceHolder is first initialised, and the JVM
     * does this exactly once across threads.
     */
    public static GpsSimulator getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * The static instance keeps a Context in its context field, which this lint check would
         * otherwise flag.
         */
        @SuppressLint("StaticFieldLeak")
        public static final GpsSimulator instance = new GpsSimulator();

        public static GpsSimulator getInstance() {
            return InstanceHolder.instance;
        }
    }

    public interface SimulateCallback {
    }


    /**
     * Starts a new HandlerThread for every instance. getLooper blocks until that thread has
     * prepared its looper, so the handler is valid when the constructor returns.
     */
    public GpsSimulator() {
        HandlerThread ht = new HandlerThread("SimulateLocation");
        ht.start();

        handler = new Handler(ht.getLooper());
        playbackTask = new PlaybackTask();
    }

    /**
     * One playback step. For example, with timeBased set, the current point at time 1000 and the
     * next at 1500 give a delay of 500 ms, which becomes 250 ms at speedFactor 2. Without
     * timeBased the delay stays at 1000 ms.
     */
    public class PlaybackTask implements Runnable {
        @Override
        public void run() {
            readGpsFile();
            // parseLine creates the queue only on the first accepted row, so null means no row was
            // parsed and playback ends at once.
            if (locationQueue == null) {
                stop();
                Logger2.error("SimulateAdaptor", "File has NO data!");
                return;
            }
            Location curLoc = null;
            Logger2.debug("SimulateAdaptor", "mGPSQueue size :" + locationQueue.size());
            final LocationListener listener = locationListener;
            if (listener != null && !locationQueue.isEmpty()) {
                curLoc = locationQueue.poll();
                if (curLoc != null) {
                    locationListener.onLocationChanged(curLoc);

                    // Status 2 equals LocationProvider.AVAILABLE. The locationListener shown here
                    // ignores status changes.
                    locationListener.onStatusChanged("gps", 2, null);
                }
            }
            // The queue is checked after the poll, so an empty queue here means the last point has
            // just been delivered.
            if (locationQueue.isEmpty()) {
                simulating = false;
                stop();
            } else {
                Location next = locationQueue.peek();
                long delay = 1000;//delay时间设置
                if (timeBased) {
                    if (curLoc != null && next != null) {
                        delay = next.getTime() - curLoc.getTime();
                    }
                    // Out-of-order or equal timestamps give a negative or zero difference, which
                    // is clamped to 0 so the next point follows immediately.
                    delay = delay > 0 ? delay : 0;
                }
                // The long delay is divided as a double. A speedFactor of 0 turns a positive delay
                // into Long.MAX_VALUE, so the next step is never reached in practice.
                handler.postDelayed(this, (long) (delay / speedFactor));
            }
        }
    }

    /**
     * Restarts cleanly when already simulating. It prefers a real file and falls back to an asset
     * of the same path. Any failure calls stop and returns without posting the task.
     */
    public final void startSimulation() {
        Logger2.debug("SimulateAdaptor", "asyncStartSimulate mIsSimulating:" + simulating);
        // stop clears the queue and gpsType, so the new file's row format is detected again from
        // scratch.
        if (simulating) {
            stop();
        }
        try {
            boolean useAssetsFile = false;
            InputStream isStream = null;
            // A null path makes the File constructor throw NullPointerException, which the catch
            // below handles by stopping.
            File file = new File(gpsFilePath);
            if (!file.exists()) {
                // A null stream is treated as the asset being absent.
                isStream = FileUtils.readAssetsForStream(context, gpsFilePath);
                if (isStream == null) {
                    stop();
                    TLog.w("SimulateAdaptor", gpsFilePath + "not exit");
                    return;
                }
                useAssetsFile = true;
                TLog.d("SimulateAdaptor", "asyncStartSimulate file is in assets");
            }
            if (useAssetsFile) {
                reader = new BufferedReader(new InputStreamReader(isStream, StandardCharsets.UTF_8));
            } else {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            TLog.e("SimulateAdaptor", "error:" + e);
            stop();
            return;
        }
        // The task is posted asynchronously, so this method returns before any row has been read.
        simulating = true;
        handler.post(playbackTask);
    }

    public boolean isSimulating() {
        return simulating;
    }

    /**
     * Paths containing "vdr" are handed to VdrFileParser, with the forwarder set first so its
     * signals reach the listeners. Other files are read line by line to the end, and each row is
     * trimmed and split on commas. String.split drops trailing empty fields, so "1,2,," yields two
     * fields, which affects the field-count checks in parseLine.
     */
    public final void readGpsFile() {
        if (gpsFilePath.contains("vdr")) {
            VdrFileParser.setListener(listenerForwarder);
            VdrFileParser.parseFile(context, gpsFilePath);
        } else {
            try {
                String line = reader.readLine();
                while (line != null) {
                    // A whitespace-only line passes this check, becomes a single empty field after
                    // trim and split, and is then either dropped or rejected inside parseLine.
                    if (TextUtils.isEmpty(line)) {
                        line = reader.readLine();
                        continue;
                    }
                    line = line.trim();
                    String[] data = line.split(",");
                    parseLine(data);
                    line = reader.readLine();
                }
                // The queue can still be null when no row matched either format.
                if (locationQueue != null && locationQueue.size() > 0) {
                    Logger2.error("SimulateAdaptor", "Load finished with " + locationQueue.size() + " data, START simulate!");
                } else {
                    Logger2.error("SimulateAdaptor", "File has NO data!");
                }
            } catch (Throwable e) {
                Logger2.errorWithThrowable("SimulateAdaptor", "Load file ERROR!", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Logger2.errorWithThrowable("SimulateAdaptor", "Br error:", e);
                    }
                }
            }
        }
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called at most once per
     * signal.
     */
    public void addListener(ILocationSignalListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Only the queue, path and context change here. A running playback, the reader and the
     * detected gpsType stay as they are until stop or startSimulation.
     */
    public synchronized void setSource(Context context, String path) {
        if (locationQueue != null) locationQueue.clear();
        this.gpsFilePath = path;
        this.context = context;
    }

    /**
     * Takes effect from the next delay computed in PlaybackTask and is also passed on to
     * VdrFileParser. Returning this allows chained calls.
     */
    public synchronized GpsSimulator setSpeedFactor(double factor) {
        this.speedFactor = factor;
        VdrFileParser.setPlaybackSpeed(factor);
        return this;
    }

    /**
     * A null or empty path only logs a message, and no playback starts.
     */
    public synchronized void start() {
        if (TextUtils.isEmpty(gpsFilePath)) {
            Logger2.info("SimulateAdaptor", "Please select a GPS file");
        } else {
            Logger2.info("SimulateAdaptor", "Loading GPS file...");
            startSimulation();

        }
    }

    /**
     * removeCallbacks only drops steps that are still pending; a step already running on the
     * handler thread finishes.
     */
    public synchronized void stop() {
        VdrFileParser.setStopped(true);
        VdrFileParser.setListener(null);
        handler.removeCallbacks(playbackTask);
        // Resetting the format lets the next file be detected afresh by parseLine.
        gpsType = null;
        simulating = false;
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception e) {
            Logger2.error("SimulateAdaptor", "stop simulate error:" + e);
        }
        if (locationQueue != null) {
            locationQueue.clear();
        }
    }

    /**
     * Once gpsType is set, every later row is read with that layout without being checked again.
     * The navi test comes first, so an eight-field row whose first field is 2 is read as navi.
     */
    public final void parseLine(String[] data) {
        try {
            Bundle bundle = new Bundle();
            // Marks every produced Location as simulated through its extras.
            bundle.putBoolean("IS_SIMULATE", true);
            // The navi test is true only for a first field within 1E-6 of 2. The
            // navi layout is: index 1 longitude, 2 latitude, 3 speed, 4 bearing, 5 accuracy, 6
            // time as "yyyy-MM-dd HH:mm:ss", and 9 quality when there are at least 10 fields.
            if ("GPS_TYPE_NAVI".equals(gpsType) || (data.length >= 6 && Math.abs(Double.valueOf(data[0]) - 2.0) < 1E-6)) {
                gpsType = "GPS_TYPE_NAVI";
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                loc.setLongitude(Double.valueOf(data[1]));
                loc.setLatitude(Double.valueOf(data[2]));
                loc.setSpeed(Float.valueOf(data[3]));
                loc.setBearing(Float.valueOf(data[4]));
                loc.setAccuracy(Float.valueOf(data[5]));
                // The date is parsed in the device default time zone. Rows with fewer than 7
                // fields, or an unparseable date, raise exceptions that the catch below also
                // handles, so only that row is skipped.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = data[6];
                ParsePosition pos = new ParsePosition(0);
                Date d = sdf.parse(dateStr, pos);
                loc.setTime(d.getTime());
                if (data.length >= 10) {
                    bundle.putInt("GPS_QUALITY", Integer.valueOf(data[9]));
                }
                // Created lazily, so a null queue means that nothing has been accepted yet.
                if (locationQueue == null) {
                    locationQueue = new ConcurrentLinkedQueue<>();
                }
                loc.setExtras(bundle);
                locationQueue.add(loc);
            } else if ("GPS_TYPE_GT".equals(gpsType) || data.length == 8) {
                gpsType = "GPS_TYPE_GT";
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                loc.setLongitude(Double.valueOf(data[0]));
                loc.setLatitude(Double.valueOf(data[1]));
                loc.setAccuracy(Float.valueOf(data[2]));
                loc.setBearing(Float.valueOf(data[3]));
                loc.setSpeed(Float.valueOf(data[4]));
                // Seconds, possibly fractional, are converted to milliseconds, for example "12.5"
                // becomes 12500.
                loc.setTime(Double.valueOf(Double.valueOf(String.valueOf(data[6])) * 1000.0).longValue());
                // Once gpsType is already GT, shorter rows also reach this branch. Rows with fewer
                // than 7 fields throw in the lines above and are skipped by the catch.
                if (data.length >= 8) {
                    bundle.putInt("GPS_QUALITY", Integer.valueOf(data[7]));
                }
                if (locationQueue == null) {
                    locationQueue = new ConcurrentLinkedQueue<>();
                }
                loc.setExtras(bundle);
                locationQueue.add(loc);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException | NullPointerException e) {
            Logger2.error("SimulateAdaptor", "Parse Data error! CONTINUE next item");
            e.printStackTrace();
        }
    }

    /**
     * Writes a parsed row into the caller's Location instead of queueing a new one. The navi
     * layout is detected from the first field on every call, and gpsType is read but never set
     * here. Only NumberFormatException is caught, so index or null errors reach the caller.
     */
    public void fillLocation(String[] data, Location timeLoc) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SIMULATE", true);
            if (data.length >= 6 && Math.abs(Double.valueOf(data[0]) - 2.0) < 1E-6) {
                timeLoc.setLongitude(Double.valueOf(data[1]));
                timeLoc.setLatitude(Double.valueOf(data[2]));
                timeLoc.setSpeed(Float.valueOf(data[3]));
                timeLoc.setBearing(Float.valueOf(data[4]));
                timeLoc.setAccuracy(Float.valueOf(data[5]));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = data[6];
                ParsePosition pos = new ParsePosition(0);
                Date d = sdf.parse(dateStr, pos);
                timeLoc.setTime(d.getTime());
                if (data.length >= 10) {
                    bundle.putInt("GPS_QUALITY", Integer.valueOf(data[9]));
                }
                timeLoc.setExtras(bundle);
            } else if ("GPS_TYPE_GT".equals(gpsType) || data.length == 8) {
                timeLoc.setLongitude(Double.valueOf(data[0]));
                timeLoc.setLatitude(Double.valueOf(data[1]));
                timeLoc.setAccuracy(Float.valueOf(data[2]));
                timeLoc.setBearing(Float.valueOf(data[3]));
                timeLoc.setSpeed(Float.valueOf(data[4]));
                timeLoc.setTime(Double.valueOf(Double.valueOf(String.valueOf(data[6])) * 1000.0).longValue());
                if (data.length >= 8) {
                    bundle.putInt("GPS_QUALITY", Integer.valueOf(data[7]));
                }
                timeLoc.setExtras(bundle);
            }
        } catch (NumberFormatException e) {
            Logger2.error("SimulateAdaptor", "Parse Data error! CONTINUE next item");
            e.printStackTrace();
        }
    }

    /**
     * Carries the values copied from a Location. All other getters return fixed constants, and
     * getTickTime returns the same value as getTimestamp.
     */
    public static class SimulatedLocation implements LocationSignal {

        public double longitude;
        public double latitude;
        public float speed;
        public float bearing;
        public float accuracy;
        public long timestamp;
        public int type;

        @Override
        public float getDirection() {
            return 0;
        }

        @Override
        public double getAltitude() {
            return 0;
        }

        @Override
        public float getDeltaAngle() {
            return 0;
        }

        @Override
        public float getDeltaSpeed() {
            return 0;
        }

        @Override
        public int getGpsAvailable() {
            return 1;
        }

        @Override
        public int getIsEncrypted() {
            return 1;
        }

        @Override
        public int getSourceForRoute() {
            return 0;
        }

        @Override
        public int getSatelliteNum() {
            return 10;
        }

        /**
         * Each calendar getter builds a new Calendar in the device's default time zone from the
         * timestamp.
         */
        @Override
        public int getHour() {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getTimestamp());
            return cal.get(Calendar.HOUR_OF_DAY);
        }

        @Override
        public int getDay() {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getTimestamp());
            return cal.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getMonth() {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getTimestamp());
            // Calendar.MONTH is zero-based, so January returns 0.
            return cal.get(Calendar.MONTH);
        }

        @Override
        public int getYear() {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getTimestamp());
            return cal.get(Calendar.YEAR);
        }

        @Override
        public int getMinute() {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getTimestamp());
            return cal.get(Calendar.MINUTE);
        }

        @Override
        public int getSecond() {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getTimestamp());
            return cal.get(Calendar.SECOND);
        }

        @Override
        public float getPdop() {
            return 0;
        }

        @Override
        public float getHdop() {
            return 20;
        }

        @Override
        public float getVdop() {
            return 0;
        }

        @Override
        public double getMainConfidence() {
            return 1;
        }

        @Override
        public int getMotion() {
            return 1;
        }

        @Override
        public double getQuality() {
            return 0;
        }

        @Override
        public int getInOut() {
            return 0;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getSpeed() {
            return speed;
        }

        @Override
        public float getBearing() {
            return bearing;
        }

        @Override
        public float getAccuracy() {
            return accuracy;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public long getTickTime() {
            return timestamp;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    /**
     * Turns each polled Location into a SimulatedLocation and sends it through listenerForwarder.
     * Nothing is forwarded when the "loc_sensor_config" entry is missing or its
     * getInterruptGpsInfo returns true.
     */
    public final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                Logger2.error("SimulateAdaptor", "onLocationChanged location null");
                return;
            }
            Logger2.debug("SimulateAdaptor", "onLocationChanged latitude: " + location.getLatitude() + "  longitude : " + location.getLongitude() + "  speed : " + location.getSpeed());
            // The configuration is looked up again for every location, so a change applies from
            // the next point onwards.
            LocSensorOption locSensorOption = ConfigManagerAdapter.getInstance().getConfigInfo("loc_sensor_config", LocSensorOption.class);
            if (locSensorOption != null && !locSensorOption.getInterruptGpsInfo()) {
                SimulatedLocation sf = new SimulatedLocation();
                sf.longitude = location.getLongitude();
                sf.latitude = location.getLatitude();
                sf.accuracy = location.getAccuracy();
                // Location speed is in metres per second, and multiplying by 3.6 gives kilometres
                // per hour, so 10 m/s becomes 36.
                sf.speed = location.getSpeed() * 3.6f;
                sf.bearing = location.getBearing();
                sf.type = 0;
                sf.timestamp = location.getTime();

                // Listener exceptions are printed and swallowed here, so one failing listener does
                // not stop playback.
                try {
                    if (listenerForwarder != null) {
                        listenerForwarder.onLocationChanged(sf);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

        }
    };

    /**
     * Removes a listener at most once. A listener that was never added is ignored.
     */
    public void removeListener(ILocationSignalListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
