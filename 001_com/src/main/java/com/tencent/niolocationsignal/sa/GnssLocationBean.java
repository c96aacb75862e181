/*
 * Carries one GNSS position fix as a flat record of 21 public fields, each tagged with a
 * CommonApiField index and a CommonApiDataType. Latitude, longitude and altitude are doubles, most
 * measurements are 32-bit floats, and the counters, codes and reliability values are unsigned
 * types held in Java ints. Values are read through plain getters, and toString prints every field.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

/**
 * Field indices run from 0 to 20 with no gaps and in the same order as the declarations, so the
 * source order and the index order agree; a field added or moved has to keep both in step.
 */
@CommonApiStruct
public class GnssLocationBean implements CommonApiData, Serializable {
    /**
     * Declared U_INT32 but held in a signed Java int, which gives a non-negative value only up to
     * 2147483647.
     */
    @CommonApiField(index = 0, dataType = CommonApiDataType.U_INT32)
    public int validFag;

    /**
     * Latitude, longitude and altitude are the only DOUBLE slots, indices 1 to 3; the speed,
     * heading and accuracy values after them are FLOAT.
     */
    @CommonApiField(index = 1, dataType = CommonApiDataType.DOUBLE)
    public double latitude;

    @CommonApiField(index = 2, dataType = CommonApiDataType.DOUBLE)
    public double longitude;

    @CommonApiField(index = 3, dataType = CommonApiDataType.DOUBLE)
    public double altitude;

    @CommonApiField(index = 4, dataType = CommonApiDataType.FLOAT)
    public float speed;

    @CommonApiField(index = 5, dataType = CommonApiDataType.FLOAT)
    public float heading;

    @CommonApiField(index = 6, dataType = CommonApiDataType.FLOAT)
    public float accuracy;

    /**
     * The fix's own time field, a U_INT64 held in a signed long; SAGnssInfo keeps a separate
     * timestamp that is passed to its constructor.
     */
    @CommonApiField(index = 7, dataType = CommonApiDataType.U_INT64)
    public long timestamp;

    /**
     * U_INT32 count held in a signed int, like validFag.
     */
    @CommonApiField(index = 8, dataType = CommonApiDataType.U_INT32)
    public int satellitenum;

    @CommonApiField(index = 9, dataType = CommonApiDataType.FLOAT)
    public float verticalAccuracy;

    @CommonApiField(index = 10, dataType = CommonApiDataType.FLOAT)
    public float speedAccuracy;

    @CommonApiField(index = 11, dataType = CommonApiDataType.FLOAT)
    public float bearingAccuracy;

    /**
     * The five dilution values pdop, hdop, vdop, gdop and tdop take consecutive FLOAT slots 12 to
     * 16.
     */
    @CommonApiField(index = 12, dataType = CommonApiDataType.FLOAT)
    public float pdop;

    @CommonApiField(index = 13, dataType = CommonApiDataType.FLOAT)
    public float hdop;

    @CommonApiField(index = 14, dataType = CommonApiDataType.FLOAT)
    public float vdop;

    @CommonApiField(index = 15, dataType = CommonApiDataType.FLOAT)
    public float gdop;

    @CommonApiField(index = 16, dataType = CommonApiDataType.FLOAT)
    public float tdop;

    /**
     * 0:wgs84
     * <p>
     * 1:gcj02
     */
    @CommonApiField(index = 17, dataType = CommonApiDataType.BOOLEAN)
    public boolean coordinateSystem;

    /**
     * U_INT8 slots such as this one and the two after it carry 0 to 255, which fits in an int with
     * no sign problem.
     */
    @CommonApiField(index = 18, dataType = CommonApiDataType.U_INT8)
    public int horReliability;

    @CommonApiField(index = 19, dataType = CommonApiDataType.U_INT8)
    public int verReliability;

    /**
     * Only 0 to 255 fits the U_INT8 slot; nothing in this class checks the value against any list
     * of codes.
     */
    @CommonApiField(index = 20, dataType = CommonApiDataType.U_INT8)
    public int locationType;

    /**
     * Getters return the fields as they are; there are no setters, and the public fields can also
     * be written directly.
     */
    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearingAccuracy() {
        return bearingAccuracy;
    }

    public float getGdop() {
        return gdop;
    }

    public float getHdop() {
        return hdop;
    }

    public float getHeading() {
        return heading;
    }

    public int getHorReliability() {
        return horReliability;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getPdop() {
        return pdop;
    }

    public int getSatellitenum() {
        return satellitenum;
    }

    public float getSpeed() {
        return speed;
    }

    public float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public float getTdop() {
        return tdop;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getValidFag() {
        return validFag;
    }

    public float getVdop() {
        return vdop;
    }

    public int getVerReliability() {
        return verReliability;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    /**
     * Uses the is- prefix because the field is a boolean; it returns the flag unchanged.
     */
    public boolean isCoordinateSystem() {
        return coordinateSystem;
    }

    /**
     * Output starts with the label GnssDataBean, not the class name, and lists all 21 fields in
     * index order, which helps when matching logged text.
     */
    @Override
    public String toString() {
        return "GnssDataBean{" +
                "validFag=" + validFag +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", heading=" + heading +
                ", accuracy=" + accuracy +
                ", timestamp=" + timestamp +
                ", satellitenum=" + satellitenum +
                ", verticalAccuracy=" + verticalAccuracy +
                ", speedAccuracy=" + speedAccuracy +
                ", bearingAccuracy=" + bearingAccuracy +
                ", pdop=" + pdop +
                ", hdop=" + hdop +
                ", vdop=" + vdop +
                ", gdop=" + gdop +
                ", tdop=" + tdop +
                ", coordinateSystem=" + coordinateSystem +
                ", horReliability=" + horReliability +
                ", verReliability=" + verReliability +
                ", locationType=" + locationType +
                '}';
    }
}
