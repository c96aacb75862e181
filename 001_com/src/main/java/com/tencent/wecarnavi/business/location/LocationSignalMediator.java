/*
 * Bridges vehicle positioning inputs from the adapter location manager into the TSDM
 * LocationService. init stores the ConfigProvider, initializes the adapter location manager and
 * registers one listener. Most listener callbacks copy their adapter bean into the matching TSDM
 * impl object and hand it to LocationService. Image frames instead go to the VPS engine, whose
 * results come back through a callback and are fed in as vision signals. The ConfigProvider flags
 * are read on each call and can rewrite the encryption flag, replace timestamps with the last
 * accelerometer timestamp, or drop vision and image data. destroy must follow init, since it reads
 * the provider that init stores.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.impl.ADFusionSignalImpl;
import com.tencent.tsdm.location.impl.GsvSignalImpl;
import com.tencent.tsdm.location.impl.LocationSignalImpl;
import com.tencent.tsdm.location.impl.PerceptionSignalImpl;
import com.tencent.tsdm.location.impl.RTKSignalImpl;
import com.tencent.tsdm.location.impl.SensorSignalImpl;
import com.tencent.vps.callback.VpsResultCallback;
import com.tencent.vps.type.VpsResult;

import java.util.ArrayList;
import java.util.List;

import vps.VpsStub;

public class LocationSignalMediator {

    private static final String TAG = "LocationSignalMediator";

    /**
     * Set by init and read by the listener, sendToVPS and destroy; it stays null until init runs.
     */
    private ConfigProvider mConfigProvider;

    /**
     * Held as one field so that the object registered in init is the same one removed in destroy.
     */
    private final ILocationSignalListener mLocationSignalListener = new ILocationSignalListener() {

        // Tick time of the most recent accelerometer sample, reused by the speed and vision
        // callbacks when forceSyncSignalTimestamp is on. It is 0 until the first accelerometer
        // sample arrives, so those signals carry 0 in that window. Example: an acc sample at 5000
        // followed by a speed sample stamped 5012 sends tick time 5000.
        private long mLastAccSignalTimeStamp = 0L;

        // Builds a new TSDM obstacle array of the same length and order as the adapter array,
        // copying each field across. An empty input yields an empty array, and a null input throws
        // NullPointerException when its length is read.
        private VisionSignal.ObstacleInfo[] convertObstacle(com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo[] obstacleInfos) {
            VisionSignal.ObstacleInfo[] temp = new VisionSignal.ObstacleInfo[obstacleInfos.length];
            for (int i = 0; i < obstacleInfos.length; i++) {
                VisionSignal.ObstacleInfo obstacleInfo = new VisionSignal.ObstacleInfo();
                obstacleInfo.uid = obstacleInfos[i].uid;
                obstacleInfo.type = obstacleInfos[i].type;
                obstacleInfo.status = obstacleInfos[i].status;
                obstacleInfo.yaw = obstacleInfos[i].yaw;
                obstacleInfo.dimensions = obstacleInfos[i].dimensions;
                obstacleInfo.offsetVelocitys = obstacleInfos[i].offsetVelocitys;
                obstacleInfo.offsetPositions = obstacleInfos[i].offsetPositions;
                obstacleInfo.globalPositions = obstacleInfos[i].globalPositions;
                obstacleInfo.confidence = obstacleInfos[i].confidence;
                obstacleInfo.referencePoint = obstacleInfos[i].referencePoint;
                temp[i] = obstacleInfo;
            }
            return temp;
        }

        // Same per-element copy as convertObstacle, for lane lines: output length and order match
        // the input, and a null array throws on the length read.
        private VisionSignal.LocLine[] convertLocLine(com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine[] locLines) {
            VisionSignal.LocLine[] temp = new VisionSignal.LocLine[locLines.length];
            for (int i = 0; i < locLines.length; i++) {
                VisionSignal.LocLine locLine = new VisionSignal.LocLine();
                locLine.type = locLines[i].type;
                locLine.color = locLines[i].color;
                locLine.c = locLines[i].c;
                locLine.width = locLines[i].width;
                locLine.geometryQuality = locLines[i].geometryQuality;
                locLine.typeQuality = locLines[i].typeQuality;
                temp[i] = locLine;
            }
            return temp;
        }


        @Override
        public void onLocationChanged(LocationSignal locationSignal) {
            // Copies each position, accuracy, dilution, date/time and quality field one to one;
            // only the encryption flag can be altered on the way.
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
            // When the provider forces plain signals the flag is sent as 0 whatever the source
            // says; otherwise the source value passes through. The RTK path copies its flag
            // without this override.
            int isEncrypted = mConfigProvider.forceLocationSignalNotEncrypted() ? 0 : locationSignal.getIsEncrypted();
            impl.setIsEncrypted(isEncrypted);

            // LocationService is looked up from TSDM on every call rather than cached in this
            // class.
            TSDM.getInstance().getService(LocationService.class).setLocationSignal(impl);
        }

        @Override
        public void onAccelerateDataChanged(AccSignal accSignal) {
            // Recorded before the sample is built, so a speed or vision signal that follows can
            // reuse this exact tick time.
            mLastAccSignalTimeStamp = accSignal.getTimeStamp();

            SensorSignalImpl impl = new SensorSignalImpl();
            impl.setInterval(accSignal.getInterval());
            impl.setSensorType(1);
            impl.setTickTime(accSignal.getTimeStamp());
            // Three axis values, each cast to float; interval and tick time travel in their own
            // setters.
            impl.setValues(new Float[]{(float) accSignal.getAccX(), (float) accSignal.getAccY(), (float) accSignal.getAccZ()});
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(impl);
        }

        @Override
        public void onGyroscopeDataChanged(GyroSignal gyroSignal) {
            SensorSignalImpl impl = new SensorSignalImpl();
            impl.setInterval(gyroSignal.getInterval());
            impl.setSensorType(4);
            impl.setTickTime(gyroSignal.getTimeStamp());
            // Gyro samples carry four values: the three axes followed by temperature, in that
            // order.
            impl.setValues(new Float[]{(float) gyroSignal.getX(), (float) gyroSignal.getY(), (float) gyroSignal.getZ(), (float) gyroSignal.getTemperature()});
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(impl);
        }

        @Override
        public void onVehicleSpeedChanged(SpeedSignal speedSignal) {
            SensorSignalImpl impl = new SensorSignalImpl();
            impl.setInterval((speedSignal.getInterval()));
            impl.setSensorType(37);
            // With timestamp sync on, the speed sample takes the last accelerometer tick time (0
            // if none yet) instead of its own.
            impl.setTickTime(mConfigProvider.forceSyncSignalTimestamp() ? mLastAccSignalTimeStamp : speedSignal.getTimeStamp());
            impl.setValues(new Float[]{(float) speedSignal.getSpeed()});
            TSDM.getInstance().getService(LocationService.class).setSensorSignal(impl);
        }

        @Override
        public void onRtkSignalChanged(RTKSignal rtkSignal) {
            // Field-by-field copy of the RTK fix, including velocities, attitude, their standard
            // deviations and GPS week time.
            RTKSignalImpl impl = new RTKSignalImpl();
            impl.setRtkSource(rtkSignal.getRtkSource());
            impl.setLatitude(rtkSignal.getLatitude());
            impl.setLongitude(rtkSignal.getLongitude());
            impl.setAccuracy(rtkSignal.getAccuracy());
            impl.setBearing(rtkSignal.getBearing());
            impl.setSpeed(rtkSignal.getSpeed());
            impl.setType(rtkSignal.getType());
            impl.setGpsAvailable(rtkSignal.getGpsAvailable());
            impl.setSatelliteNum(rtkSignal.getSatelliteNum());
            impl.setSourceForRoute(rtkSignal.getSourceForRoute());
            impl.setAltitude(rtkSignal.getAltitude());
            impl.setHdop(rtkSignal.getHdop());
            impl.setVdop(rtkSignal.getVdop());
            impl.setPdop(rtkSignal.getPdop());
            impl.setYear(rtkSignal.getYear());
            impl.setMonth(rtkSignal.getMonth());
            impl.setDay(rtkSignal.getDay());
            impl.setHour(rtkSignal.getHour());
            impl.setMinute(rtkSignal.getMinute());
            impl.setSeconds(rtkSignal.getSecond());
            impl.setTickTime(rtkSignal.getTickTime());
            impl.setTimestamp(rtkSignal.getTimestamp());
            impl.setMotion(rtkSignal.getMotion());
            impl.setMainConfidence(rtkSignal.getMainConfidence());
            impl.setQuality(rtkSignal.getQuality());
            impl.setInOut(rtkSignal.getInOut());
            impl.setIsEncrypted(rtkSignal.getIsEncrypted());
            impl.setRtkStatus(rtkSignal.getRtkStatus());
            impl.setVelNorth(rtkSignal.getVelNorth());
            impl.setVelEast(rtkSignal.getVelEast());
            impl.setVelUp(rtkSignal.getVelUp());
            impl.setRoll(rtkSignal.getRoll());
            impl.setPitch(rtkSignal.getPitch());
            impl.setAzimuth(rtkSignal.getAzimuth());
            impl.setStdLatitude(rtkSignal.getStdLatitude());
            impl.setStdLongitude(rtkSignal.getStdLongitude());
            impl.setStdHeight(rtkSignal.getStdHeight());
            impl.setStdVelNorth(rtkSignal.getStdVelNorth());
            impl.setStdVelEast(rtkSignal.getStdVelEast());
            impl.setStdVelUp(rtkSignal.getStdVelUp());
            impl.setStdRoll(rtkSignal.getStdRoll());
            impl.setStdPitch(rtkSignal.getStdPitch());
            impl.setStdAzimuth(rtkSignal.getStdAzimuth());
            impl.setTimeOfWeek(rtkSignal.getTimeOfWeek());
            impl.setGpsWeek(rtkSignal.getGpsWeek());
            impl.setTdop(rtkSignal.getTdop());
            impl.setGnssElipsoid(rtkSignal.getGnssElipsoid());
            impl.setUndulation(rtkSignal.getUndulation());
            impl.setSatelliteNumTracking(rtkSignal.getSatelliteNumTracking());
            impl.setSatelliteNumDfrg(rtkSignal.getSatelliteNumDfrg());
            TSDM.getInstance().getService(LocationService.class).setRTKSignal(impl);
        }

        @Override
        public void onNmeaMsgChanged(String msg) {
            GsvSignalImpl impl = new GsvSignalImpl();
            // Raw NMEA text is handed to GsvSignalImpl to parse, then sent to the same
            // setGsvSignal sink as the structured GSV callback below.
            impl.parseNmea(msg);
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(impl);
        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {
            GsvSignalImpl impl = new GsvSignalImpl();
            impl.setGnssType(gsvSignal.getGnssType());
            impl.setUsedNum(gsvSignal.getUsedNum());
            impl.setTickTime(gsvSignal.getTickTime());
            // A null satellite list becomes an empty list instead of being skipped, so the GSV
            // signal is still sent.
            List<GsvSignalSatelliteInfo> statelliteInfos = new ArrayList<GsvSignalSatelliteInfo>();
            List<com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo> infos = gsvSignal.getSatelliteInfos();
            if (infos != null) {
                for (final com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo info : infos) {
                    // Each wrapper forwards its getters to the captured adapter object on every
                    // call, so values are read from that object when they are asked for, not
                    // snapshotted here.
                    statelliteInfos.add(
                            new GsvSignalSatelliteInfo() {
                                @Override
                                public int getPrn() {
                                    return info.getPrn();
                                }

                                @Override
                                public int getSnrL1() {
                                    return info.getSnrL1();
                                }

                                @Override
                                public int getElevation() {
                                    return info.getElevation();
                                }

                                @Override
                                public int getAzimuth() {
                                    return info.getAzimuth();
                                }

                                @Override
                                public boolean usedInFix() {
                                    return info.usedInFix();
                                }

                                @Override
                                public int getConstellationType() {
                                    return info.getConstellationType();
                                }
                            }
                    );

                }
            }
            impl.setStatelliteInfos(statelliteInfos);
            TSDM.getInstance().getService(LocationService.class).setGsvSignal(impl);
        }


        @Override
        public void onVisionDataChanged(com.tencent.navicommon.service.adapter.bean.VisionSignal visionSignal) {
            // When truncation is on, the frame is dropped before any conversion, so no perception
            // signal comes from this call.
            if (mConfigProvider.truncateVisionSignal()) {
                TLog.d(TAG, "onVisionDataChanged:mIsOpenVision=false");
                return;
            }

            PerceptionSignalImpl impl = new PerceptionSignalImpl();
            // Both the timestamp and the UTC field are replaced by the last accelerometer tick
            // time when sync is forced.
            impl.setTimeStamp(mConfigProvider.forceSyncSignalTimestamp() ? mLastAccSignalTimeStamp : visionSignal.getTimeStamp());
            impl.setUtc(mConfigProvider.forceSyncSignalTimestamp() ? mLastAccSignalTimeStamp : visionSignal.getUtc());
            impl.setLeftLaneNum(visionSignal.getLeftLaneNum());
            impl.setLeftLaneNumQuality(visionSignal.getLeftLaneNumQuality());
            impl.setLeftLineCnt(visionSignal.getLeftLineCnt());
            impl.setRightLaneNum(visionSignal.getRightLaneNum());
            impl.setRightLaneNumQuality(visionSignal.getRightLaneNumQuality());
            impl.setRightLineCnt(visionSignal.getRightLineCnt());
            // A null line or obstacle array from the adapter throws during conversion, and the
            // vision signal is then not sent.
            impl.setLeftLines(convertLocLine(visionSignal.getLeftLines()));
            impl.setRightLines(convertLocLine(visionSignal.getRightLines()));
            impl.setObstacle(convertObstacle(visionSignal.getObstacleInfos()));

            TSDM.getInstance().getService(LocationService.class).setVisionSignal(impl);
        }

        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {
            // Uses the same truncation flag as vision data, so one setting stops both perception
            // and VPS image input.
            if (mConfigProvider.truncateVisionSignal()) {
                TLog.d(TAG, "onImageDataChanged:mIsOpenVision=false");
                return;
            }

            sendToVPS(imageSignal);
        }

        private void sendToVPS(ImageSignal imageSignal) {

            // Checked per frame as well as in init, so frames are not passed to VpsStub while the
            // provider reports VPS disabled.
            if (!mConfigProvider.vpsEnabled()) {
                // 未开启的情况下，不应该出现下面的调用才对；
                TLog.d(TAG, "sendToVPS Not Support VPS");
                return;
            }

            // Any exception from the VPS stub is logged and swallowed here, so it does not
            // propagate back into the adapter's callback.
            try {
                VpsStub.updateFrame((long) imageSignal.getTimeStamp(), (long) imageSignal.getUtcTime(),
                        imageSignal.getHeight(), imageSignal.getWidth(),
                        imageSignal.getFormat(), imageSignal.getByteBuffer());
            } catch (Exception e) {
                TLog.e(TAG, "sendToVPS error:", e);
            }
        }


        @Override
        public void onADSignalChange(ADFusionSignal adfusionsignal) {

            // Copies the AD fusion position, lane matching and timing fields unchanged.
            ADFusionSignalImpl impl = new ADFusionSignalImpl();
            impl.setTickTime(adfusionsignal.getTickTime());
            impl.setLongitude(adfusionsignal.getLongitude());
            impl.setLatitude(adfusionsignal.getLatitude());
            impl.setAltitude(adfusionsignal.getAltitude());
            impl.setSpeed(adfusionsignal.getSpeed());

            impl.setLaneID(adfusionsignal.getLaneID());
            impl.setLaneIndex(adfusionsignal.getLaneIndex());
            impl.setStatus(adfusionsignal.getStatus());
            impl.setHdop(adfusionsignal.getHdop());
            impl.setVdop(adfusionsignal.getVdop());
            impl.setGpsAvailable(adfusionsignal.getGpsAvailable());
            impl.setTimestamp(adfusionsignal.getTimestamp());
            impl.setLaneDisL(adfusionsignal.getLaneDisL());
            impl.setLaneDisR(adfusionsignal.getLaneDisR());
            impl.setLaneNum(adfusionsignal.getLaneNum());
            impl.setLaneCnt(adfusionsignal.getLaneCnt());
            impl.setPLaneline(adfusionsignal.getPLaneline());

            impl.setChaneLane(adfusionsignal.getChaneLane());
            impl.setLaneMatchTime(adfusionsignal.getLaneMatchTime());

            TSDM.getInstance().getService(LocationService.class).setADSignal(impl);
        }

        @Override
        public void onCodSignalChange(CodSignal codSignal) {
            // The values array is taken straight from the signal's codValues field; unlike the
            // other sensor callbacks, no interval is set.
            SensorSignalImpl impl = new SensorSignalImpl();
            impl.setSensorType(38);
            impl.setTickTime(codSignal.getTickTime());
            impl.setValues(codSignal.codValues);

            TSDM.getInstance().getService(LocationService.class).setSensorSignal(impl);
        }

        @Override
        public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfo) {
        }
    };

    /**
     * Stores the provider first so it is already set once the listener is registered and can be
     * called back. Failures in the adapter manager's init or registration are logged and do not
     * stop the VPS start below.
     */
    public void init(Context context, int placeSeqId, ConfigProvider provider) {
        mConfigProvider = provider;

        try {
            ServiceManager.getInstance().getAdapterService().getLocationManager().init(context, placeSeqId);
            ServiceManager.getInstance().getAdapterService().getLocationManager().registerLocationSignalListener(mLocationSignalListener);
        } catch (Exception e) {
            TLog.e(TAG, "init Error!" + e);
        }

        if (mConfigProvider.vpsEnabled()) {
            TLog.i(TAG, "init start vps engine.");
            // The callback is registered before the engine starts, so the first VPS result already
            // has a receiver.
            VpsStub.registerCallback(mVpsResultCallback);
            VpsStub.startEngine();
        }
    }

    /**
     * Reverses init: the listener is removed before the location manager is uninitialised, and the
     * VPS callback is removed before the engine stops. vpsEnabled is asked again here, so the
     * provider must answer as it did at init for start and stop to pair up. No exception handling
     * wraps these calls.
     */
    public void destroy(){
        ServiceManager.getInstance().getAdapterService().getLocationManager().unregisterLocationSignalListener(mLocationSignalListener);
        ServiceManager.getInstance().getAdapterService().getLocationManager().uninit();

        if (mConfigProvider.vpsEnabled()) {
            TLog.i(TAG, "stop vps engine.");
            VpsStub.unregisterCallback(mVpsResultCallback);
            VpsStub.stopEngine();
        }
    }

    /**
     * VPS results are converted by VpsStub and fed into the same setVisionSignal sink as
     * perception data, so both sources reach LocationService as vision signals.
     */
    private final VpsResultCallback mVpsResultCallback = new VpsResultCallback() {
        @Override
        public void notifyResult(VpsResult vpsResult) {
            TSDM.getInstance().getService(LocationService.class).setVisionSignal(VpsStub.convertResult(vpsResult));
            TLog.d(TAG, "visionSignal = ");
        }
    };

    /**
     * Flags are queried on each use rather than cached, so an implementation's answers take effect
     * on the next signal.
     */
    public interface ConfigProvider {

        /**
         * True makes onLocationChanged send the encryption flag as 0.
         */
        boolean forceLocationSignalNotEncrypted();

        /**
         * True makes speed and vision samples reuse the last accelerometer tick time.
         */
        boolean forceSyncSignalTimestamp();

        /**
         * True drops vision and image callbacks before any processing.
         */
        boolean truncateVisionSignal();

        /**
         * Gates VPS engine start and stop in init and destroy, and frame forwarding in sendToVPS.
         */
        boolean vpsEnabled();

    }

}
