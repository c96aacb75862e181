/*
 * Serialises one route-matching fix as a JCE struct. writeTo writes the fifteen fields under tags
 * 0 to 14, and readFrom reads them back under the same tags, each one optional. display and
 * displaySimple print the fields in the same order for debugging. equals compares all fifteen
 * fields, while hashCode mixes only longitude, latitude and time.
 */
package c.t.m.location;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import app.hash.JceComparator;

/**
 * One fix sent to route matching, in integer units: degrees x 1e6, accuracy x 1000, speed in
 * km/h, time in seconds. Fields carry fixed tags 0 to 14.
 */
public final class GpsPoint extends JceStruct implements Cloneable {
    /**
     * Degrees times 1e6 in an int, so 116.397128 degrees is stored as 116397128; since the
     * absolute value of a longitude is at most 180, the largest stored value is 180,000,000, well
     * inside int range.
     */
    public int longitude = 0;
    public int latitude = 0;
    /**
     * Scaled by 1000, so an accuracy of 12.5 is stored as 12500.
     */
    public int accuracy = 0;
    public int bearing = 0;
    public int direction = 0;
    /**
     * Whole km/h in an int, so any fraction of a speed is lost.
     */
    public int speed = 0;
    /**
     * Seconds, held as the only long field; it is the one field compared with equalsLong and read
     * and written as a long.
     */
    public long time = 0;
    public int gpsQuality = 0;
    public int inOutStatus = 0;
    public int deltaAngle = 0;
    public int deltaSpeed = 0;
    public int motionType = 0;
    public int motionConfidence = 0;
    public int source = 0;
    public int triggerBackFlag = 0;

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setGpsQuality(int gpsQuality) {
        this.gpsQuality = gpsQuality;
    }

    public void setInOutStatus(int inOutStatus) {
        this.inOutStatus = inOutStatus;
    }

    public void setDeltaAngle(int deltaAngle) {
        this.deltaAngle = deltaAngle;
    }

    public void setDeltaSpeed(int deltaSpeed) {
        this.deltaSpeed = deltaSpeed;
    }

    public void setMotionType(int motionType) {
        this.motionType = motionType;
    }

    public void setMotionConfidence(int motionConfidence) {
        this.motionConfidence = motionConfidence;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTriggerBackFlag(int triggerBackFlag) {
        this.triggerBackFlag = triggerBackFlag;
    }

    @Override
    public Object clone() {
        // super.clone makes a field-by-field copy, and since every field is a primitive the clone
        // shares nothing with this point; if the copy fails, the method returns null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        // Writes each field with its name, in tag order, into sb at the given indent.
        JceDisplayer displayer = new JceDisplayer(sb, indent);
        displayer.display(this.longitude, "longitude");
        displayer.display(this.latitude, "latitude");
        displayer.display(this.accuracy, "accuracy");
        displayer.display(this.bearing, "bearing");
        displayer.display(this.direction, "direction");
        displayer.display(this.speed, "speed");
        displayer.display(this.time, "time");
        displayer.display(this.gpsQuality, "gpsQuality");
        displayer.display(this.inOutStatus, "inOutStatus");
        displayer.display(this.deltaAngle, "deltaAngle");
        displayer.display(this.deltaSpeed, "deltaSpeed");
        displayer.display(this.motionType, "motionType");
        displayer.display(this.motionConfidence, "motionConfidence");
        displayer.display(this.source, "source");
        displayer.display(this.triggerBackFlag, "triggerBackFlag");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer displayer = new JceDisplayer(sb, indent);
        // Writes values only, without names; the boolean is true on every field except
        // triggerBackFlag, the last one.
        displayer.displaySimple(this.longitude, true);
        displayer.displaySimple(this.latitude, true);
        displayer.displaySimple(this.accuracy, true);
        displayer.displaySimple(this.bearing, true);
        displayer.displaySimple(this.direction, true);
        displayer.displaySimple(this.speed, true);
        displayer.displaySimple(this.time, true);
        displayer.displaySimple(this.gpsQuality, true);
        displayer.displaySimple(this.inOutStatus, true);
        displayer.displaySimple(this.deltaAngle, true);
        displayer.displaySimple(this.deltaSpeed, true);
        displayer.displaySimple(this.motionType, true);
        displayer.displaySimple(this.motionConfidence, true);
        displayer.displaySimple(this.source, true);
        displayer.displaySimple(this.triggerBackFlag, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GpsPoint other = (GpsPoint) o;
        // Two points are equal only if all fifteen fields match; the && chain stops at the first
        // field that differs.
        return JceComparator.equalsInt(this.longitude, other.longitude)
                && JceComparator.equalsInt(this.latitude, other.latitude)
                && JceComparator.equalsInt(this.accuracy, other.accuracy)
                && JceComparator.equalsInt(this.bearing, other.bearing)
                && JceComparator.equalsInt(this.direction, other.direction)
                && JceComparator.equalsInt(this.speed, other.speed)
                && JceComparator.equalsLong(this.time, other.time)
                && JceComparator.equalsInt(this.gpsQuality, other.gpsQuality)
                && JceComparator.equalsInt(this.inOutStatus, other.inOutStatus)
                && JceComparator.equalsInt(this.deltaAngle, other.deltaAngle)
                && JceComparator.equalsInt(this.deltaSpeed, other.deltaSpeed)
                && JceComparator.equalsInt(this.motionType, other.motionType)
                && JceComparator.equalsInt(this.motionConfidence, other.motionConfidence)
                && JceComparator.equalsInt(this.source, other.source)
                && JceComparator.equalsInt(this.triggerBackFlag, other.triggerBackFlag);
    }

    @Override
    public int hashCode() {
        // Only longitude, latitude and time feed the hash, so points that are equal always hash
        // alike. For example, longitude 2, latitude 3 and time 5 give 31 × (31 × 2 + 3) + 5 = 31 ×
        // 65 + 5 = 2020. The long result is narrowed to int, keeping its low 32 bits.
        return (int) (31L * (31L * longitude + latitude) + time);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as the default and false for required, so an
        // absent tag keeps the old value (0 on a fresh object); these tags must mirror writeTo
        // exactly.
        this.longitude = jceInputStream.read(this.longitude, 0, false);
        this.latitude = jceInputStream.read(this.latitude, 1, false);
        this.accuracy = jceInputStream.read(this.accuracy, 2, false);
        this.bearing = jceInputStream.read(this.bearing, 3, false);
        this.direction = jceInputStream.read(this.direction, 4, false);
        this.speed = jceInputStream.read(this.speed, 5, false);
        this.time = jceInputStream.read(this.time, 6, false);
        this.gpsQuality = jceInputStream.read(this.gpsQuality, 7, false);
        this.inOutStatus = jceInputStream.read(this.inOutStatus, 8, false);
        this.deltaAngle = jceInputStream.read(this.deltaAngle, 9, false);
        this.deltaSpeed = jceInputStream.read(this.deltaSpeed, 10, false);
        this.motionType = jceInputStream.read(this.motionType, 11, false);
        this.motionConfidence = jceInputStream.read(this.motionConfidence, 12, false);
        this.source = jceInputStream.read(this.source, 13, false);
        this.triggerBackFlag = jceInputStream.read(this.triggerBackFlag, 14, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers are the wire format. Changing or reusing one breaks decoding for any
        // reader that uses the old numbering, so a new field must take an unused tag.
        jceOutputStream.write(this.longitude, 0);
        jceOutputStream.write(this.latitude, 1);
        jceOutputStream.write(this.accuracy, 2);
        jceOutputStream.write(this.bearing, 3);
        jceOutputStream.write(this.direction, 4);
        jceOutputStream.write(this.speed, 5);
        jceOutputStream.write(this.time, 6);
        jceOutputStream.write(this.gpsQuality, 7);
        jceOutputStream.write(this.inOutStatus, 8);
        jceOutputStream.write(this.deltaAngle, 9);
        jceOutputStream.write(this.deltaSpeed, 10);
        jceOutputStream.write(this.motionType, 11);
        jceOutputStream.write(this.motionConfidence, 12);
        jceOutputStream.write(this.source, 13);
        jceOutputStream.write(this.triggerBackFlag, 14);
    }
}
