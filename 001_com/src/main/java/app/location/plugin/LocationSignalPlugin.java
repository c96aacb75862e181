package app.location.plugin;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignalImpl;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.RTKSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.signal.base.adapter.Config;
import com.tencent.signal.base.adapter.ILocationIntf;
import com.tencent.signal.base.adapter.ILog;
import com.tencent.signal.base.adapter.bean.AD2HMIData;
import com.tencent.signal.base.adapter.bean.ADFusionSignal;
import com.tencent.signal.base.adapter.bean.AccSignal;
import com.tencent.signal.base.adapter.bean.GsvSignal;
import com.tencent.signal.base.adapter.bean.GyroSignal;
import com.tencent.signal.base.adapter.bean.HDMatchInfoSignal;
import com.tencent.signal.base.adapter.bean.ImageSignal;
import com.tencent.signal.base.adapter.bean.LocationSignal;
import com.tencent.signal.base.adapter.bean.RTKSignal;
import com.tencent.signal.base.adapter.bean.SpeedSignal;
import com.tencent.signal.base.adapter.bean.VisionSignal;
import com.tencent.signal.base.adapter.listener.ILocationSignalListener;
import com.tencent.signal.base.loader.PluginLoader;
import com.tencent.signal.base.tools.SignalStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Signal source that loads an external location plugin and converts each plugin bean into the
 * matching adapter bean before passing it to the hub's listeners.
 */
public class LocationSignalPlugin  extends SignalHub {

    /**
     * Null until the plugin loader's callback has run, so every use checks it for null first.
     */
    public ILocationIntf locationIntf;

    /**
     * Set by detach and cleared by attach, so a loader callback arriving after detach is ignored.
     */
    private boolean detached;

    /**
     * Routes the plugin's own log calls to TLog. It is handed to the plugin in initLocationIntf
     * before the listener is registered.
     */
    public ILog log = new ILog() {
        @Override
        public void d(String tag, String msg) {
            TLog.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            TLog.e(tag, msg);
        }
    };

    @Override
    public void attach(Context context) {
        // The hub's setup runs first so its state exists before the plugin can call back.
        super.attach(context);

        TLog.e("LocationSignalPluginImpl", "initPluginLocation,mSignalPluginExternalPath= " + debugTag);
        // debugTag is passed as the custom plugin APK path, so it must be set before init reads
        // it.
        PluginLoader.getInstance().setCustomPluginApkPath(debugTag);
        synchronized (this) {
            detached = false;
        }
        // The interface arrives only through this callback. Until it runs, platform and version
        // report "unknown".
        PluginLoader.getInstance().init(context, intf -> {
            onLocationIntfReady(context, intf);
        });

    }

    @Override
    public void detach(Context context) {
        super.detach(context);
        // Skipped if detach runs before the loader finished, because there is nothing to exit yet.
        synchronized (this) {
            detached = true;
            if (locationIntf != null) {
                locationIntf.exit();
            }
        }
    }



    /**
     * The field is assigned first because initLocationIntf reads this.locationIntf rather than the
     * parameter.
     */
    private void onLocationIntfReady(Context context, ILocationIntf locationIntf) {
        TLog.e("LocationSignalPluginImpl", "initPluginLocation onFinishListener:" + locationIntf);
//通过PluginLoader初始化好了，就直接用就好了
        synchronized (this) {
            if (detached) {
                return;
            }
            this.locationIntf = locationIntf;
            initLocationIntf(context);
        }
    }




    // Static accessors used by the listener to convert vision data
    public static com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine[] convertLocLines(
            LocationSignalPlugin plugin, VisionSignal.LocLine[] lines) {
        // Static bridge used by the anonymous listener. A null array throws, because the copy
        // reads its length.
        return plugin.copyLocLines(lines);
    }

    public static com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts[] convertLocLinePts(
            LocationSignalPlugin plugin, VisionSignal.LocLinePts[] lines) {
        return plugin.copyLocLinePts(lines);
    }

    public static com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo[] convertObstacleInfos(
            LocationSignalPlugin plugin, VisionSignal.ObstacleInfo[] obstacleInfos) {
        return plugin.copyObstacleInfos(obstacleInfos);
    }

    /**
     * Makes a new bean for each element, but fields are assigned directly, so any array or object
     * fields stay shared with the source. A null array or element throws a NullPointerException.
     * An empty array gives an empty result.
     */
    public final com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine[] copyLocLines(VisionSignal.LocLine[] locLines) {
        com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine[] res = new com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine[locLines.length];
        for (int i = 0; i < locLines.length; i++) {
            com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine line = new com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine();
            VisionSignal.LocLine tempLocLine = locLines[i];
            line.type = tempLocLine.type;
            line.color = tempLocLine.color;
            line.c = tempLocLine.c;
            line.width = tempLocLine.width;
            line.geometryQuality = tempLocLine.geometryQuality;
            line.typeQuality = tempLocLine.typeQuality;
            res[i] = line;
        }
        return res;
    }

    /**
     * Same shallow copy as copyLocLines. pts is shared with the source, not cloned, and ptsCnt is
     * copied as given, not checked against pts.
     */
    public final com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts[] copyLocLinePts(VisionSignal.LocLinePts[] locLinePts) {
        com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts[] res = new com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts[locLinePts.length];
        for (int i = 0; i < locLinePts.length; i++) {
            com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts line = new com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts();
            VisionSignal.LocLinePts tempLocLine = locLinePts[i];
            line.id = tempLocLine.id;
            line.type = tempLocLine.type;
            line.color = tempLocLine.color;
            line.pts = tempLocLine.pts;
            line.ptsCnt = tempLocLine.ptsCnt;
            line.width = tempLocLine.width;
            line.geometryQuality = tempLocLine.geometryQuality;
            line.typeQuality = tempLocLine.typeQuality;
            res[i] = line;
        }
        return res;
    }

    /**
     * Shallow copy. dimensions, velocities, positions and referencePoint keep the source
     * references.
     */
    public final com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo[] copyObstacleInfos(VisionSignal.ObstacleInfo[] obstacleInfos) {
        com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo[] res = new com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo[obstacleInfos.length];
        for (int i = 0; i < obstacleInfos.length; i++) {
            com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo bean = new com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo();
            VisionSignal.ObstacleInfo info = obstacleInfos[i];
            bean.uid = info.uid;
            bean.type = info.type;
            bean.status = info.status;
            bean.yaw = info.yaw;
            bean.dimensions = info.dimensions;
            bean.offsetVelocitys = info.offsetVelocitys;
            bean.offsetPositions = info.offsetPositions;
            bean.globalPositions = info.globalPositions;
            bean.confidence = info.confidence;
            bean.referencePoint = info.referencePoint;
            res[i] = bean;
        }
        return res;
    }

    /**
     * Returns "unknown" until the plugin interface is ready.
     */
    public String getPlatformName() {
        String platform = "unknown";
        if (locationIntf != null) {
            platform = locationIntf.getPlatform();
        }
        return platform;
    }

    public String getVersionName() {
        String version = "unknown";
        if (locationIntf != null) {
            version = locationIntf.getVersion();
        }
        return version;
    }

    /**
     * Single listener registered with the plugin. Each callback rebuilds the plugin bean as an
     * adapter bean and forwards it to the hub listener for that signal kind.
     */
    public ILocationSignalListener locationListener2 = new ILocationSignalListener() {
        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            LocationSignalImpl impl = new LocationSignalImpl();
            impl.setLatitude(locationSignal.getLatitude());
            impl.setLongitude(locationSignal.getLongitude());
            impl.setAccuracy(locationSignal.getAccuracy());
            impl.setBearing(locationSignal.getBearing());
            impl.setSpeed(locationSignal.getSpeed());
            impl.setType(locationSignal.getType());
            impl.setGpsAvailable(locationSignal.getGpsAvailable());
            impl.setSatelliteNum(locationSignal.getSatelliteNum());
            impl.setSourceForRoute(locationSignal.getSourceForRoute());
            impl.setHdop(locationSignal.getHdop());
            impl.setVdop(locationSignal.getVdop());
            impl.setPdop(locationSignal.getPdop());
            impl.setYear(locationSignal.getYear());
            impl.setMonth(locationSignal.getMonth());
            impl.setDay(locationSignal.getDay());
            impl.setHour(locationSignal.getHour());
            impl.setMinute(locationSignal.getMinute());
            impl.setSeconds(locationSignal.getSecond());
            impl.setTickTime(locationSignal.getTickTime());
            impl.setTimestamp(locationSignal.getTimestamp());
            impl.setMotion(locationSignal.getMotion());
            impl.setMainConfidence(locationSignal.getMainConfidence());
            impl.setQuality(locationSignal.getQuality());
            impl.setInOut(locationSignal.getInOut());
            impl.setIsEncrypted(locationSignal.getIsEncrypted());
            // Forwarded before logging, so listeners still receive the signal even if toDataFormat
            // fails.
            locationListener.onLocationChanged(impl);
            TLog.d("LocationSignalPluginImpl", impl.toDataFormat());
        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {
            GsvSignalImpl signal = new GsvSignalImpl();
            signal.setGnssType(gsvSignal.getGnssType());
            signal.setUsedNum(gsvSignal.getUsedNum());
            signal.setTickTime(gsvSignal.getTickTime());
            List<GsvSignalSatelliteInfo> satelliteInfosList = new ArrayList<GsvSignalSatelliteInfo>();
            // A null satellite list is forwarded as an empty list, so listeners never receive null
            // here.
            if (gsvSignal.getSatelliteInfos() != null) {
                for (com.tencent.signal.base.adapter.bean.GsvSignalSatelliteInfo gsvSignalSatelliteInfo : gsvSignal.getSatelliteInfos()) {
                    SatelliteInfos satelliteInfo = new SatelliteInfos();
                    satelliteInfo.setPrn(gsvSignalSatelliteInfo.getPrn());
                    satelliteInfo.setSnrLl(gsvSignalSatelliteInfo.getSnrL1());
                    satelliteInfo.setElevation(gsvSignalSatelliteInfo.getElevation());
                    satelliteInfo.setAzimuth(gsvSignalSatelliteInfo.getAzimuth());
                    satelliteInfosList.add(satelliteInfo);
                }
            }
            signal.setSatelliteInfos(satelliteInfosList);

            locationListener.onGsvChanged(signal);
            TLog.d("LocationSignalPluginImpl", signal.toDataFormat());
        }

        @Override
        public void onNmeaMsgChanged(String msg) {
            locationListener.onNmeaMsgChanged(msg);
        }

        @Override
        public void onVisionDataChanged(VisionSignal signal) {
            PerceptionSignalImpl impl = new PerceptionSignalImpl();
            impl.setTimeStamp(signal.getTimeStamp());
            impl.setUtc(signal.getUtc());
            impl.setLeftLaneNum(signal.getLeftLaneNum());
            impl.setLeftLaneNumQuality(signal.getLeftLaneNumQuality());
            impl.setLeftLineCnt(signal.getLeftLineCnt());
            impl.setRightLaneNum(signal.getRightLaneNum());
            impl.setRightLaneNumQuality(signal.getRightLaneNumQuality());
            impl.setRightLineCnt(signal.getRightLineCnt());
            // Every line and obstacle array from the vision signal must be non-null. An empty
            // array is forwarded as an empty array.
            impl.setLeftLines(convertLocLines(LocationSignalPlugin.this, signal.getLeftLines()));
            impl.setRightLines(convertLocLines(LocationSignalPlugin.this, signal.getRightLines()));
            impl.setLocLinePts(convertLocLinePts(LocationSignalPlugin.this, signal.getLocLinePts()));
            impl.setObstacleInfos(
                    convertObstacleInfos(LocationSignalPlugin.this, signal.getObstacleInfos()));
            visionListener.onVisionDataChanged(impl);
            TLog.d("LocationSignalPluginImpl", impl.toDataFormat());
        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal) {
            HDMatchInfoSignalImpl signal = new HDMatchInfoSignalImpl();
            signal.setTimeStamp(hdMatchInfoSignal.getTimeStamp());
            signal.setLonGcj(hdMatchInfoSignal.getLonGcj());
            signal.setLatGcj(hdMatchInfoSignal.getLatGcj());
            signal.setLonGps(hdMatchInfoSignal.getLonGps());
            signal.setLatGps(hdMatchInfoSignal.getLatGps());
            signal.setAltitude(hdMatchInfoSignal.getAltitude());
            signal.setYaw(hdMatchInfoSignal.getYaw());
            signal.setAccuracy(hdMatchInfoSignal.getAccuracy());
            signal.setLateralAccuracy(hdMatchInfoSignal.getLateralAccuracy());
            signal.setLongitudinalAccuracy(hdMatchInfoSignal.getLongitudinalAccuracy());
            signal.setSpeed(hdMatchInfoSignal.getSpeed());
            signal.setVx(hdMatchInfoSignal.getVx());
            signal.setVy(hdMatchInfoSignal.getVy());
            signal.setVz(hdMatchInfoSignal.getVz());
            signal.setAccX(hdMatchInfoSignal.getAccX());
            signal.setAccY(hdMatchInfoSignal.getAccY());
            signal.setAccZ(hdMatchInfoSignal.getAccZ());
            signal.setAngularVelocityX(hdMatchInfoSignal.getAngularVelocityX());
            signal.setAngularVelocityY(hdMatchInfoSignal.getAngularVelocityY());
            signal.setAngularVelocityZ(hdMatchInfoSignal.getAngularVelocityZ());
            // getFailSafe() must not return null, otherwise this throws before anything is
            // forwarded.
            com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal.FailSafeInfo failSafeInfo = new com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal.FailSafeInfo();
            failSafeInfo.locStatus = hdMatchInfoSignal.getFailSafe().locStatus;
            failSafeInfo.imuStatus = hdMatchInfoSignal.getFailSafe().imuStatus;
            failSafeInfo.gnssStatus = hdMatchInfoSignal.getFailSafe().gnssStatus;
            failSafeInfo.cameraStatus = hdMatchInfoSignal.getFailSafe().cameraStatus;
            failSafeInfo.hdmapStatus = hdMatchInfoSignal.getFailSafe().hdmapStatus;
            failSafeInfo.pulseStatus = hdMatchInfoSignal.getFailSafe().pulseStatus;
            signal.setFailSafeInfo(failSafeInfo);
            // getCurrentLanes() must not return null. It is read again on each loop pass and for
            // every field.
            com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal.MatchedLaneInfo[] matchedLaneInfos = new com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal.MatchedLaneInfo[hdMatchInfoSignal
                    .getCurrentLanes().length];
            for (int i = 0; i < hdMatchInfoSignal.getCurrentLanes().length; i++) {
                com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal.MatchedLaneInfo l = new com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal.MatchedLaneInfo();
                l.laneGroupId = hdMatchInfoSignal.getCurrentLanes()[i].laneGroupId;
                l.laneId = hdMatchInfoSignal.getCurrentLanes()[i].laneId;
                l.laneSeq = hdMatchInfoSignal.getCurrentLanes()[i].laneSeq;
                l.laneSeqConf = hdMatchInfoSignal.getCurrentLanes()[i].laneSeqConf;
                l.disToLeftLine = hdMatchInfoSignal.getCurrentLanes()[i].disToLeftLine;
                l.disToRightLine = hdMatchInfoSignal.getCurrentLanes()[i].disToRightLine;
                l.yawToLeftLine = hdMatchInfoSignal.getCurrentLanes()[i].yawToLeftLine;
                l.yawToRightLine = hdMatchInfoSignal.getCurrentLanes()[i].yawToRightLine;
                matchedLaneInfos[i] = l;
            }
            signal.setCurrentLanes(matchedLaneInfos);
            // Unlike the other signals, this one is not logged.
            hdMatchListener.onMatchInfoChanged(signal);
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal speedSignal) {
            com.tencent.navicommon.service.adapter.bean.SpeedSignal signal = new com.tencent.navicommon.service.adapter.bean.SpeedSignal();
            signal.setTimeStamp(speedSignal.getTimeStamp());
            signal.setSpeed(speedSignal.getSpeed());
            signal.setInterval(speedSignal.getInterval());
            signal.setRevTime(speedSignal.getRevTime());
            speedListener.onVehicleSpeedChanged(signal);
            TLog.d("LocationSignalPluginImpl", signal.toDataFormat());
        }

        @Override
        public void onAccelerateDataChanged(AccSignal signal) {
            com.tencent.navicommon.service.adapter.bean.AccSignal acc = new com.tencent.navicommon.service.adapter.bean.AccSignal();
            acc.setTimeStamp(signal.getTimeStamp());
            acc.setInterval(signal.getInterval());
            acc.setAccX(signal.getAccX());
            acc.setAccY(signal.getAccY());
            acc.setAccZ(signal.getAccZ());
            acc.setRevTime(signal.getRevTime());
            motionListener.onAccelerateDataChanged(acc);
            TLog.d("LocationSignalPluginImpl", acc.toDataFormat());
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal signal) {

            com.tencent.navicommon.service.adapter.bean.GyroSignal gyroSignal = new com.tencent.navicommon.service.adapter.bean.GyroSignal();
            gyroSignal.setTimeStamp(signal.getTimeStamp());
            gyroSignal.setX(signal.getX());
            gyroSignal.setY(signal.getY());
            gyroSignal.setZ(signal.getZ());
            gyroSignal.setTemperature(signal.getTemperature());
            gyroSignal.setInterval(signal.getInterval());
            gyroSignal.setRevTime(signal.getRevTime());
            motionListener.onGyroscopeDataChanged(gyroSignal);
            TLog.d("LocationSignalPluginImpl", gyroSignal.toDataFormat());
        }

        @Override
        public void onImageDataChanged(ImageSignal signal) {
            com.tencent.navicommon.service.adapter.bean.ImageSignal signal2 = new com.tencent.navicommon.service.adapter.bean.ImageSignal();
            signal2.setTimeStamp(signal.getTimeStamp());
            signal2.setExposureTime(signal.getExposureTime());
            signal2.setUtcTime(signal.getUtcTime());
            signal2.setHeight(signal.getHeight());
            signal2.setWidth(signal.getWidth());
            signal2.setFormat(signal.getFormat());
            // The image buffer is handed on by reference, not copied.
            signal2.setByteBuffer(signal.getByteBuffer());
            imageListener.onImageDataChanged(signal2);
        }

        // AD fusion signals are dropped on purpose and never forwarded.
        @Override
        public void onADSignalChange(ADFusionSignal adFusionSignal) {
            // 不处理
        }

        // AD-to-HMI data is likewise ignored.
        @Override
        public void onAd2HmiChanged(AD2HMIData ad2HMIData) {

        }

        // Same field mapping as onLocationChanged, plus the RTK status.
        @Override
        public void onRtkSignalChanged(RTKSignal rtkSignal) {
            RTKSignalImpl signal = new RTKSignalImpl();
            signal.setLatitude(rtkSignal.getLatitude());
            signal.setLongitude(rtkSignal.getLongitude());
            signal.setAccuracy(rtkSignal.getAccuracy());
            signal.setBearing(rtkSignal.getBearing());
            signal.setSpeed(rtkSignal.getSpeed());
            signal.setType(rtkSignal.getType());
            signal.setGpsAvailable(rtkSignal.getGpsAvailable());
            signal.setSatelliteNum(rtkSignal.getSatelliteNum());
            signal.setSourceForRoute(rtkSignal.getSourceForRoute());
            signal.setHdop(rtkSignal.getHdop());
            signal.setVdop(rtkSignal.getVdop());
            signal.setPdop(rtkSignal.getPdop());
            signal.setYear(rtkSignal.getYear());
            signal.setMonth(rtkSignal.getMonth());
            signal.setDay(rtkSignal.getDay());
            signal.setHour(rtkSignal.getHour());
            signal.setMinute(rtkSignal.getMinute());
            signal.setSeconds(rtkSignal.getSecond());
            signal.setTickTime(rtkSignal.getTickTime());
            signal.setTimestamp(rtkSignal.getTimestamp());
            signal.setMotion(rtkSignal.getMotion());
            signal.setMainConfidence(rtkSignal.getMainConfidence());
            signal.setQuality(rtkSignal.getQuality());
            signal.setInOut(rtkSignal.getInOut());
            signal.setIsEncrypted(rtkSignal.getIsEncrypted());
            signal.setRtkStatus(rtkSignal.getRtkStatus());
            rtkListener.onRtkChanged(signal);
            TLog.d("LocationSignalPluginImpl", signal.toDataFormat());
        }
    };


    /**
     * Does nothing while locationIntf is null. The order is: set the log, register the listener,
     * init, then statistics.
     */
    public final void initLocationIntf(Context context) {
        if (locationIntf != null) {
            TLog.e("LocationSignalPluginImpl", "mLocationIntf.getPlatform:" + locationIntf.getPlatform());
            TLog.e("LocationSignalPluginImpl", "mLocationIntf.getVersion:" + locationIntf.getVersion());
            locationIntf.setLog(log);

            // Registered before init so that signals sent during init have a receiver.
            locationIntf.registerLocationListener(locationListener2);

            // GNSS and GSV use are switched off in the plugin config.
            locationIntf.init(context, Config.create().setUseGnss(false).setUseGsv(false)
            );

            // Statistics are attached only after the interface has been initialised.
            SignalStatistics.getInstance().init(locationIntf);
        }
    }
}
