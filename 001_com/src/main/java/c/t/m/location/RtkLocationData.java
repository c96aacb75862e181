/*
 * Holds one RTK fix for the data bus: position, velocity, attitude and their standard deviations,
 * satellite counts, quality figures and calendar time. A record is filled either with fixed
 * defaults or by copying getters from an RTKSignal. toByteArray serializes the fields as a UTF-8
 * JSON object, and the record reports bus type 15.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.RTKSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class RtkLocationData extends BaseBusData {
    public int rtkStatus;
    public float velNorth;
    public float velEast;
    public float velUp;
    public float roll;
    public float pitch;
    public float azimuth;
    public float stdLatitude;
    public float stdLongitude;
    public float stdPosHori;
    public float stdHeight;
    public float stdVelNorth;
    public float stdVelHori;
    public float stdVelEast;
    public float stdVelUp;
    public float stdRoll;
    public float stdPitch;
    public float stdAzimuth;
    public double timeOfWeek;
    public int gpsWeek;
    public float tdop;
    public float gnssElipsoid;
    public float undulation;
    public int satelliteNumTracking;
    public int satelliteNumDfrg;
    public int rtkSource;
    public double latitude;//纬度
    public double longitude;//经度
    public double altitude;//海拔高度
    public float accuracy;//精度
    public float accuracyVel;//速度精度
    public float bearing;//方位角
    public float direction;//角度
    public float deltaAngle;
    public float deltaSpeed;
    public float speed;//速度
    public int type;//定位点类型
    /**
     * The initializer value 1 survives only when the RTKSignal constructor gets null; the
     * no-argument constructor sets 0 and a non-null signal overwrites it.
     */
    public int gpsAvailable = 1;
    public int satelliteNum;
    public int sourceForRoute;
    public float hdop;
    public float vdop;
    public float pdop;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public long tickTime;
    public long timestamp;
    public long callbackTime;
    public int motion;
    public double mainConfidence;//主模型的置信力
    public double quality;
    public double qualityConsist;
    public double qualityGsv;
    /**
     * Written to JSON under the key v_qualityAcchor. Neither constructor sets it, qualityConsist,
     * qualityGsv or accuracyVel, so they stay 0 unless assigned from outside.
     */
    public double qualityAccHor;//v_qualityAcchor
    public int inOut ;
    /**
     * As with gpsAvailable, 1 remains only on the null-signal path, because the no-argument
     * constructor resets it to 0.
     */
    public int isEncrypted = 1;
    /**
     * Where the record comes from and its flag; the test path marks 2 and 1.
     */
    public int sourceType;
    public int sourceFlag;//标识返回坐标是否已加密 0 否   1 是

    /**
     * Most numbers are set to 0, and year, month and day get fixed non-zero values. motion and
     * mainConfidence become -1. Fields not named here, such as the velocities and standard
     * deviations, keep Java's 0 default.
     */
    public RtkLocationData() {
        super();
        rtkStatus = 0;
        rtkSource = 0;
        latitude = 0;
        longitude = 0;
        altitude = 0;
        accuracy = 0;
        bearing = 0;
        direction = 0;
        deltaAngle = 0;
        deltaSpeed = 0;
        speed = 0;
        type = 0;
        gpsAvailable = 0;
        satelliteNum = 0;
        sourceForRoute = 0;
        hdop = 0;
        vdop = 0;
        pdop = 0;
        year = 2020;
        month = 1;
        day = 1;
        hour = 0;
        minute = 0;
        second = 0;
        tickTime = 0;
        timestamp = 0;
        callbackTime = 0;
        motion = -1;
        mainConfidence = -1;
        quality = 0.0; //质量因子默认为0
        inOut = 0;
        isEncrypted = 0;
    }

    /**
     * Copies each signal getter into its field. Fields with no getter call here, namely
     * accuracyVel, the quality sub-scores other than quality, sourceType and sourceFlag, stay 0.
     */
    public RtkLocationData( RTKSignal rtkSignal ) {
        super();
        // A null signal leaves every field at its declaration default, which differs from the
        // no-argument constructor: gpsAvailable and isEncrypted are 1, and motion, mainConfidence
        // and the date fields are 0.
        if (rtkSignal == null){
            return;
        }
        rtkStatus = rtkSignal.getRtkStatus();
        velNorth = rtkSignal.getVelNorth();
        velEast = rtkSignal.getVelEast();
        velUp = rtkSignal.getVelUp();
        roll = rtkSignal.getRoll();
        pitch = rtkSignal.getPitch();
        azimuth = rtkSignal.getAzimuth();
        stdLatitude = rtkSignal.getStdLatitude();
        stdLongitude = rtkSignal.getStdLongitude();
        stdPosHori = rtkSignal.getStdPosHori();
        stdHeight = rtkSignal.getStdHeight();
        stdVelNorth = rtkSignal.getStdVelNorth();
        stdVelHori = rtkSignal.getStdVelHori();
        stdVelEast = rtkSignal.getStdVelEast();
        stdVelUp = rtkSignal.getStdVelUp();
        stdRoll = rtkSignal.getStdRoll();
        stdPitch = rtkSignal.getStdPitch();
        stdAzimuth = rtkSignal.getStdAzimuth();
        timeOfWeek = rtkSignal.getTimeOfWeek();
        gpsWeek = rtkSignal.getGpsWeek();
        tdop = rtkSignal.getTdop();
        gnssElipsoid = rtkSignal.getGnssElipsoid();
        undulation = rtkSignal.getUndulation();
        satelliteNumTracking = rtkSignal.getSatelliteNumTracking();
        satelliteNumDfrg = rtkSignal.getSatelliteNumDfrg();
        rtkSource = rtkSignal.getRtkSource();
        latitude = rtkSignal.getLatitude();
        longitude = rtkSignal.getLongitude();
        altitude = rtkSignal.getAltitude();
        accuracy = rtkSignal.getAccuracy();
        bearing = rtkSignal.getBearing();
        direction = rtkSignal.getDirection();
        deltaAngle = rtkSignal.getDeltaAngle();
        deltaSpeed = rtkSignal.getDeltaSpeed();
        speed = rtkSignal.getSpeed();
        type = rtkSignal.getType();
        gpsAvailable = rtkSignal.getGpsAvailable();
        satelliteNum = rtkSignal.getSatelliteNum();
        sourceForRoute = rtkSignal.getSourceForRoute();
        hdop = rtkSignal.getHdop();
        vdop = rtkSignal.getVdop();
        pdop = rtkSignal.getPdop();
        year = rtkSignal.getYear();
        month = rtkSignal.getMonth();
        day = rtkSignal.getDay();
        hour = rtkSignal.getHour();
        minute = rtkSignal.getMinute();
        second = rtkSignal.getSecond();
        tickTime = rtkSignal.getTickTime();
        timestamp = rtkSignal.getTimestamp();
        // callbackTime is read from getTimestamp(), so after this constructor it equals timestamp.
        callbackTime = rtkSignal.getTimestamp();
        motion = rtkSignal.getMotion();
        mainConfidence = rtkSignal.getMainConfidence();
        quality = rtkSignal.getQuality();
        inOut = rtkSignal.getInOut();
        isEncrypted = rtkSignal.getIsEncrypted();
    }

    /**
     * 15 is the type id this record reports to the bus; it also appears in the error log of
     * toByteArray.
     */
    @Override
    public int getType() {
        return 15;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("rtkStatus", rtkStatus);
            jObj.put("velNorth", velNorth);
            jObj.put("velEast", velEast);
            jObj.put("velUp", velUp);
            jObj.put("roll", roll);
            jObj.put("pitch", pitch);
            jObj.put("azimuth", azimuth);
            jObj.put("stdLatitude", stdLatitude);
            jObj.put("stdLongitude", stdLongitude);
            jObj.put("stdPosHori", stdPosHori);
            jObj.put("stdHeight", stdHeight);
            jObj.put("stdVelNorth", stdVelNorth);
            jObj.put("stdVelEast", stdVelEast);
            jObj.put("stdVelHori", stdVelHori);
            jObj.put("stdVelUp", stdVelUp);
            jObj.put("stdRoll", stdRoll);
            jObj.put("stdPitch", stdPitch);
            jObj.put("stdAzimuth", stdAzimuth);
            jObj.put("timeOfWeek", timeOfWeek);
            jObj.put("gpsWeek", gpsWeek);
            jObj.put("tdop", tdop);
            jObj.put("gnssElipsoid", gnssElipsoid);
            jObj.put("undulation", undulation);
            jObj.put("satelliteNumTracking", satelliteNumTracking);
            jObj.put("satelliteNumDfrg", satelliteNumDfrg);
            jObj.put("rtkSource", rtkSource);
            jObj.put("latitude", latitude);
            jObj.put("longitude", longitude);
            jObj.put("altitude", altitude);
            jObj.put("accuracy", accuracy);
            jObj.put("accuracyVel", accuracyVel);
            jObj.put("bearing", bearing);
            // JSONObject.put rejects NaN and infinite doubles with a JSONException, so a NaN
            // direction is written as 0. A NaN or infinity in any other float or double field
            // still sends the whole call to the empty array.
            jObj.put("direction", Double.isNaN(direction) ? 0 : direction);
            jObj.put("deltaAngle", deltaAngle);
            jObj.put("deltaSpeed", deltaSpeed);
            jObj.put("speed", speed);
            jObj.put("type", type);
            jObj.put("gpsAvailable", gpsAvailable);
            jObj.put("satelliteNum", satelliteNum);
            jObj.put("sourceForRoute", sourceForRoute);
            jObj.put("hdop", hdop);
            jObj.put("vdop", vdop);
            jObj.put("pdop", pdop);
            jObj.put("year", year);
            jObj.put("month", month);
            jObj.put("day", day);
            jObj.put("hour", hour);
            jObj.put("minute", minute);
            jObj.put("second", second);
            jObj.put("tickTime", tickTime);
            jObj.put("timestamp", timestamp);
            jObj.put("callbackTime", callbackTime);
            jObj.put("motion", motion);
            jObj.put("mainConfidence", mainConfidence);
            jObj.put("quality", quality);
            jObj.put("qualityConsist", qualityConsist);
            jObj.put("qualityGsv", qualityGsv);
            jObj.put("v_qualityAcchor", qualityAccHor);
            jObj.put("inOut", inOut);
            jObj.put("isEncrypted", isEncrypted);
            jObj.put("sourceType", sourceType);
            jObj.put("sourceFlag", sourceFlag);
            String str = jObj.toString();
            // The check skips building the long log string when debug logging is off.
            if(Logger2.isDebugEnabled()){
                Logger2.debug("LocationSignal", "toByteArray: " + str);
            }
            return str.getBytes("UTF-8");
        } catch (Throwable ex) {
            // Catching Throwable keeps failures from the puts or the encoding away from the
            // caller; the message carries the type id from getType().
            Logger2.error("LocationSignal", getType() + " toByteArray() error.", ex);
        }
        return EMPTY_BYTE_ARRAY;
    }

    @Override
    public String toString() {
        // Labels itself RtkSignalImpl and lists only position, accuracy, bearing, speed, satellite
        // count, calendar time, tickTime and rtkSource; the full record is in toByteArray.
        return "RtkSignalImpl{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", speed=" + speed +
                ", satelliteNum=" + satelliteNum +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", tickTime=" + tickTime +
                ", rtkSource=" + rtkSource +
                '}';
    }
}
