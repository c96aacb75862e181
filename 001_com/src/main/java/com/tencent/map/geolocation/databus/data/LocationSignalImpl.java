/*
 * Builds the fields of a TxFusionSignal from one of two inputs. The first is a LocationSignal,
 * copied field by field. The second is raw LocationData together with GNSS status, the location
 * request and satellite statistics, from which several fields are derived. Floating values pass
 * through the NumberFormatter sanitizers with zero as the fallback. The derived fields are speeds
 * scaled by 3.6, a type chosen from the provider, a GPS-availability flag, a route source code, a
 * direction and date parts split from the fix time.
 */
package com.tencent.map.geolocation.databus.data;

import android.os.Bundle;

import androidx.annotation.NonNull;

import c.t.m.location.MotionFlags;
import c.t.m.location.CommonSettings;
import c.t.m.location.CoordinateParser;
import c.t.m.location.NumberFormatter;
import c.t.m.location.Logger2;
import c.t.m.location.SatelliteStatsMessage;
import c.t.m.location.LocationData;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentMotion;
import com.tencent.map.geolocation.routematch.jni.CandidateLoc;
import com.tencent.map.geolocation.routematch.jni.TxFusionSignal;
import com.tencent.map.geolocation.util.DateUtils;
import com.tencent.map.geolocation.util.GnssStatusAnalysis;

import java.util.concurrent.TimeUnit;

public class LocationSignalImpl extends TxFusionSignal {

    /**
     * Returns 1 when the first or second flag is set; otherwise the result follows the test below.
     */
    public final int computeGpsAvailable(boolean isMockGps, boolean isCloudGps, boolean isGpsLocation, boolean isCellLocation, boolean minReqSatellitesNum) {
        if (isMockGps || isCloudGps) {
            return 1;
        } else {
            // When isGpsLocation is true this test is false, giving 1; when it is false, the
            // result is 0 unless both isCellLocation and minReqSatellitesNum hold.
            if ((isGpsLocation ? !isGpsLocation : !(isCellLocation && minReqSatellitesNum))) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public final int resolveSourceForRoute(@NonNull LocationData data) {
        // Example: a provider mapping to 0 with source type 30 yields 30; any nonzero mapping is
        // kept whatever the source type.
        int source = CoordinateParser.toSourceCode(data.getFusionProvider());
        if (0 == source && 30 == data.getSourceType()){
          source=30;
        }
        return source;
    }


    public LocationSignalImpl(LocationSignal data) {
        // A null argument leaves every field at its initial value.
        if (data != null){
            latitude = NumberFormatter.sanitizeDouble(data.getLatitude(), 0.0);
            longitude = NumberFormatter.sanitizeDouble(data.getLongitude(), 0.0);
            altitude = NumberFormatter.sanitizeDouble(data.getAltitude(), 0.0);
            accuracy = NumberFormatter.sanitizeFloat(data.getAccuracy(), 0.0f);
            bearing = NumberFormatter.sanitizeFloat(data.getBearing(), 0.0f);
            direction = NumberFormatter.sanitizeFloat(data.getDirection(), 0.0f);;
            deltaAngle = NumberFormatter.sanitizeFloat(data.getDeltaAngle(),0.0f);
            deltaSpeed = NumberFormatter.sanitizeFloat(data.getDeltaSpeed(),0.0f);
            speed = NumberFormatter.sanitizeFloat(data.getSpeed(),0f);
            type = data.getType();
            gpsAvailable = data.getGpsAvailable();
            satelliteNum = data.getSatelliteNum();
            sourceForRoute = data.getSourceForRoute();
            hdop = NumberFormatter.sanitizeFloat(data.getHdop(), 0.0f);
            vdop = NumberFormatter.sanitizeFloat(data.getVdop(), 0.0f);
            pdop = NumberFormatter.sanitizeFloat(data.getPdop(), 0.0f);
            year = data.getYear();
            month = data.getMonth();
            day = data.getDay();
            hour = data.getHour();
            minute = data.getMinute();
            second = data.getSecond();
            tickTime = data.getTickTime();
            timestamp = data.getTimestamp();
            // callbackTime is filled from the same timestamp as timestamp.
            callbackTime = data.getTimestamp();
            motion = data.getMotion();
            mainConfidence = NumberFormatter.sanitizeDouble(data.getMainConfidence(), 0.0);;
            quality = NumberFormatter.sanitizeDouble(data.getQuality(), 0.0);
            inOut = data.getInOut();
            isEncrypted = data.getIsEncrypted();
        }
    }

    public LocationSignalImpl(LocationData data, Object gnssStatus, TencentLocationRequest request, SatelliteStatsMessage satelliteStatsMessage) {
        // With data non-null, satelliteStatsMessage, request, data.getProvider() and
        // data.getCandidateLocs() are all dereferenced, so none of them may be null.
        if (data != null){
            boolean enableDop = satelliteStatsMessage.available;
            int usedSatelliteNum;
            latitude = NumberFormatter.sanitizeDouble(data.getLatitude(), 0.0);
            longitude = NumberFormatter.sanitizeDouble(data.getLongitude(), 0.0);
            altitude = NumberFormatter.sanitizeDouble(data.getAltitude(), 0.0);
            accuracy = NumberFormatter.sanitizeFloat(data.getAccuracy(), 0.0f);
            originAcc = NumberFormatter.sanitizeFloat(data.getOriginAccuracy(), 0.0f);
            netLocType = data.getNetLocType();
            indoorLocType = data.getIndoorLocationType();
            bearing = NumberFormatter.sanitizeFloat(data.getBearing(), 0.0f);
            direction = resolveDirection(data);
            deltaAngle = NumberFormatter.sanitizeFloat(data.getDeltaAngle(),0.0f);
            // Both speeds are scaled by 3.6, the m/s to km/h factor: 10 becomes 36.
            deltaSpeed = NumberFormatter.sanitizeFloat(data.getDeltaSpeed() * 3.6f,0.0f);
            speed = NumberFormatter.sanitizeFloat(data.getSpeed() * 3.6f,0f);
            // Only the exact provider "network" gives 1; every other provider gives 0.
            type = data.getProvider().equals("network") ? 1 : 0;
            // satelliteNum holds the visible count; the used count below only feeds gpsAvailable.
            satelliteNum = satelliteStatsMessage.visibleSatelliteNum;
            usedSatelliteNum = GnssStatusAnalysis.getUsedSatelliteNum(gnssStatus);
            // As passed here, the result is 1 for a mock fix, when MotionFlags.gpsEnabled is
            // false, when satellite stats are available, or for a non-network fix with at least 4
            // used satellites. Example: a network fix, GPS enabled, no stats, not mock gives 0.
            gpsAvailable = computeGpsAvailable(data.isMockGps()==1, !MotionFlags.gpsEnabled, enableDop, type==0, usedSatelliteNum >= 4);
            sourceForRoute = resolveSourceForRoute(data);
            hdop = NumberFormatter.sanitizeFloat(satelliteStatsMessage.hdop, 0.0f);
            vdop = NumberFormatter.sanitizeFloat(satelliteStatsMessage.vdop, 0.0f);
            pdop = NumberFormatter.sanitizeFloat(satelliteStatsMessage.pdop, 0.0f);
            // Every date part is derived from the same data.getTime() value.
            year = DateUtils.getYear(data.getTime());
            month = DateUtils.getMonth(data.getTime());
            day = DateUtils.getDay(data.getTime());
            hour = DateUtils.getHour(data.getTime());
            minute = DateUtils.getMinute(data.getTime());
            second = DateUtils.getSecond(data.getTime());
            // tickTime is the boot time at construction, not the time of the fix.
            tickTime = DateUtils.getBootTime(TimeUnit.MILLISECONDS);
            timestamp = data.getTime();
            callbackTime = data.getCallbackTime();
            TencentMotion motionType = data.getMotion();
            // A null motion leaves motion and mainConfidence at their initial values.
            if (motionType != null) {
                motion = motionType.getSubType();
                mainConfidence = NumberFormatter.sanitizeDouble(motionType.getSubConfidence(), 0.0);
            }
            quality = NumberFormatter.sanitizeFloat(data.getGpsQuality(),0f);
            inOut = data.getInOutStatus();
            // 1 when the request is in background mode, else 0.
            backTriggerFlag = request.ismBackgroundMode() ? 1 : 0;

            viaStatus = data.getViaStatus();
            viaStatusConf = data.getViaStatusConf();
            // Read from a static setting at construction time, not from data.
            indoorParkStatus = CommonSettings.indoorParkStatus;
            // The array has the list's size and holds each element's copy() in list order; an
            // empty list gives a zero-length array.
            candidateLocs = new CandidateLoc[data.getCandidateLocs().size()];
            for (int i = 0; i < data.getCandidateLocs().size(); i++) {
                candidateLocs[i] = data.getCandidateLocs().get(i).copy();
            }
        }
    }

    // prefers a fusion direction younger than 3 s over the sensor direction
    public final float resolveDirection(@NonNull LocationData data) {
        // The sensor direction is the fallback whenever the fusion direction is absent, unusable
        // or stale.
        float sensorDir = NumberFormatter.sanitizeFloat((float) data.getDirection(), 0.0f);
        Bundle extras = data.getExtra();
        // Both keys must be present; a direction without its timestamp is ignored.
        if (extras !=null && extras.containsKey("fusion_dir") && extras.containsKey("fusion_dir_timems")) {
            // -1 is the sanitizer fallback, and the check below treats it as unusable.
            float fusionDir = NumberFormatter.sanitizeFloat((float)extras.getDouble("fusion_dir"),-1f);
            long fusionDirTime = extras.getLong("fusion_dir_timems");
            // Age is measured against wall-clock time: a fusion direction of 90 stamped 2500 ms
            // ago is returned, but one stamped 3000 ms ago falls back to the sensor value.
            if (fusionDir != -1 && System.currentTimeMillis() - fusionDirTime < 3000L) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug("LocationSignal","use fusion direction to native:" + fusionDir);
                }
                return fusionDir;
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("LocationSignal","use sensor direction to native:" + sensorDir);
        }
        return sensorDir;
    }

    @Override
    public String toString() {
        return "LocationSignalImpl{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", originAcc=" + originAcc +
                ", bearing=" + bearing +
                ", direction=" + direction +
                ", deltaAngle=" + deltaAngle +
                ", deltaSpeed=" + deltaSpeed +
                ", speed=" + speed +
                ", type=" + type +
                ", gpsAvailable=" + gpsAvailable +
                ", satelliteNum=" + satelliteNum +
                ", sourceForRoute=" + sourceForRoute +
                ", hdop=" + hdop +
                ", vdop=" + vdop +
                ", pdop=" + pdop +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", tickTime=" + tickTime +
                ", timestamp=" + timestamp +
                ", callbackTime=" + callbackTime +
                ", motion=" + motion +
                ", mainConfidence=" + mainConfidence +
                ", quality=" + quality +
                ", inOut=" + inOut +
                ", isEncrypted=" + isEncrypted +
                '}';
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * The setters store values as given, without the sanitizing the constructors apply.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getIsEncrypted()
    {
        return isEncrypted;
    }

    /**
     * In this class isEncrypted is set only here and by the LocationSignal constructor.
     */
    public void setIsEncrypted(int isEncrypted) {
        this.isEncrypted = isEncrypted;
    }
}
