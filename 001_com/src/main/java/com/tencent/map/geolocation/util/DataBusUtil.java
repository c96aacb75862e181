/*
 * Turns location inputs into message objects, serializes each with toByteArray and passes the type
 * and bytes to DataBusJni. The inputs are GNSS measurements, status and fixes, sensor, Wi-Fi,
 * cell, BLE, vision, RTK, map and event data. Most entry points first test
 * RouteMatchProxy.routeMatcherReady; when it is false they call DataBusGuardLog.reportOnce with a
 * label and return without sending. Some inputs also go to LocationHub.dispatch,
 * RmJni.setGnssLocation or the ReflowResister speed sink. Wi-Fi data goes through the nested
 * WifiInfoTask, which sends on each new snapshot while enabled and then re-sends every 15 seconds.
 * Static fields hold the state shared between calls.
 */
package com.tencent.map.geolocation.util;

import android.hardware.SensorEvent;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.BaseBundle;
import android.os.SystemClock;

import c.t.m.location.CellInfo;
import c.t.m.location.ChinaBounds;
import c.t.m.location.DataBusGuardLog;
import c.t.m.location.FusionSignalData;
import c.t.m.location.LatLng2;
import c.t.m.location.RtkLocationData;
import c.t.m.location.CoordTransform;
import c.t.m.location.VehFusionMessage;
import c.t.m.location.Base64Codec;
import c.t.m.location.RtkTestHelper;
import c.t.m.location.LocationSignalMessage;
import c.t.m.location.VisionSignalBusData;
import c.t.m.location.Logger2;
import c.t.m.location.StringUtils2;
import c.t.m.location.InOutDoorData;
import c.t.m.location.RouteMatchProxy;
import c.t.m.location.MapDataMessage;
import c.t.m.location.SatelliteStatsMessage;
import c.t.m.location.GsvMessage;
import c.t.m.location.ThreadPoolUtil;
import c.t.m.location.WifiInfoSnapshot;
import c.t.m.location.GnssLocationSignal;
import c.t.m.location.MapMatchBusData;
import c.t.m.location.BleInfosMessage;
import c.t.m.location.GnssMeasurementMessage;
import c.t.m.location.SensorMessage;
import c.t.m.location.StringMessage;
import c.t.m.location.TimeSyncMessage;
import c.t.m.location.ProviderLocation;
import c.t.m.location.WifiInfoMessage;
import c.t.m.location.GpsState;
import c.t.m.location.StringUtil;
import c.t.m.location.GnssSatelliteData;
import c.t.m.location.BaseRunnable;
import c.t.m.location.ApInfo;
import c.t.m.location.EventMessage;
import c.t.m.location.LocationUtils2;
import c.t.m.location.DeviceIdProvider;
import c.t.m.location.ReflowResister;
import c.t.m.location.WifiUtil;
import c.t.m.location.GpsProcessor;
import c.t.m.location.HighFreqWifiScan;
import c.t.m.location.LocationHub;
import c.t.m.location.LocationContext;
import c.t.m.location.BleInfo;
import c.t.m.location.WifiUtils;
import c.t.m.location.CellData;
import c.t.m.location.LocationData;
import c.t.m.location.NetworkLocationMessage;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.HDMatchInfoSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VehFusionSignal;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.databus.DataBusJni;
import com.tencent.map.geolocation.databus.data.LocationSignalImpl;
import com.tencent.map.geolocation.routematch.jni.RmJni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DataBusUtil {
    /**
     * Scratch buffer for notifyLocationByOuter's coordinate conversion, index 0 latitude and index
     * 1 longitude; it is overwritten on every in-China conversion, as is wgsPoint below.
     */
    public static final double[] deflectedPoint = new double[2];
    public static final double[] wgsPoint = new double[2];
    /**
     * One message instance reused by notifyTimeSync; each call overwrites both times before
     * serializing it.
     */
    public static final TimeSyncMessage timeSyncMessage = new TimeSyncMessage();

    /**
     * Counts AD fusion signals for logAdFusionSignal; it is reset to 0 each time a signal is
     * logged.
     */
    public static int adSignalCounter = 0;
    /**
     * Wall-clock time of the last map data message actually sent; the initial 0 lets the first
     * call pass the 900 ms throttle.
     */
    public static long lastMapDataSentMs = 0;

    /**
     * Last cell info given to notifyCellInfos, kept even when the send was skipped, so
     * notifyCallbackLocation can send it again later.
     */
    public static CellInfo lastCellInfo = null;
    /**
     * Starts with the readiness flag's value at class load; while false, notifyCallbackLocation
     * re-sends lastCellInfo and then copies the current readiness into this flag.
     */
    public static boolean cellFlushed = RouteMatchProxy.routeMatcherReady;

    /**
     * Sends one message per measurement, each carrying the event's shared clock plus the current
     * UTC and boot times. lastFlag marks only the final one; with 3 measurements the counter runs
     * 1, 2, 3 and only the third gets lastFlag 1. A null event or an empty measurement list sends
     * nothing.
     */
    public static void notifyGnssMeasurements(GnssMeasurementsEvent event) {
        if (event != null) {
            int totalMeasurements = event.getMeasurements().size();
            int processedMeasurements = 0;
            for (GnssMeasurement measurement : event.getMeasurements()) {
                GnssMeasurementMessage message = new GnssMeasurementMessage();
                message.setClock(event.getClock());
                message.setMeasurement(measurement);
                message.utcTime = System.currentTimeMillis();
                message.tickTime = SystemClock.elapsedRealtime();
                if (++processedMeasurements == totalMeasurements) {
                    message.lastFlag = 1;
                }
                DataBusJni.notifyDataChangedInHandler(message.getType(), message.toByteArray());
            }
        }
    }

    /**
     * Treats the first signal value as km/h and divides by 3.6 to pass m/s, so 36 km/h becomes 10.
     * Any exception, such as an empty values array, is logged as a warning and swallowed.
     */
    public static void notifyReflowWheelSpeed(SensorSignal signal) {
        try {
            Logger2.info("DataBusUtil","notifyReflowResisterWheelSpeed: " + signal.getValues()[0] + "km/h");
            ReflowResister.resolve().notifySpeedChanged(signal.getValues()[0].floatValue() / 3.6);
        } catch (Exception e) {
            Logger2.warn("DataBusUtil","notifyReflowResisterWheelSpeed error: " + e.getMessage());
        }
    }

    /**
     * Singleton runnable that builds a WifiInfoMessage from the latest snapshot and the connected
     * access point, sends it, then schedules itself again 15 s later. The enabled flag and the
     * pending future are read and written under the class lock.
     */
    public static class WifiInfoTask extends BaseRunnable {
        /**
         * Orders results by descending signal level. With -50 and -70 the difference is 20, so it
         * returns -1 and -50 sorts first; a negative difference returns 1 and moves the weaker
         * result back.
         */
        public static final Comparator<ScanResult> RSSI_ORDER = new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult object1, ScanResult object2) {
                double difference = object1.level - object2.level;
                if (difference < 0) {
                    return 1;
                }
                if (difference == 0) {
                    return 0;
                }
                return -1;
            }
        };

        public static final WifiInfoTask INSTANCE = new WifiInfoTask();

        /**
         * Future of the next periodic run; cancelScheduled and runInner replace or clear it under
         * the class lock.
         */
        public volatile static ScheduledFuture<?> scheduledTask = null;
        public volatile static boolean enabled = false;
        /**
         * Latest snapshot to report; null means the message is sent with no scan results and a
         * scan time of 0.
         */
        public volatile WifiInfoSnapshot wifiSnapshot;

        public static boolean isEnabled() {
            synchronized (WifiInfoTask.class) {
                return enabled;
            }
        }

        public static WifiInfoTask getInstance() {
            return INSTANCE;
        }

        /**
         * Stores the snapshot and drops any pending periodic run. If enabled, it runs the task at
         * once on the thread pool, so new data is sent without waiting up to 15 s; that run then
         * schedules the next one.
         */
        public void setWifiSnapshot(WifiInfoSnapshot wifiSnapshot) {
            this.wifiSnapshot = wifiSnapshot;
            cancelScheduled();
            if (isEnabled()) {
                ThreadPoolUtil.execute(this);
            }
        }

        @Override
        public void runInner() {
            try {
                boolean enabled = isEnabled();
                if (Logger2.isEnabled()) {
                    Logger2.info("DataBusUtil", "NotifyJniWifiInfoTask runInner(), " + enabled);
                }
                if (!enabled) {
                    cancelScheduled();
                    return;
                }
                WifiInfoMessage wifiMessage = new WifiInfoMessage();
                wifiMessage.timestamp = System.currentTimeMillis();
                wifiMessage.bootTime = DateUtils.getBootTime(TimeUnit.MILLISECONDS);

                wifiMessage.connectedMac = WifiUtils.getBssid(LocationContext.getInstance());
                wifiMessage.connectedSsid = WifiUtils.getSsid(LocationContext.getInstance());

                List<ScanResult> scanResultList;
                if (wifiSnapshot == null) {
                    scanResultList = Collections.emptyList();
                } else {
                    // Sorting and trimming act on this new list, not on the list inside the
                    // snapshot.
                    scanResultList = new ArrayList<ScanResult>(wifiSnapshot.getScanResults());
                }

                // strongest signals first, at most 80 entries
                Collections.sort(scanResultList, RSSI_ORDER);
                // Keeps the 80 strongest results after sorting; 120 results become 80, while 5
                // results stay 5.
                scanResultList = scanResultList.subList(0, Math.min(80, scanResultList.size()));

                wifiMessage.scanResultUpdateTime = wifiSnapshot == null ? 0 : wifiSnapshot.getScanTime();
                wifiMessage.resultCount = scanResultList.size();
                for (ScanResult curWifi : scanResultList) {
                    wifiMessage.levels.add(curWifi.level);
                    wifiMessage.timestamps.add(curWifi.timestamp);
                    // BSSIDs are sent without colons, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
                    wifiMessage.bssids.add(StringUtil.removeChar(curWifi.BSSID, ':'));
                    wifiMessage.ssids.add(sanitizeSsid(curWifi.SSID));
                }
                // Connected access point details, including device id and the cell's lac and cid,
                // are added only when WifiUtil returns an ApInfo; otherwise hasApInfo is false.
                ApInfo apInfo = WifiUtil.getWifiInfo(true);
                if (apInfo != null) {
                    wifiMessage.hasApInfo = true;
                    wifiMessage.apLevel = apInfo.getRssi();
                    wifiMessage.apBssid = StringUtil.removeChar(apInfo.getBssid(), ':');
                    // Quote characters are stripped from the connected SSID before it is
                    // sanitized.
                    wifiMessage.apSsid = sanitizeSsid(StringUtil.removeChar(apInfo.getSsid(), '"'));
                    wifiMessage.deviceId = DeviceIdProvider.getDeviceId();
                    CellInfo cell = CellInfo.from(LocationContext.getInstance().context);
                    wifiMessage.netStateA = cell.lac;
                    wifiMessage.netStateB = cell.cid;
                } else {
                    wifiMessage.hasApInfo = false;
                }
                DataBusJni.notifyDataChangedInHandler(wifiMessage.getType(), wifiMessage.toByteArray());
                // Cancelling before scheduling keeps at most one pending future. Holding the class
                // lock keeps the swap atomic with respect to cancelScheduled and setEnabled.
                synchronized (WifiInfoTask.class) {
                    cancelScheduled();
                    scheduledTask = ThreadPoolUtil.schedule(this, 15000L);
                }
            } catch (Throwable ignore){
                if (Logger2.isEnabled()) {
                    Logger2.error("DataBusUtil", "NotifyJniWifiInfoTask error.",ignore);
                }
            }
        }

        /**
         * Letters and ASCII digits are kept. Space, double quote, slash, single quote, backslash
         * and the listed control characters become '*'. Any other character, such as '-' or
         * non-ASCII text, is left as is; "my wifi" becomes "my*wifi". The original string is
         * returned when nothing was replaced. A null ssid throws when toCharArray is called.
         */
        public static String sanitizeSsid(String ssid) {
            char[] charArray = ssid.toCharArray();
            boolean sanitized = false;
            for (int i = 0; i < charArray.length; ++i) {
                char curChar = charArray[i];
                //noinspection PointlessBooleanExpression
                if (false
                        || (curChar >= 'a' && curChar <= 'z')
                        || (curChar >= 'A' && curChar <= 'Z')
                        || (curChar >= '0' && curChar <= '9')) {
                    continue;
                }
                switch (curChar) {
                    case ' ':
                    case '"':
                    case '/':
                    case '\'':
                    case '\b':
                    case '\f':
                    case '\n':
                    case '\r':
                    case '\t':
                    case '\\':
                        charArray[i] = '*';
                        sanitized = true;
                        break;
                    default:
                        // do nothing
                        break;
                }
            }
            if (sanitized) {
                String newSsid = new String(charArray);
                if (newSsid.isEmpty()) {
                    newSsid = "*";
                }
                return newSsid;
            }
            return ssid;
        }

        /**
         * Removes the pending future from the thread pool, if any, and clears the reference under
         * the class lock.
         */
        public static void cancelScheduled() {
            synchronized (WifiInfoTask.class) {
                if (scheduledTask != null) {
                    ThreadPoolUtil.removeTask((RunnableScheduledFuture) scheduledTask);
                }
                scheduledTask = null;
            }
        }


        /**
         * Only flips the flag; it neither starts nor cancels runs, and a run that finds the flag
         * false cancels the loop itself.
         */
        public static void setEnabled(boolean enabled) {
            synchronized (WifiInfoTask.class) {
                WifiInfoTask.enabled = enabled;
            }
        }
    }

    /**
     * Only turns the flag on; sending starts with the next snapshot passed through
     * notifyWifiInfos.
     */
    public static void enableWifiScan() {
        WifiInfoTask.setEnabled(true);
    }

    /**
     * Sends the signal wrapped as FusionSignalData. The sampled log comes after the send, so a
     * logging exception is caught and does not affect what was sent.
     */
    public static void notifyAdFusionRtk(ADFusionSignal signal) {
        if (signal != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniRtkSignal", "f");
                return;
            }
            FusionSignalData outterSignal = new FusionSignalData(signal);
            DataBusJni.notifyDataChangedInHandler(outterSignal.getType(),  outterSignal.toByteArray());
            try {
                logAdFusionSignal(signal);
            } catch (Exception e) {
                Logger2.error("DataBusUtil","notifyJniRtkSignal", e);
            }
        }
    }

    /**
     * Wraps the satellite status as GnssSatelliteData; a null status does nothing.
     */
    public static void notifyGnssStatus(GnssStatus gnssStatus) {
        if (gnssStatus != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniGnssStatus", "f");
                return;
            }
            GnssSatelliteData satelliteData = new GnssSatelliteData(gnssStatus);
            DataBusJni.notifyDataChangedInHandler(satelliteData.getType(), satelliteData.toByteArray());
        }
    }

    /**
     * Cancels the pending Wi-Fi run, disables WifiInfoTask and also disables HighFreqWifiScan.
     */
    public static void stopTasks() {
        WifiInfoTask.cancelScheduled();
        WifiInfoTask.setEnabled(false);
        HighFreqWifiScan.getInstance().setEnabled(false);
    }

    /**
     * Base64-encodes the bytes into the string value and sets the binary flag true.
     * notifyStringMessage sends its value unchanged with the flag false. Neither method checks
     * readiness.
     */
    public static void notifyBinaryMessage(int type, String key, byte[] value) {
        StringMessage stringMessage = new StringMessage();
        stringMessage.setType(type);
        stringMessage.setBinary(true);
        stringMessage.setKey(key);
        stringMessage.setValue(Base64Codec.encode(value));
        DataBusJni.notifyDataChangedInHandler(stringMessage.getType(), stringMessage.toByteArray());
    }

    public static void notifyStringMessage(int type, String key, String value) {
        StringMessage stringMessage = new StringMessage();
        stringMessage.setType(type);
        stringMessage.setBinary(false);
        stringMessage.setKey(key);
        stringMessage.setValue(value);
        DataBusJni.notifyDataChangedInHandler(stringMessage.getType(), stringMessage.toByteArray());
    }

    /**
     * The location time from LocationUtils2 replaces the signal's own only when positive; 0 or a
     * negative result keeps whatever the GnssLocationSignal constructor set.
     */
    public static void notifyGnssLocation(Location location) {
        if (location != null) {
            if (!RouteMatchProxy.routeMatcherReady) {
                DataBusGuardLog.reportOnce("notifyJniGnssLocationSignal", "f");
                return;
            }
            GnssLocationSignal locationSignal = new GnssLocationSignal(location);
            long locTime = LocationUtils2.getLocationTime(location);
            if (locTime > 0) {
                locationSignal.setLocTime(locTime);
            }
            DataBusJni.notifyDataChangedInHandler(locationSignal.getType(), locationSignal.toByteArray());
        }
    }

    /**
     * Sends the data as a LocationSignalMessage. It reports under the same guard label as
     * notifyGnssLocation.
     */
    public static void notifyLocationData(LocationData locationData) {
        if (locationData != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniGnssLocationSignal", "f");
                return;
            }
            LocationSignalMessage locationSignal = new LocationSignalMessage(locationData);
            DataBusJni.notifyDataChangedInHandler(locationSignal.getType(), locationSignal.toByteArray());
        }
    }

    /**
     * Throttles to one message per 900 ms of wall-clock time: with the last send at 10000, a call
     * at 10900 is dropped and one at 10901 passes. The timestamp is updated only when a message is
     * actually sent, so calls dropped by the readiness check do not start a new window. latLng
     * must be non-null.
     */
    public static void notifyMapData(int sourceType, LatLng2 latLng, String key, String value) {
        long systemTime = System.currentTimeMillis();
        if (systemTime - lastMapDataSentMs <= 900) {
            return;
        }
        if (!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyMapData", "f");
            return;
        }
        MapDataMessage mapDataMessage = new MapDataMessage();
        mapDataMessage.setTick(DateUtils.getBootTime(TimeUnit.MILLISECONDS));
        mapDataMessage.setSrc(sourceType);
        mapDataMessage.setCenterLat(latLng.getLat());
        mapDataMessage.setCenterLng(latLng.getLng());
        mapDataMessage.setBuilding(key);
        mapDataMessage.setAreaAlt(value);

        lastMapDataSentMs = systemTime;
        DataBusJni.notifyDataChangedInHandler(mapDataMessage.getType(), mapDataMessage.toByteArray());
    }




    /**
     * Builds a LocationSignalImpl with satellite statistics only for non-null data with error code
     * 0. The cell flush at the end runs for every call that passes the readiness check, whatever
     * the error code.
     */
    public static void notifyCallbackLocation(int iErrorCode,LocationData locationData,Object result,TencentLocationRequest request){
        if (!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniCallbackTxLocation", "f");
            return;
        }
        if (locationData != null && iErrorCode == 0) {
            SatelliteStatsMessage satelliteStats = new SatelliteStatsMessage();

            NmeaAnalysis nmeaAnalysis = NmeaAnalysis.getInstance();
            // Available when the availability values of satellite systems 0 to 3 sum to at least
            // 1, so any single available system is enough.
            satelliteStats.available = (nmeaAnalysis.getSatelliteSystem(0).getIsAvailable() + nmeaAnalysis.getSatelliteSystem(1).getIsAvailable() + nmeaAnalysis.getSatelliteSystem(2).getIsAvailable() + nmeaAnalysis.getSatelliteSystem(3).getIsAvailable()) >= 1;
            int pre = pickBestSatelliteSystem();
            satelliteStats.hdop = nmeaAnalysis.getSatelliteSystem(pre).getHdop();
            satelliteStats.vdop = nmeaAnalysis.getSatelliteSystem(pre).getVdop();
            satelliteStats.pdop = nmeaAnalysis.getSatelliteSystem(pre).getPdop();

            satelliteStats.visibleSatelliteNum = NmeaAnalysis.getInstance().getTotalVisibleSatelliteNum();
            LocationSignalImpl locationSignal = new LocationSignalImpl(locationData, result, request, satelliteStats);
            // Coordinate type 1 marks the signal as encrypted (1); every other type gives 0.
            locationSignal.setIsEncrypted(locationData.getCoordinateType() == 1 ? 1 : 0);
            // The speed is divided by 3.6 before it goes to the ReflowResister sink, so 72 becomes
            // 20.
            notifyGnssSpeed(locationSignal.speed/3.6);

            // Filter out invalid location signals
            if (Math.abs(locationSignal.getLongitude()) > 1E-10
                    || Math.abs(locationSignal.getLatitude()) > 1E-10) {
                if(Logger2.isEnabled()) {
                    Logger2.debug("DataBusUtil", "notifyJniCallbackTxLocation: " + locationSignal.toString());
                }
                RmJni.setGnssLocation(locationSignal);
                if(RtkTestHelper.isRtkTestEnabled()) {
                    RtkTestHelper.sendRtkTestSignal(locationSignal);
                }
            }
        }
        // The readiness check at the top has passed, so this normally sets the flag true. The
        // first such call then re-sends the cell info recorded while the matcher was not ready,
        // and later calls skip this step.
        if (!cellFlushed) {
            cellFlushed = RouteMatchProxy.routeMatcherReady;
            notifyCellInfos(lastCellInfo);
        }
    }

    /**
     * Picks the first of systems 0, 2, 3 and 1, in that order, with a positive HDOP, and falls
     * back to 0 when none has one. If system 0 has HDOP 0 and system 2 has 1.2, it returns 2.
     */
    public static int pickBestSatelliteSystem() {
        NmeaAnalysis nmeaAnalysis = NmeaAnalysis.getInstance();
        if (nmeaAnalysis.getSatelliteSystem(0).getHdop()>0f) {
            return 0;
        }
        if (nmeaAnalysis.getSatelliteSystem(2).getHdop()>0f) {
            return 2;
        }
        if (nmeaAnalysis.getSatelliteSystem(3).getHdop()>0f) {
            return 3;
        }
        if (nmeaAnalysis.getSatelliteSystem(1).getHdop()>0f) {
            return 1;
        }
        return 0;
    }

    /**
     * Sends indoor/outdoor state with the current UTC and boot times.
     */
    public static void notifyInOut(int ioStateOut,
                                   int ioState,
                                   double ioConfidence,
                                   String ioSource
                                   ) {
        if (!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniInOut", "f");
            return;
        }
        InOutDoorData inOutDoorData = new InOutDoorData();
        inOutDoorData.utcTime = System.currentTimeMillis();
        inOutDoorData.tick = DateUtils.getBootTime(TimeUnit.MILLISECONDS);
        inOutDoorData.ioStateOut = ioStateOut;
        inOutDoorData.ioState = ioState;
        // A confidence of Double.MAX_VALUE is sent as -1; every other value passes through
        // unchanged.
        inOutDoorData.ioConfidence = ioConfidence == Double.MAX_VALUE ? -1 : ioConfidence;
        inOutDoorData.ioSource = ioSource;

        byte[] byteArray = inOutDoorData.toByteArray();
        // A message whose serialized bytes are empty is not sent.
        if (!StringUtils2.isEmptyBytes(byteArray)) {
            DataBusJni.notifyDataChangedInHandler
                    (inOutDoorData.getType(), byteArray);
        }
    }

    /**
     * A null signal is only logged, after the readiness check. An unencrypted signal inside China
     * bounds is converted with CoordTransform and marked encrypted, while signals outside keep
     * their coordinates. The signal then goes to the speed sink and to LocationHub, and passes the
     * same near-zero filter as notifyCallbackLocation before reaching RmJni.
     */
    public static void notifyLocationByOuter(LocationSignal locationSignal){
        if (!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniLocationByOutter", "f");
            return;
        }
        LocationSignalImpl locationSignal1 = locationSignal == null ? null:new LocationSignalImpl(locationSignal);
        if(locationSignal1 !=null) {
            if(locationSignal1.getIsEncrypted() ==0){
                double latitude = locationSignal1.getLatitude();
                double longitude = locationSignal1.getLongitude();
                boolean inChina = ChinaBounds.isInChina(latitude,longitude);
                if(Logger2.isEnabled()){
                    Logger2.debug("DataBusUtil", "convert wgs84 to gcj02， origin gps,"+latitude +","+longitude+", inChina="+inChina);
                }
                if(inChina){
                    // Reuses the shared static arrays as input and output of the conversion.
                    wgsPoint[0] = latitude;
                    wgsPoint[1] = longitude;
                    CoordTransform.convert(wgsPoint,deflectedPoint);
                    locationSignal1.setLatitude(deflectedPoint[0]);
                    locationSignal1.setLongitude(deflectedPoint[1]);
                    locationSignal1.setIsEncrypted(1);
                    if(Logger2.isEnabled()){
                        Logger2.debug("DataBusUtil", "deflect gps,"+deflectedPoint[0] +","+deflectedPoint[1]);
                    }
                }
            }

            // As in notifyCallbackLocation, the speed is divided by 3.6 before it goes to the
            // speed sink.
            notifyGnssSpeed(locationSignal1.speed/3.6);

            try {
                // An exception from LocationHub is printed and does not stop the RmJni step below.
                LocationHub.getInstance().dispatch(locationSignal1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Filter out invalid location signals
            if (Math.abs(locationSignal1.getLongitude()) > 1E-10
                    || Math.abs(locationSignal1.getLatitude()) > 1E-10) {
                if(Logger2.isEnabled()) {
                    Logger2.debug("DataBusUtil", "notifyJniLocationByOutter: " + locationSignal1.toString());
                }
                RmJni.setGnssLocation(locationSignal1);
                if(RtkTestHelper.isRtkTestEnabled()) {
                    RtkTestHelper.sendRtkTestSignal(locationSignal1);
                }
            }
        }else{
            if(Logger2.isEnabled()) {
                Logger2.info("DataBusUtil", "notifyJniLocationByOutter: null");
            }
        }
    }

     /**
      * Only GPS (fix type 1) and VDR (fix type 3) providers are sent; any other provider returns
      * without sending. The GpsState is filled from the Location, then given the chosen fix type
      * and status 1.
      */
     public static void notifyProviderLocation(ProviderLocation providerLocation) {
        ProviderLocation.LocationProvider provider = providerLocation.provider;
        int fixType;
        if (provider == ProviderLocation.LocationProvider.GPS) {
            fixType = 1;
        } else if (provider == ProviderLocation.LocationProvider.VDR) {
            fixType = 3;
        }else{
             return;
         }
        Location location = providerLocation.location;
        BaseBundle extras = location.getExtras();
        NetworkLocationMessage networkLocationMessage = new NetworkLocationMessage();
        GpsState gpsState = networkLocationMessage.getGpsState();
        GpsProcessor.fillFromLocation(gpsState,location);
        gpsState.setFixType(fixType);
        gpsState.setStatus(1);
        // For GPS with extras, the GpsState coordinates come from the "lat" and "lng" extras,
        // while the message's own coordinates come from the Location and its source type is 1.
        // BaseBundle.getDouble yields 0.0 for a missing key.
        if(fixType==1 && extras!=null)
        {
            double lat = extras.getDouble("lat");
            double lng = extras.getDouble("lng");
            networkLocationMessage.getGpsState().setLatLng(lat, lng);
            networkLocationMessage.setLatLng(location.getLatitude(), location.getLongitude());
            networkLocationMessage.setSourceType(1);
        }

        DataBusJni.notifyDataChangedInHandler(networkLocationMessage.getType(),  networkLocationMessage.toByteArray());

     }

    /**
     * The GpsState is always built with fix type 2. The fixType argument becomes the message's
     * source type, and status is copied from the argument.
     */
    public static void notifyNetworkLocation(int status, long bootTime, double latitude, double longitude, double altitude,
            int fixType) {
        if(Logger2.isEnabled()) {
            Logger2.info("DataBusUtil", String.format(Locale.ENGLISH, "notifyJniNetworkLocation(%d,%d,%.8f,%.8f,%.2f)",
                    status, bootTime, latitude, longitude, altitude));
        }
        GpsState gpsState = new GpsState(bootTime, 2, latitude, longitude, altitude);
        gpsState.setStatus(status);

        NetworkLocationMessage networkLocationMessage = new NetworkLocationMessage(gpsState);
        networkLocationMessage.setSourceType(fixType);

        DataBusJni.notifyDataChangedInHandler(networkLocationMessage.getType(),  networkLocationMessage.toByteArray());
    }

    /**
     * Forwards to notifySensorData with eventType in its accuracy position and
     * sensorEvent.accuracy as its sensorAccuracy.
     */
    public static void notifySensorEvent(long utcTime, int eventType, long timestamp, SensorEvent sensorEvent) {
        notifySensorData(sensorEvent.sensor.getType(), sensorEvent.values, eventType, timestamp, utcTime, sensorEvent.accuracy);
    }

    public static void notifySensorData(int type, float[] values, int accuracy, long timestamp, long utcTime,
            int sensorAccuracy) {
        if (!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniSensorEvent", "f");
            return;
        }
        // The tick sent is the current boot time in milliseconds, read at this point.
        DataBusJni.notifySensorDataChanged(type, values, accuracy, DateUtils.getBootTime(TimeUnit.MILLISECONDS), utcTime,
                sensorAccuracy);
    }

    /**
     * Type 37 signals also feed the wheel-speed sink. Every signal is then dispatched to
     * LocationHub, where exceptions are only printed, and afterwards sent on the data bus.
     */
    public static void notifySensorSignal(SensorSignal sensorSignal) {
        if (sensorSignal != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniSensorEvent", "f");
                return;
            }
            // 37: wheel speed sensor
            if (sensorSignal.getSensorType() == 37)
                notifyReflowWheelSpeed(sensorSignal);

            SensorMessage sensorMessage = new SensorMessage(sensorSignal);
            try {
                LocationHub.getInstance().dispatch(sensorMessage);
            }catch (Exception e){
                e.printStackTrace();
            }
            DataBusJni.notifyDataChangedInHandler(sensorMessage.getType(), sensorMessage.toByteArray());
        }
    }

    /**
     * Passes the speed to the ReflowResister sink; any exception, including one from resolve, is
     * logged as a warning and swallowed.
     */
    public static void notifyGnssSpeed(double speed) {
        try {
            ReflowResister.resolve().notifySpeedChanged(speed);
            Logger2.info("DataBusUtil","notifyReflowResisterGnssSpeed: " + speed + "km/h");
        } catch (Exception e) {
           Logger2.warn("DataBusUtil","notifyReflowResisterGnssSpeed error: " + e.getMessage());
        }
    }

    public static void notifyGsvSignal(GsvSignal gsvSignal) {
        if (gsvSignal != null) {
            if(Logger2.isEnabled()) {
                Logger2.info("DataBusUtil", "notifyJniGsvSignal input:" + gsvSignal.getUsedNum() + " ticktime:" + gsvSignal.getTickTime());
            }
            // A signal with zero tick time and zero used count is skipped silently, before the
            // readiness check, so nothing is reported for it.
            if(gsvSignal.getTickTime()>0 || gsvSignal.getUsedNum()>0) {
                if (!RouteMatchProxy.routeMatcherReady){
                    DataBusGuardLog.reportOnce("notifyJniGsvSignal", "f");
                    return;
                }
                GsvMessage gsvMessage = new GsvMessage(gsvSignal);
                try {
                    LocationHub.getInstance().dispatch(gsvMessage);
                }catch (Exception e){
                    e.printStackTrace();
                }
                DataBusJni.notifyDataChangedInHandler(gsvMessage.getType(), gsvMessage.toByteArray());
            }
        }
    }

    public static void notifyVisionSignal(VisionSignal visionSignal) {
        if (visionSignal != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniVisionSignal", "f");
                return;
            }
            VisionSignalBusData visionSignalBusData = new VisionSignalBusData(visionSignal);
            // Only line parameter type 1 is converted and preprocessed, with each step's duration
            // logged. resetLineParaType is called before serialization, and other types are sent
            // unchanged.
            if (visionSignalBusData.getLineParaType() == 1) {
                long start = System.currentTimeMillis();
                visionSignalBusData.convertLanes();
                Logger2.info("DataBusUtil","conLinePts cost: "+(System.currentTimeMillis()-start)+"ms");

                long proStart = System.currentTimeMillis();
                visionSignalBusData.preprocess();
                Logger2.info("DataBusUtil","proObs cost: "+(System.currentTimeMillis()-proStart)+"ms");

                visionSignalBusData.resetLineParaType();
            }
            DataBusJni.notifyDataChangedInHandler(visionSignalBusData.getType(), visionSignalBusData.toByteArray());
        }
    }

    /**
     * Sends a timestamped key/value event with no readiness check.
     */
    public static void notifyEvent(long timestamp, String key, String value) {
        EventMessage eventMessage = new EventMessage(timestamp, key, value);
        DataBusJni.notifyDataChangedInHandler(eventMessage.getType(), eventMessage.toByteArray());
    }

    /**
     * Overwrites and serializes the shared static message instead of creating a new one per call.
     */
    public static void notifyTimeSync(long tickTime, long utcTime) {
        TimeSyncMessage timeSyncMessage = DataBusUtil.timeSyncMessage;
        timeSyncMessage.setTickTime(tickTime);
        timeSyncMessage.setUtcTime(utcTime);
        DataBusJni.notifyDataChangedInHandler(timeSyncMessage.getType(), timeSyncMessage.toByteArray());
    }

    /**
     * Wraps the signal as RtkLocationData; a null signal is only logged.
     */
    public static void notifyRtkSignal(RTKSignal rtkSignal) {
        if (rtkSignal != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniRtkSignal", "f");
                return;
            }
            RtkLocationData rtkLocationData = new RtkLocationData(rtkSignal);
            DataBusJni.notifyDataChangedInHandler(rtkLocationData.getType(),rtkLocationData.toByteArray());
        } else {
            if(Logger2.isEnabled()) {
                Logger2.info("DataBusUtil", "notifyJniRtkSignal null");
            }
        }
    }

    /**
     * Wraps the signal as VehFusionMessage; a null signal is only logged.
     */
    public static void notifyVehFusionSignal(VehFusionSignal vehFusionSignal) {
        if (vehFusionSignal != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniVehFusionSignal", "f");
                return;
            }
            VehFusionMessage vehFusionMessage = new VehFusionMessage(vehFusionSignal);
            DataBusJni.notifyDataChangedInHandler(vehFusionMessage.getType(), vehFusionMessage.toByteArray());
        } else {
            if(Logger2.isEnabled()) {
                Logger2.info("DataBusUtil", "notifyJniVehFusionSignal null");
            }
        }
    }

    /**
     * Wraps the match info as MapMatchBusData; a null signal does nothing.
     */
    public static void notifyHdMatchInfo(HDMatchInfoSignal hdMatchInfoSignal) {
        if (hdMatchInfoSignal != null) {
            if (!RouteMatchProxy.routeMatcherReady){
                DataBusGuardLog.reportOnce("notifyJniHDMatchInfoSignal", "f");
                return;
            }
            MapMatchBusData mapMatchBusData = new MapMatchBusData(hdMatchInfoSignal);
            DataBusJni.notifyDataChangedInHandler(mapMatchBusData.getType(), mapMatchBusData.toByteArray());
        }
    }

    /**
     * Logs one signal in nine. Calls 1 to 8 are skipped, the 9th is logged and the counter goes
     * back to 0.
     */
    public static void logAdFusionSignal(ADFusionSignal adFusionSignal) {
        adFusionSignal.getAltitude();
        if(++adSignalCounter % 9 == 0) {
            Logger2.coreLog("ADSig", String.format(Locale.ENGLISH, "Low %d,%.1f,%d,%.1f,%.1f,%d", adFusionSignal.getTickTime(),
                    adFusionSignal.getSpeed(), adFusionSignal.getGpsAvailable(), adFusionSignal.getHdop(), adFusionSignal.getVdop(), adFusionSignal.getTimestamp()));
            adSignalCounter = 0;
        }
    }

    /**
     * The argument is stored before the readiness check, so a cell info arriving early is kept for
     * the flush in notifyCallbackLocation. A null is stored too, and nothing is sent for it.
     */
    public static void notifyCellInfos(CellInfo cellInfo) {
        lastCellInfo = cellInfo;
        if(!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniCellInfos", "f");
            return;
        }
        if (null == cellInfo) {
            return;
        }
        CellData cellData = new CellData();
        cellData.update(cellInfo);
        DataBusJni.notifyDataChangedInHandler(cellData.getType(), cellData.toByteArray());
    }

    /**
     * Sends the BLE list as one BleInfosMessage once the matcher is ready.
     */
    public static void notifyBleInfos(List<BleInfo> bleInfos) {
        if(!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniBleInfos", "f");
            return;
        }
        BleInfosMessage bleInfosMessage = new BleInfosMessage();
        bleInfosMessage.setBleInfos(bleInfos);
        DataBusJni.notifyDataChangedInHandler(bleInfosMessage.getType(), bleInfosMessage.toByteArray());
    }

    /**
     * The pending periodic Wi-Fi run is cancelled before the readiness check, so a call made while
     * not ready still stops the 15 s loop. When ready, the snapshot triggers an immediate send if
     * the task is enabled.
     */
    public static void notifyWifiInfos(WifiInfoSnapshot wifiInfoSnapshot) {
        WifiInfoTask.cancelScheduled();
        if(!RouteMatchProxy.routeMatcherReady){
            DataBusGuardLog.reportOnce("notifyJniWifiInfos", "f");
            return;
        }
        WifiInfoTask.getInstance().setWifiSnapshot(wifiInfoSnapshot);
    }
}
