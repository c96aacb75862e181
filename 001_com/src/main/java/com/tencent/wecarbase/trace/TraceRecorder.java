/*
 * Records location fixes as trace points and uploads them in batches over MQTT, caching them on
 * external storage while the network is down. After init wires up the navigation broadcast
 * receiver, the car-info listener and the fuel manager, start registers a location listener whose
 * fixes pass through a time and movement filter into pointBuffer. A SenderThread repeatedly drains
 * that buffer and packs the points into one ProtoMessage.Record per round. It either sends that
 * record or Base64-encodes it into the offline cache, then replays cached records once the network
 * is available. pointBuffer is shared between the location callback and the sender loop and is
 * guarded by synchronizing on it.
 */
package com.tencent.wecarbase.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.wecarbase.carinfo.CarInfo;
import com.tencent.wecarbase.carinfo.fuel.FuelManager;
import com.tencent.wecarbase.carinfo.model.FuelModel;
import com.tencent.wecarbase.cloud.mqtt.MqttManager;
import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.common.thread.TaskExecutor;
import com.tencent.wecarbase.config.CloudConfig;
import com.tencent.wecarbase.model.CloudMessage;
import com.tencent.wecarbase.protomsg.ProtoMessage;
import com.tencent.wecarbase.trace.location.WBTNLocation;
import com.tencent.wecarbase.utils.AudioUtils;
import com.tencent.wecarbase.utils.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class TraceRecorder {
    private static final String TAG = TraceRecorder.class.getSimpleName();

    private volatile int pointIntervalConfig = CloudConfig.getRecordInterval();
    /**
     * Wall-clock times, in milliseconds, of the last point accepted while stationary and while
     * moving; shouldRecord keeps a separate interval for each.
     */
    private volatile double lastPointTime = 0;
    private volatile double lastDistancePointTime = 0;

    /**
     * Only init assigns tripState here; computeTripStatus compares it with previousTripState, and
     * sendTracePoints copies it across each round, so the starting pair 2 and 1 yields status 1
     * once and then 2.
     */
    private int tripState = 2;
    private int previousTripState = 1;

    /**
     * Set by NaviStatusReceiver; toProtoLocation turns inCruise and inNavi into each location's
     * status, and hideRecord is also persisted to preferences.
     */
    private boolean inNavi;
    private boolean inCruise;
    private boolean hideRecord;

    /**
     * Last accepted position in units of 1e-5 degree; shouldRecord treats a fix that truncates to
     * the same pair as stationary.
     */
    long lastLongitudeE5 = 0;
    long lastLatitudeE5 = 0;

    private long seqId = 0;

    private float maxSpeed;

    private long mileage;

    private com.tencent.wecarbase.common.account.AccountProvider accountProvider;

    private Context context;
    private TraceManager traceManager;
    /**
     * Accepted points waiting for the sender loop; every access synchronizes on this list.
     */
    private ArrayList<TracePoint> pointBuffer = new ArrayList<>();

    private AtomicBoolean started = new AtomicBoolean(false);
    private AtomicBoolean recording = new AtomicBoolean(false);
    private String sessionId;

    /**
     * Offline records as Base64 strings, flushed to gps.dat every batchSize additions and capped
     * at MAX_NO_NET_POINTS.
     */
    private ArrayList<String> noNetPoints = new ArrayList<>();
    private int noNetCounter = 0;
    private final int MAX_NO_NET_POINTS = 300;
    private final int batchSize = 30;
    private NaviStatusReceiver naviReceiver;
    private SenderThread senderThread;
    private CarInfo carInfoManager;
    private FuelManager fuelManager;
    private int pointCounter = 0;
    /**
     * Verbose send logs are printed only while this reads 60; sendTracePoints counts it down and
     * resets it at 0, so one of every 60 rounds is logged.
     */
    private int logCountdown = 60;

    private SharedPreferences prefs;

    /**
     * Listener for car info
     */
    private com.tencent.wecarbase.carinfo.CarInfoListener carInfoListener = new com.tencent.wecarbase.carinfo.CarInfoListener() {

        @Override
        public void onFuelChanged(FuelModel fuelModel) {
            super.onFuelChanged(fuelModel);
            if (fuelManager != null) {
                LogUtils.d(TAG, fuelModel == null ? "FuelModel is NULL" : fuelModel.toString());
                fuelManager.updateFuel(fuelModel);
            }
        }

        @Override
        public void onEnduranceMileageChanged(int enduranceMileage) {
            super.onEnduranceMileageChanged(enduranceMileage);
            if (fuelManager != null) {
                LogUtils.d(TAG, "endurance mileage = " + enduranceMileage);
                fuelManager.updateEnduranceMileage(enduranceMileage);
            }
        }

        @Override
        public void onTotalMileageChanged(long totalMileage) {
            super.onTotalMileageChanged(totalMileage);
            if (fuelManager != null) {
                LogUtils.d(TAG, "total mileage = " + totalMileage);
                fuelManager.updateTotalMileage((int) totalMileage);
            }
        }
    };

    private TraceRecorder() {
    }

    /**
     * The instance is created by InstanceHolder when this is first called, and every caller shares
     * it.
     */
    public static TraceRecorder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs its body only on the first call, guarded by started; later calls are ignored even with
     * a different context, and stop does not reset the flag. accountProvider must be non-null
     * because its wecar id is read immediately.
     */
    public void init(Context context,
                  com.tencent.wecarbase.common.account.AccountProvider wecarAccountWrapper) {

        if (started.compareAndSet(false, true)) {

            this.context = context;
            this.accountProvider = wecarAccountWrapper;
            tripState = 2;
            this.traceManager = TraceManager.getInstance();
            traceManager.init(this.context, accountProvider.getWecarId());

            IntentFilter intentFilter = new IntentFilter("com.tencent.wecarnavi.navi.state");
            if (naviReceiver == null) {
                naviReceiver = new NaviStatusReceiver();
            }
            this.context.registerReceiver(naviReceiver, intentFilter);

            prefs = this.context.getSharedPreferences("SP_RECORD_TRACE", Context.MODE_PRIVATE);
            // Restores the hide flag that NaviStatusReceiver last saved under the same key.
            hideRecord = prefs.getBoolean("SP_HIDE_RECORD_STATUS", false);

            carInfoManager = CarInfo.getInstance();
            carInfoManager.init(this.context);
            // The listener is registered before fuelManager exists, so car-info callbacks arriving
            // in between are skipped by its null checks.
            carInfoManager.registerListener(carInfoListener);
            fuelManager = new FuelManager(this.context);
            fuelManager.start();
        }
    }

    /**
     * Reuses the current id unless none exists yet or TripSessionManager asks for a new session; a
     * new UUID also resets the last accepted position to 0, 0 for the stationary check.
     */
    private String getSessionId() {
        if (TextUtils.isEmpty(sessionId) || TripSessionManager.getInstance().shouldStartNewSession()) {
            sessionId = UUID.randomUUID().toString();
            lastLongitudeE5 = 0;
            lastLatitudeE5 = 0;
            LogUtils.ff(TAG, "sid=" + sessionId);
        }
        return sessionId;
    }

    /**
     * Does nothing while already recording; otherwise re-registers the receiver if stop removed
     * it, starts navigation tracing and the sender loop, and routes every location fix from
     * TraceManager into recordLocation.
     */
    public void start() {

        if (recording.compareAndSet(false, true)) {
            LogUtils.d(TAG, "start ");
            if (context != null && naviReceiver == null) {
                naviReceiver = new NaviStatusReceiver();
                context.registerReceiver(naviReceiver, new IntentFilter("com.tencent.wecarnavi.navi.state"));
            }
            com.tencent.wecarbase.trace.navitrace.NaviTraceManager.getInstance().start();
            startSenderThread();
            TraceManager.getInstance().setLocationListener(new TraceManager.LocationListener() {
                @Override
                public void onLocationChanged(WBTNLocation loc) {
                    TraceRecorder.this.recordLocation(loc);
                }
            });
        }
    }

    /**
     * Creates and submits a new SenderThread only when none is held or the held one is interrupted
     * or not alive.
     */
    private void startSenderThread() {
        if (senderThread == null || senderThread.isInterrupted() || !senderThread.isAlive()) {
            senderThread = new SenderThread();
            TaskExecutor.getInstance().execute(senderThread);
        }
    }

    /**
     * Runs even when not recording. It flags the sender loop to stop and interrupts it, stops
     * TraceManager and detaches its listener, and unregisters the receiver; started stays set, so
     * a later start can resume without init.
     */
    public void stop() {

        recording.set(false);
        if (senderThread != null) {
            senderThread.requestStop();
            senderThread.interrupt();
            senderThread = null;
        }

        if (traceManager != null) {
            traceManager.stop();
            traceManager.setLocationListener(null);
        }

        com.tencent.wecarbase.trace.navitrace.NaviTraceManager.getInstance().stop();

        if (context != null && naviReceiver != null) {
            try {
                context.unregisterReceiver(naviReceiver);
                // If unregistering throws, naviReceiver stays set and start will not register
                // another.
                naviReceiver = null;
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    public void setWecarId(String newWecarId) {
        TraceManager.getInstance().restartWithWecarId(context, newWecarId);
    }

    public void onWecarIdChanged(String oldWecarId, String newWecarId) {
        TraceManager.getInstance().restartWithWecarId(context, newWecarId);
    }

    /**
     * Writes the records to gps.dat under external storage's tencent/gps folder, one per line;
     * NO_WRAP encoding keeps each record free of line breaks, so readNoNetPoints can split them
     * back by line.
     */
    private void writeNoNetPoints(ArrayList<String> noNetworkTracePoints) {
        LogUtils.d(TAG, "Nonet writeNonetGpsTracePoint " +
                " noNetworkTracePoints size = " + noNetworkTracePoints.size());
        BufferedWriter out = null;
        try {
            String gpsPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + "tencent/gps";
            File fileParentPath = new File(gpsPath
                    + File.separator + "gps.dat");

            if (!fileParentPath.getParentFile().exists()) {
                fileParentPath.getParentFile().mkdirs();
            }
            if (!fileParentPath.exists()) {
                fileParentPath.createNewFile();
            }

            // FileWriter is opened without append, so the list passed in replaces the file's
            // previous contents.
            out = new BufferedWriter(new FileWriter(fileParentPath.getAbsolutePath()));
            for (String str : noNetworkTracePoints) {
                out.write(str);
                out.newLine();
                out.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns every line of gps.dat and then deletes the file, so each cached record is handed out
     * once; a missing file is created empty and yields an empty list. On an exception or
     * OutOfMemoryError the lines read so far are returned and the file is left in place.
     */
    private ArrayList<String> readNoNetPoints() {
        ArrayList<String> noNetworkTracePoints = new ArrayList<String>();
        BufferedReader in = null;
        try {
            String gpsPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + "tencent/gps";
            File fileParentPath = new File(gpsPath
                    + File.separator + "gps.dat");
            if (!fileParentPath.getParentFile().exists()) {
                fileParentPath.getParentFile().mkdirs();
            }
            if (!fileParentPath.exists()) {
                fileParentPath.createNewFile();
            }
            in = new BufferedReader(new FileReader(
                    fileParentPath.getAbsolutePath()));
            String str = null;

            while ((str = in.readLine()) != null) {
                noNetworkTracePoints.add(str);
            }

            if (fileParentPath.exists() && fileParentPath.isFile()) {
                fileParentPath.delete();
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (OutOfMemoryError e) {
            System.gc();
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return noNetworkTracePoints;
    }

    /**
     * A null string is only logged. Each record is appended to noNetPoints, dropping the oldest
     * beyond 300. On every 30th call the file's records and the in-memory ones are merged, trimmed
     * to the newest 300 and written back, and the memory list is cleared.
     */
    private void cacheNoNetPoint(String str) {
        if (str == null) {
            LogUtils.d(TAG, "Nonet" + " can't get location");
        } else {
            synchronized (noNetPoints) {
                noNetPoints.add(str);
                if (noNetPoints.size() > MAX_NO_NET_POINTS) {
                    noNetPoints.remove(0);
                }
                LogUtils.d(TAG, " " + "Nonet readNonetGpsTracePoint " +
                        " size = " + noNetPoints.size());
            }

            noNetCounter++;
            // readNoNetPoints deletes the file and writeNoNetPoints recreates it; e.g. 290 records
            // on file plus 30 in memory give 320, so the 20 oldest are removed and 300 are
            // written.
            if (noNetCounter == batchSize) {
                ArrayList<String> noNetworkTracePoints = readNoNetPoints();
                noNetworkTracePoints.addAll(noNetPoints);
                if (noNetworkTracePoints.size() > MAX_NO_NET_POINTS) {
                    int excess = noNetworkTracePoints.size() - MAX_NO_NET_POINTS;
                    for (int j = 0; j < excess; j++) {
                        noNetworkTracePoints.remove(0);
                    }
                }

                writeNoNetPoints(noNetworkTracePoints);
                synchronized (noNetPoints) {
                    noNetPoints.clear();
                }
                noNetCounter = 0;
            }
        }
    }

    /**
     * Skips everything without a network; otherwise reads and deletes gps.dat and publishes each
     * decoded record as a type 3 CloudMessage with a fresh nonce. Records still in noNetPoints
     * wait until a flush writes them to the file.
     */
    private void sendNoNetPoints() {
        try {
            if (context == null || !AudioUtils.isNetworkAvailable(context)) {
                return;
            }
            ArrayList<String> noNetworkTracePoints = readNoNetPoints();
            for (int j = 0; j < noNetworkTracePoints.size(); j++) {
                long nonce = accountProvider.getNonce();
                if (logCountdown == 60) {
                    LogUtils.d(TAG, "sendTracePoint Nonet add sid = " + sessionId
                            + " nonce = " + nonce);
                }
                CloudMessage noNetCloudMsg = CloudMessage
                        .createMessage(3, Base64.decode(
                                noNetworkTracePoints.get(j), Base64.NO_WRAP), nonce);
                MqttManager.getInstance().send(noNetCloudMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Encodes a serialized Record with NO_WRAP so it fits on one line of gps.dat; any Throwable,
     * including one from a null array, is printed and the record is dropped.
     */
    private void cacheRecord(byte[] data) {
        try {
            String str = Base64.encodeToString(data, 0, data.length, Base64.NO_WRAP);
            LogUtils.d(TAG, " sendTracePoint Nonet record   =  " + data.length);
            cacheNoNetPoint(str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops null fixes and those arriving while computeTripStatus reports 3. Otherwise it copies
     * the fix into a TracePoint, clamping negative speed to 0 and adding the configured offset to
     * the GPS time, and buffers it if acceptPoint lets it through.
     */
    private void recordLocation(WBTNLocation wbtnLocation) {

        if (wbtnLocation == null) {
            LogUtils.d(TAG, "can't get location");
            return;
        }

        // check whether cancel
        if ((3 == computeTripStatus())) {
            LogUtils.d(TAG, "cancel recordTracePoint, due to trace end");
            return;
        }

        // compose tracelocation
        TracePoint tracePoint = new TracePoint();
        tracePoint.speed = (wbtnLocation.speed > 0 ? wbtnLocation.speed : 0);
        // Reported before getSessionId runs, so TripSessionManager sees this speed before it is
        // asked whether a new session should start.
        TripSessionManager.getInstance().onSpeedUpdate(tracePoint.speed);

        // copy content
        tracePoint.sid = getSessionId();
        tracePoint.coorType = wbtnLocation.coorType;
        tracePoint.latitude = wbtnLocation.latitude;
        tracePoint.longitude = wbtnLocation.longitude;
        tracePoint.altitude = wbtnLocation.altitude;
        tracePoint.accuracy = wbtnLocation.accuracy;
        tracePoint.bearing = wbtnLocation.bearing;
        tracePoint.satellitesNum = wbtnLocation.satellitesNum;
        // NOTE: set gps time
        tracePoint.gpsTime = wbtnLocation.time
                + ConfigManager.getInstance().getConfig().getGpstimeOffset();
        // system time
        tracePoint.localTime = System.currentTimeMillis();
        tracePoint.vdop = wbtnLocation.vdop;
        tracePoint.hdop = wbtnLocation.hdop;
        tracePoint.phonedir = wbtnLocation.phonedir;
        tracePoint.loctype = wbtnLocation.loctype;
        tracePoint.fixmode = wbtnLocation.fixmode;

        pointCounter++;
        if (pointCounter == batchSize) {
            LogUtils.d(TAG, "recordTracePoint, point: " + tracePoint.toString());
            pointCounter = 0;
        }
        synchronized (pointBuffer) {
            // The buffer is discarded when the new point is more than 120000 ms after the last
            // buffered one by wall clock or by GPS time, or when it belongs to another session, so
            // one drained batch holds a single session's continuous points.
            if (pointBuffer != null && pointBuffer.size() > 0 && pointBuffer.get(pointBuffer.size() - 1) != null) {
                if (tracePoint.localTime - pointBuffer.get(pointBuffer.size() - 1).localTime > 120000L
                        || tracePoint.gpsTime - pointBuffer.get(pointBuffer.size() - 1).gpsTime > 120000L
                        || (tracePoint.sid != null && !tracePoint.sid.equals(pointBuffer.get(pointBuffer.size() - 1).sid))) {
                    LogUtils.e(TAG, "sleep clear list");
                    pointBuffer.clear();
                }
            }
            if (acceptPoint(tracePoint)) {
                pointBuffer.add(tracePoint);
            }
        }
    }

    /**
     * Converts degrees to integer units of 1e-5 by truncation, e.g. 113.123456 becomes 11312345,
     * and stores the pair as the last position only when the point is accepted.
     */
    private boolean acceptPoint(TracePoint tp) {
        boolean flag = false;
        if (tp != null) {
            int longE5 = (int) (tp.longitude * 100000);
            int latE5 = (int) (tp.latitude * 100000);
            if (shouldRecord(longE5, latE5, tp.speed)) {
                lastLongitudeE5 = longE5;
                lastLatitudeE5 = latE5;
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A fix counts as stationary when its truncated position equals the last accepted one or its
     * speed is below 0.5. Stationary and moving fixes are each accepted at most once per their own
     * configured interval. If the clock has gone backwards, the matching timestamp is reset to
     * now, so the interval restarts rather than blocking until the clock catches up.
     */
    private boolean shouldRecord(int longitudeE5, int latitudeE5, float speed) {
        double currentTime = System.currentTimeMillis();
        if ((lastLongitudeE5 == longitudeE5 && lastLatitudeE5 == latitudeE5)
                || speed < 0.5) {
            if (currentTime - lastPointTime > CloudConfig.getStillRecordInterval()) {
                lastPointTime = currentTime;
                return true;
            } else if (currentTime - lastPointTime < 0) {
                lastPointTime = currentTime;
            }
        } else {
            if (currentTime - lastDistancePointTime > CloudConfig.getMoveRecordInterval()) {
                lastDistancePointTime = currentTime;
                return true;
            } else if (currentTime - lastDistancePointTime < 0) {
                lastDistancePointTime = currentTime;
            }
        }
        return false;
    }

    /**
     * Called every sender round, even with an empty list, so the trip status advances each round.
     * It returns early while tripState is 1 or when the account, wecar id or context is missing,
     * and restarts TraceManager if LocationEngine has stopped. Then it packs all points into one
     * Record that is sent or cached.
     */
    private void sendTracePoints(List<TracePoint> tracePoints) {
        int status = computeTripStatus();
        syncPreviousState();// sync the status
        if (tripState == 1 ||
                accountProvider == null ||
                TextUtils.isEmpty(accountProvider.getWecarId()) ||
                context == null) {
            return;
        }

        String wecarId = accountProvider.getWecarId();

        if (!com.tencent.wecarbase.trace.location.LocationEngine.getInstance().isRunning()) {
            LogUtils.e(TAG, "restartWithWeCarId:" + wecarId);
            TraceManager.getInstance().restartWithWecarId(context, wecarId);
        }

        ProtoMessage.Record.Builder builder = null;
        if (tracePoints != null && !tracePoints.isEmpty()) {
            builder = ProtoMessage.Record.newBuilder();
            builder.setUpdateTime(System.currentTimeMillis());
            String sid = getSessionId();
            builder.setSid(sid);
            // seqId grows by one per Record, whether it is sent or cached.
            builder.setSeqId(++seqId);
            builder.setStatus(status);
            builder.setMaxSpeed(maxSpeed);
            builder.setMileage(mileage);
            builder.setWecarId(wecarId);
            if (fuelManager.getFuelData() != null && fuelManager.getFuelData().getFuelModel() != null) {
                builder.setOil(fuelManager.getFuelData().getFuelModel().getMRemainFuel());
            }
            if (accountProvider.getUserId() != null) {
                builder.setUserid(accountProvider.getUserId() + "");
                builder.setHide(hideRecord);
            } else {
                builder.setHide(true);// always hide when no user id provided.
            }
            builder.setCache(false);

            // set dest info if exists
            ProtoMessage.DestInfo destInfo = buildDestInfo();
            if (destInfo != null) {
                builder.setDestInfo(destInfo);
            }

            // set cruise/nav info if exists
            ProtoMessage.ScenceInfo sceneInfo = buildScenceInfo();
            if (sceneInfo != null) {
                builder.setScenceInfo(sceneInfo);
            }

            String channelName = ConfigManager.getInstance().getConfig().getGlobalAPPChannel();
            builder.setChannel(channelName == null ? "" : channelName);

            for (int i = 0; i < tracePoints.size(); ++i) {
                TracePoint gpsTracePoint = tracePoints.get(i);
                // A point from another session ends the round: nothing is sent, and these points,
                // already drained from pointBuffer, are not put back.
                if (TextUtils.isEmpty(gpsTracePoint.sid) ||
                        !gpsTracePoint.sid.equals(sid)) {
                    LogUtils.ff(TAG, "different sid in one list. quit sending");
                    return;
                }
                builder.addLocation(toProtoLocation(gpsTracePoint));
            }
        }

        // send the message.
        if (builder != null) {
            long nonce = accountProvider.getNonce();
            boolean isNetWorkAvalible = AudioUtils.isNetworkAvailable(context);
            if (logCountdown == 60) {
                LogUtils.ff(TAG, "sendTracePoint " +
                        "add " + "isNetWorkAvailable=" + isNetWorkAvalible + " nonce = " + nonce + ", send locations["
                        + builder.build().toString() + "]");
            }
            if (--logCountdown <= 0) {
                logCountdown = 60;
            }
            // Offline records are flagged as cached before serialization, so a replayed copy
            // carries cache=true while live records carry false.
            if (!isNetWorkAvalible) {
                builder.setCache(true);
                cacheRecord(builder.build().toByteArray());
            } else {
                CloudMessage gpsCloudMsg = CloudMessage
                        .createMessage(3,
                                builder.build().toByteArray(), nonce);
                MqttManager.getInstance().send(gpsCloudMsg);
            }
        }
    }

    /**
     * Returns null when NaviTraceManager has no destination builder, and the Record then has no
     * dest info.
     */
    private ProtoMessage.DestInfo buildDestInfo() {
        ProtoMessage.DestInfo.Builder builder = com.tencent.wecarbase.trace.navitrace.NaviTraceManager.getInstance()
                .getDestInfoBuilder();
        return (builder == null ? null : builder.build());
    }

    private ProtoMessage.ScenceInfo buildScenceInfo() {
        ProtoMessage.ScenceInfo.Builder builder = null;
        if (ProtoMessage.SCENCETYPE.ST_UNKNOWN != com.tencent.wecarbase.trace.navitrace.SceneInfoHolder.sceneType
                && com.tencent.wecarbase.trace.navitrace.SceneInfoHolder.getInstance()
                .navExtraData != null) {
            builder = ProtoMessage.ScenceInfo.newBuilder();
            builder.setScenceType(com.tencent.wecarbase.trace.navitrace.SceneInfoHolder.getInstance().sceneType);
            builder.setNavExtraData(com.tencent.wecarbase.trace.navitrace.SceneInfoHolder.getInstance().navExtraData.build());
            return builder.build();
        }

        return null;
    }

    private void syncPreviousState() {
        previousTripState = tripState;
    }

    /**
     * Maps (tripState, previousTripState) to a status: (2,1) gives 1, (2,2) gives 2, and every
     * other pair, including (1,2), gives 3.
     */
    private int computeTripStatus() {
        int status = 3;
        if (tripState == 2 && previousTripState == 1) {
            status = 1;
        } else if (tripState == 1 &&
                previousTripState == 2) {
            status = 3;
        } else if (tripState == 2 &&
                previousTripState == 2) {
            status = 2;
        }
        return status;
    }

    /**
     * Copies the point's fields, local time as cmt and GPS time as gmt, and adds a status read at
     * send time: 1 in cruise, otherwise 2 in navigation, otherwise 0.
     */
    private ProtoMessage.Location toProtoLocation(TracePoint gpsTracePoint) {
        ProtoMessage.Location.Builder builder = ProtoMessage.Location
                .newBuilder();

        builder.setCoorType(gpsTracePoint.coorType);
        builder.setLatitude(gpsTracePoint.latitude);
        builder.setLongitude(gpsTracePoint.longitude);
        builder.setAltitude(gpsTracePoint.altitude);
        builder.setSpeed(gpsTracePoint.speed);
        builder.setBearing(gpsTracePoint.bearing);
        builder.setAccuracy(gpsTracePoint.accuracy);
        builder.setSataliteNum(gpsTracePoint.satellitesNum);
        builder.setCmt(gpsTracePoint.localTime);
        builder.setGmt(gpsTracePoint.gpsTime);
        builder.setVdop(gpsTracePoint.vdop);
        builder.setHdop(gpsTracePoint.hdop);
        builder.setPhonedir(gpsTracePoint.phonedir);
        builder.setLoctype(gpsTracePoint.loctype);
        builder.setFixmode(gpsTracePoint.fixmode);
        int status = 0;
        if (inCruise) {
            status = 1;
        } else if (inNavi) {
            status = 2;
        }
        builder.setStatus(status);
        return builder.build();
    }

    /**
     * Copies and empties pointBuffer under its lock, so the sender works on its own list while new
     * fixes keep arriving.
     */
    private ArrayList<TracePoint> drainPoints() {
        ArrayList<TracePoint> buffer = new ArrayList<>();
        synchronized (pointBuffer) {
            buffer.addAll(pointBuffer);
            pointBuffer.clear();
        }
        return buffer;
    }

    /**
     * Loops until requestStop: drain, send, replay the offline cache, then sleep for the
     * configured send interval. An InterruptedException from the sleep is printed, and the loop
     * then rechecks stopRequested.
     */
    class SenderThread extends Thread {

        private volatile boolean stopRequested = false;
        private String threadName = "trace_sender";

        public void requestStop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            Thread.currentThread().setName(threadName);
            while (!stopRequested) {
                ArrayList<TracePoint> planPath = drainPoints();
                sendTracePoints(planPath);
                sendNoNetPoints();
                if (stopRequested && interrupted()) {
                    break;
                }
                try {
                    Thread.sleep(CloudConfig.getSendInterval());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static class InstanceHolder {
        static final TraceRecorder instance = new TraceRecorder();
    }

    /**
     * Reads the string extra type: navi, cruise or hideRecord each set the matching flag from the
     * boolean extra status, defaulting to false, and other types are only logged. Any Throwable is
     * caught inside onReceive.
     */
    private class NaviStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String type = intent.getStringExtra("type");
                LogUtils.d(TAG, "type:" + type);
                if ("navi".equals(type)) {
                    inNavi = intent.getBooleanExtra("status", false);
                    LogUtils.d(TAG, "isInnavi:" + inNavi);
                } else if ("cruise".equals(type)) {
                    inCruise = intent.getBooleanExtra("status", false);
                    LogUtils.d(TAG, "isInCruise:" + inCruise);
                } else if ("hideRecord".equals(type)) {
                    hideRecord = intent.getBooleanExtra("status", false);
                    LogUtils.d(TAG, "hideRecord:" + hideRecord);
                    prefs.edit().putBoolean("SP_HIDE_RECORD_STATUS", hideRecord).apply();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
