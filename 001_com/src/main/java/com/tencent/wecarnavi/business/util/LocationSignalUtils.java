/*
 * Converts navicommon adapter signal beans into the tsdm and fusionlocation signal types, with one
 * public method per signal kind that builds a fresh target object and copies fields across.
 * Vehicle speed, gyroscope, accelerometer and cod signals all become SensorSignalImpl, told apart
 * only by an integer sensor type and by the length and order of the Float values array. Location,
 * RTK, GSV, vision and image signals each map to their own target class. The vision path hands its
 * nested arrays to three convert helpers, which rebuild each array element by element with the
 * same length and indexes. The class holds no fields, so one instance can serve every call.
 */
package com.tencent.wecarnavi.business.util;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.tsdm.location.impl.GsvSignalImpl;
import com.tencent.tsdm.location.impl.LocationSignalImpl;
import com.tencent.tsdm.location.impl.PerceptionSignalImpl;
import com.tencent.tsdm.location.impl.RTKSignalImpl;
import com.tencent.tsdm.location.impl.SensorSignalImpl;

import java.util.ArrayList;
import java.util.List;

import app.location3.ImageSignalImpl;

public class LocationSignalUtils {

    public LocationSignalUtils() {

    }

    /**
     * Packs the vehicle speed into a one-element values array under sensor type 37, narrowing it
     * to float; the source timestamp becomes the tick time and the interval is carried over
     * unchanged.
     */
    public SensorSignalImpl vehicleSpeedTransition(SpeedSignal speedSignal) {
        SensorSignalImpl sensorSignalImpl = new SensorSignalImpl();
        sensorSignalImpl.setInterval(speedSignal.getInterval());
        sensorSignalImpl.setSensorType(37);
        sensorSignalImpl.setTickTime(speedSignal.getTimeStamp());
        Float values[] = new Float[1];
        values[0] = (float) speedSignal.getSpeed();
        sensorSignalImpl.setValues(values);
        return sensorSignalImpl;
    }

    /**
     * Produces a four-element values array in the fixed order x, y, z, temperature under sensor
     * type 4; consumers read readings by position, so reordering these assignments changes their
     * meaning.
     */
    public SensorSignalImpl gyroscopeDataTransition(GyroSignal gyroSignal) {
        SensorSignalImpl sensorSignalImpl = new SensorSignalImpl();
        sensorSignalImpl.setInterval(gyroSignal.getInterval());
        sensorSignalImpl.setSensorType(4);
        sensorSignalImpl.setTickTime(gyroSignal.getTimeStamp());
        Float values[] = new Float[4];
        values[0] = (float) gyroSignal.getX();
        values[1] = (float) gyroSignal.getY();
        values[2] = (float) gyroSignal.getZ();
        values[3] = (float) gyroSignal.getTemperature();
        sensorSignalImpl.setValues(values);
        return sensorSignalImpl;
    }

    /**
     * Same shape as the gyroscope case but with three values (x, y, z) and sensor type 1; no
     * temperature slot is added.
     */
    public SensorSignalImpl accelerateDataTransition(AccSignal accSignal) {
        SensorSignalImpl sensorSignalImpl = new SensorSignalImpl();
        sensorSignalImpl.setInterval(accSignal.getInterval());
        sensorSignalImpl.setSensorType(1);
        sensorSignalImpl.setTickTime(accSignal.getTimeStamp());
        Float values[] = new Float[3];
        values[0] = (float) accSignal.getAccX();
        values[1] = (float) accSignal.getAccY();
        values[2] = (float) accSignal.getAccZ();
        sensorSignalImpl.setValues(values);
        return sensorSignalImpl;
    }

    /**
     * Unlike the other sensor conversions, no interval is set and the codValues field is handed
     * straight to setValues instead of being filled into a new array element by element; tick time
     * comes from getTickTime rather than from a timestamp getter.
     */
    public SensorSignalImpl codSignalTransition(CodSignal codSignal) {
        SensorSignalImpl sensorSignalImpl = new SensorSignalImpl();
        sensorSignalImpl.setSensorType(38);
        sensorSignalImpl.setTickTime(codSignal.getTickTime());
        sensorSignalImpl.setValues(codSignal.codValues);
        return sensorSignalImpl;
    }


    /**
     * Copies each listed field one to one, with getSecond feeding setSeconds; altitude is not
     * among the fields copied here, whereas rtkSignalTransition does copy it.
     */
    public LocationSignalImpl locationSignalTransition(LocationSignal locationSignal) {
        LocationSignalImpl locationSignalImpl = new LocationSignalImpl();
        locationSignalImpl.setLatitude(locationSignal.getLatitude());
        locationSignalImpl.setLongitude(locationSignal.getLongitude());
        locationSignalImpl.setAccuracy(locationSignal.getAccuracy());
        locationSignalImpl.setBearing(locationSignal.getBearing());
        locationSignalImpl.setSpeed(locationSignal.getSpeed());
        locationSignalImpl.setType(locationSignal.getType());
        locationSignalImpl.setGpsAvailable(locationSignal.getGpsAvailable());
        locationSignalImpl.setSatelliteNum(locationSignal.getSatelliteNum());
        locationSignalImpl.setSourceForRoute(locationSignal.getSourceForRoute());
        locationSignalImpl.setHdop(locationSignal.getHdop());
        locationSignalImpl.setVdop(locationSignal.getVdop());
        locationSignalImpl.setPdop(locationSignal.getPdop());
        locationSignalImpl.setYear(locationSignal.getYear());
        locationSignalImpl.setMonth(locationSignal.getMonth());
        locationSignalImpl.setDay(locationSignal.getDay());
        locationSignalImpl.setHour(locationSignal.getHour());
        locationSignalImpl.setMinute(locationSignal.getMinute());
        locationSignalImpl.setSeconds(locationSignal.getSecond());
        locationSignalImpl.setTickTime(locationSignal.getTickTime());
        locationSignalImpl.setTimestamp(locationSignal.getTimestamp());
        locationSignalImpl.setMotion(locationSignal.getMotion());
        locationSignalImpl.setMainConfidence(locationSignal.getMainConfidence());
        locationSignalImpl.setQuality(locationSignal.getQuality());
        locationSignalImpl.setInOut(locationSignal.getInOut());
        return locationSignalImpl;
    }


    // 将rtk信号值转化为对场景提供接口
    public RTKSignalImpl rtkSignalTransition(RTKSignal rtkSignal) {
        // The local variable carries its class's name, and in this method Java resolves
        // RTKSignalImpl.setX to the variable, so every call below is an instance call; renaming
        // only this declaration would make the following lines refer to the class instead.
        RTKSignalImpl RTKSignalImpl = new RTKSignalImpl();
        RTKSignalImpl.setRtkSource(rtkSignal.getRtkSource());
        RTKSignalImpl.setLatitude(rtkSignal.getLatitude());
        RTKSignalImpl.setLongitude(rtkSignal.getLongitude());
        RTKSignalImpl.setAccuracy(rtkSignal.getAccuracy());
        RTKSignalImpl.setBearing(rtkSignal.getBearing());
        RTKSignalImpl.setSpeed(rtkSignal.getSpeed());
        RTKSignalImpl.setType(rtkSignal.getType());
        RTKSignalImpl.setGpsAvailable(rtkSignal.getGpsAvailable());
        RTKSignalImpl.setSatelliteNum(rtkSignal.getSatelliteNum());
        RTKSignalImpl.setSourceForRoute(rtkSignal.getSourceForRoute());
        RTKSignalImpl.setAltitude(rtkSignal.getAltitude());
        RTKSignalImpl.setHdop(rtkSignal.getHdop());
        RTKSignalImpl.setVdop(rtkSignal.getVdop());
        RTKSignalImpl.setPdop(rtkSignal.getPdop());
        RTKSignalImpl.setYear(rtkSignal.getYear());
        RTKSignalImpl.setMonth(rtkSignal.getMonth());
        RTKSignalImpl.setDay(rtkSignal.getDay());
        RTKSignalImpl.setHour(rtkSignal.getHour());
        RTKSignalImpl.setMinute(rtkSignal.getMinute());
        RTKSignalImpl.setSeconds(rtkSignal.getSecond());
        RTKSignalImpl.setTickTime(rtkSignal.getTickTime());
        RTKSignalImpl.setTimestamp(rtkSignal.getTimestamp());
        RTKSignalImpl.setMotion(rtkSignal.getMotion());
        RTKSignalImpl.setMainConfidence(rtkSignal.getMainConfidence());
        RTKSignalImpl.setQuality(rtkSignal.getQuality());
        RTKSignalImpl.setInOut(rtkSignal.getInOut());
        RTKSignalImpl.setIsEncrypted(rtkSignal.getIsEncrypted());
        RTKSignalImpl.setRtkStatus(rtkSignal.getRtkStatus());
        RTKSignalImpl.setVelNorth(rtkSignal.getVelNorth());
        RTKSignalImpl.setVelEast(rtkSignal.getVelEast());
        RTKSignalImpl.setVelUp(rtkSignal.getVelUp());
        RTKSignalImpl.setRoll(rtkSignal.getRoll());
        RTKSignalImpl.setPitch(rtkSignal.getPitch());
        RTKSignalImpl.setAzimuth(rtkSignal.getAzimuth());
        RTKSignalImpl.setStdLatitude(rtkSignal.getStdLatitude());
        RTKSignalImpl.setStdLongitude(rtkSignal.getStdLongitude());
        RTKSignalImpl.setStdHeight(rtkSignal.getStdHeight());
        RTKSignalImpl.setStdVelNorth(rtkSignal.getStdVelNorth());
        RTKSignalImpl.setStdVelEast(rtkSignal.getStdVelEast());
        RTKSignalImpl.setStdVelUp(rtkSignal.getStdVelUp());
        RTKSignalImpl.setStdRoll(rtkSignal.getStdRoll());
        RTKSignalImpl.setStdPitch(rtkSignal.getStdPitch());
        RTKSignalImpl.setStdAzimuth(rtkSignal.getStdAzimuth());
        RTKSignalImpl.setTimeOfWeek(rtkSignal.getTimeOfWeek());
        RTKSignalImpl.setGpsWeek(rtkSignal.getGpsWeek());
        RTKSignalImpl.setTdop(rtkSignal.getTdop());
        RTKSignalImpl.setGnssElipsoid(rtkSignal.getGnssElipsoid());
        RTKSignalImpl.setUndulation(rtkSignal.getUndulation());
        RTKSignalImpl.setSatelliteNumTracking(rtkSignal.getSatelliteNumTracking());
        RTKSignalImpl.setSatelliteNumDfrg(rtkSignal.getSatelliteNumDfrg());
        return RTKSignalImpl;
    }


    public GsvSignalImpl gsvInfoTransition(GsvSignal gsvSignal) {
        // As in rtkSignalTransition, the local variable is named after its class, and the setter
        // calls below go through the variable.
        GsvSignalImpl GsvSignalImpl = new GsvSignalImpl();
        GsvSignalImpl.setGnssType(gsvSignal.getGnssType());
        GsvSignalImpl.setUsedNum(gsvSignal.getUsedNum());
        GsvSignalImpl.setTickTime(gsvSignal.getTickTime());

        // The list is always created, so a null satellite array from the source yields an empty
        // list on the result rather than null.
        final List<GsvSignalSatelliteInfo> gsvSignalSatelliteInfos =
                new ArrayList<GsvSignalSatelliteInfo>();

        if (gsvSignal.getSatelliteInfos() != null) {
            // The loop variable is the navicommon bean type, written fully qualified because the
            // imported GsvSignalSatelliteInfo is the fusionlocation interface being produced.
            for (final com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo satelliteInfo
                    : gsvSignal.getSatelliteInfos()) {
                // Each entry is a thin adapter that forwards every getter to the source object at
                // call time, so nothing is snapshotted and any later change to a source object's
                // values shows through the result.
                gsvSignalSatelliteInfos.add(new GsvSignalSatelliteInfo() {
                    @Override
                    public int getAzimuth() {
                        return satelliteInfo.getAzimuth();
                    }

                    @Override
                    public int getConstellationType() {
                        return satelliteInfo.getConstellationType();
                    }

                    @Override
                    public int getElevation() {
                        return satelliteInfo.getElevation();
                    }

                    @Override
                    public int getPrn() {
                        return satelliteInfo.getPrn();
                    }

                    @Override
                    public int getSnrL1() {
                        return satelliteInfo.getSnrL1();
                    }

                    @Override
                    public boolean usedInFix() {
                        return satelliteInfo.usedInFix();
                    }
                });
            }
        }
        GsvSignalImpl.setStatelliteInfos(gsvSignalSatelliteInfos);
        return GsvSignalImpl;


    }


    /**
     * Copies the lane counts and qualities, then rebuilds the left and right lines, obstacles and
     * point lines through the convert helpers; each nested array is dereferenced for its length,
     * so none of them may be null.
     */
    public PerceptionSignalImpl visionDataTransition(
            com.tencent.navicommon.service.adapter.bean.VisionSignal visionSignal) {
        final PerceptionSignalImpl signal = new PerceptionSignalImpl();
        signal.setLeftLaneNum(visionSignal.getLeftLaneNum());
        signal.setLeftLaneNumQuality(visionSignal.getLeftLaneNumQuality());
        signal.setLeftLineCnt(visionSignal.getLeftLineCnt());
        signal.setRightLaneNum(visionSignal.getRightLaneNum());
        signal.setRightLaneNumQuality(visionSignal.getRightLaneNumQuality());
        signal.setRightLineCnt(visionSignal.getRightLineCnt());
        signal.setLeftLines(convertLocLine(visionSignal.getLeftLines()));
        signal.setRightLines(convertLocLine(visionSignal.getRightLines()));
        signal.setObstacle(convertObstacle(visionSignal.getObstacleInfos()));
        signal.setLocLinePts(convertLocLinePts(visionSignal.getLocLinePts()));
        // lineCnt counts the point lines, not the left or right lines; lineParaType is set to 1
        // only when at least one point line exists, e.g. 3 entries give lineCnt 3 and type 1,
        // while an empty array gives lineCnt 0 and leaves the type as the new object had it.
        signal.setLineCnt(visionSignal.getLocLinePts().length);
        if (signal.getLocLinePts().length > 0) {
            signal.setLineParaType(1);
        }
        return signal;
    }


    /**
     * Returns an array of the same length with each element at the same index; fields are assigned
     * directly, so any reference-typed field ends up shared between source and copy, and a null
     * element in the input throws.
     */
    public VisionSignal.LocLine[] convertLocLine(
            com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine[] locLines) {
        VisionSignal.LocLine[] llip = new VisionSignal.LocLine[locLines.length];
        for (int i = 0; i < locLines.length; ++i) {
            VisionSignal.LocLine l = new VisionSignal.LocLine();
            com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine ll = locLines[i];
            l.type = ll.type;
            l.color = ll.color;
            l.c = ll.c;
            l.width = ll.width;
            l.geometryQuality = ll.geometryQuality;
            l.typeQuality = ll.typeQuality;
            llip[i] = l;
        }
        return llip;
    }


    /**
     * Follows the same pattern as convertLocLine: index-for-index copy with direct field
     * assignment, so reference-typed fields such as dimensions or the position fields are shared
     * with the source rather than duplicated.
     */
    public VisionSignal.ObstacleInfo[] convertObstacle(
            com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo[] obstacleInfos) {
        VisionSignal.ObstacleInfo[] obstacleInfoImpls = new VisionSignal.ObstacleInfo[obstacleInfos.length];
        for (int i = 0; i < obstacleInfos.length; ++i) {
            VisionSignal.ObstacleInfo obstacleInfoImpl = new VisionSignal.ObstacleInfo();
            com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo obstacleInfo = obstacleInfos[i];
            obstacleInfoImpl.uid = obstacleInfo.uid;
            obstacleInfoImpl.type = obstacleInfo.type;
            obstacleInfoImpl.status = obstacleInfo.status;
            obstacleInfoImpl.yaw = obstacleInfo.yaw;
            obstacleInfoImpl.dimensions = obstacleInfo.dimensions;
            obstacleInfoImpl.offsetVelocitys = obstacleInfo.offsetVelocitys;
            obstacleInfoImpl.offsetPositions = obstacleInfo.offsetPositions;
            obstacleInfoImpl.globalPositions = obstacleInfo.globalPositions;
            obstacleInfoImpl.confidence = obstacleInfo.confidence;
            obstacleInfoImpl.referencePoint = obstacleInfo.referencePoint;
            obstacleInfoImpls[i] = obstacleInfoImpl;
        }
        return obstacleInfoImpls;
    }


    /**
     * Used by visionDataTransition; pts is assigned by reference and ptsCnt is copied beside it,
     * so the count matches the points only as far as the source kept them matched.
     */
    private VisionSignal.LocLinePts[] convertLocLinePts(
            com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts[] locLinePts) {
        VisionSignal.LocLinePts[] pts = new VisionSignal.LocLinePts[locLinePts.length];
        for (int i = 0; i < locLinePts.length; ++i) {
            VisionSignal.LocLinePts pti = new VisionSignal.LocLinePts();
            com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLinePts ptii = locLinePts[i];
            pti.id = ptii.id;
            pti.type = ptii.type;
            pti.color = ptii.color;
            pti.pts = ptii.pts;
            pti.ptsCnt = ptii.ptsCnt;
            pti.width = ptii.width;
            pti.geometryQuality = ptii.geometryQuality;
            pti.typeQuality = ptii.typeQuality;
            pts[i] = pti;
        }
        return pts;
    }


    /**
     * Copies the image metadata and passes the source's byte buffer object to the result without
     * duplicating the image data in this method.
     */
    public ImageSignalImpl imageSignalTransition(ImageSignal imageSignal) {
        ImageSignalImpl imageSignalImpl = new ImageSignalImpl();
        imageSignalImpl.setTimeStamp(imageSignal.getTimeStamp());
        imageSignalImpl.setUtcTime(imageSignal.getUtcTime());
        imageSignalImpl.setHeight(imageSignal.getHeight());
        imageSignalImpl.setWidth(imageSignal.getWidth());
        imageSignalImpl.setFormat(imageSignal.getFormat());
        imageSignalImpl.setByteBuffer(imageSignal.getByteBuffer());
        return imageSignalImpl;
    }


}
