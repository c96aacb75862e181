/*
 * Holds one location sample as public mutable fields: coordinates, motion, accuracy, satellite and
 * timing values, plus error details. Longitude and latitude start at a marker value so isValid can
 * tell whether both were filled in, and clone copies the fields into a new instance while holding
 * the source's lock.
 */
package com.tencent.taes.tracereport.trace;

import java.io.Serializable;

class TracePoint implements Cloneable, Serializable {
    /**
     * Double.MIN_VALUE, the smallest positive double, used as a not-set marker. The exact
     * comparison in isValid works because the marker is assigned directly rather than computed.
     */
    public static final double LOCDEFAULT = 4.9E-324D;
    public static final int COORDINATE_TYPE_WGS84 = 2;
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    public static final int LOC_TYPE_SYSTEM = 2;
    public static final int LOC_TYPE_NETWORK = 1;
    public static final int LOC_TYPE_NMEA = 3;
    public static final int LOC_TYPE_UNKNOWN = 0;
    public double longitude = LOCDEFAULT;
    public double latitude = LOCDEFAULT;
    public double altitude;
    public float bearing;
    public float speed;
    public float accuracy;
    public int satellitesNum;
    public int coorType;
    public long gpstime;
    public long clienttime;
    public long time;
    public String provider;
    public String sid;
    public float vdop;
    public float hdop;
    public float phonedir;
    public int loctype;	//0，未知
    public int fixmode;

    public long since;
    public int locationError;
    public String locationReason;

    public TracePoint() {}

    /**
     * Both coordinates must differ from the marker. A real point at 0,0 counts as valid, and a
     * point with only one coordinate set does not.
     */
    public boolean isValid() {

        return (this.longitude != LOCDEFAULT && this.latitude != LOCDEFAULT);
    }

    @Override
    public String toString() {
        return String.format("[coortype:%1$d, longitude:%2$f, latitude:%3$f, altitude:%4$f, bearing:%5$.1f, speed:%6$.1f satnum:%7$d,gpstime:%8$d,clienttime:%9$d,sid:%10$s,vdop:%11$f,hdop:%12$f,"
                + "phonedir:%13$f,loctype:%14$d,fixmode:%15$d,since:%16$d,since:%17$d,since:%18$s],", this.coorType,
                this.longitude, this.latitude, this.altitude, this.bearing, this.speed, this.satellitesNum,
                this.gpstime, this.clienttime, this.sid, this.vdop,this.hdop,this.phonedir,this.loctype
                ,this.fixmode,this.since,this.locationError,this.locationReason);
    }

    /**
     * Builds a new instance field by field instead of calling super.clone. It reads under this
     * point's monitor, so a writer that also locks the point cannot change it mid-copy. String
     * fields are copied as references.
     */
    @Override
    public TracePoint clone() {
        TracePoint tracePoint = new TracePoint();
        synchronized (this) {
            tracePoint.accuracy = this.accuracy;
            tracePoint.bearing = this.bearing;
            tracePoint.latitude = this.latitude;
            tracePoint.longitude = this.longitude;
            tracePoint.satellitesNum = this.satellitesNum;
            tracePoint.speed = this.speed;
            tracePoint.altitude = this.altitude;
            tracePoint.coorType = this.coorType;
            tracePoint.time = this.time;
            tracePoint.provider = this.provider;
            tracePoint.vdop = this.vdop;
            tracePoint.hdop = this.hdop;
            tracePoint.phonedir = this.phonedir;
            tracePoint.loctype = this.loctype;
            tracePoint.fixmode = this.fixmode;
            tracePoint.clienttime = this.clienttime;
            tracePoint.gpstime = this.gpstime;
            tracePoint.since = this.since;
            tracePoint.sid = this.sid;
            tracePoint.locationError = this.locationError;
            tracePoint.locationReason = this.locationReason;
            return tracePoint;
        }
    }
}
