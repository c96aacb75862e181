/*
 * Carries one positioning sample: a geographic coordinate and a Mercator centimeter position kept
 * as nested objects, plus time, source, altitude, heading, speed, accuracy, acceleration and
 * several integer confidence values. Callers fill it through setters and read it through getters.
 * equals and hashCode cover the same thirteen fields, and clone deep-copies both nested positions
 * so a copy can change without touching the original.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class PosPoint implements Cloneable {
    /**
     * Starts as a fresh instance rather than null, so the getter returns an object on a new point.
     * setGeoCoordinate can still replace it with null, and clone tolerates that.
     */
    private GeoCoordinate geoCoordinate = new GeoCoordinate();
    // 墨卡托厘米坐标
    private MercatorCentimeterPos centimeterPos = new MercatorCentimeterPos();
    // 时间戳(ms)
    private long timestamp;
    // 数据源
    private int sourceType;
    // 海拔(m)
    private float alt;
    // 方向(度)
    private float course;
    // 速度(m/s)
    private float speed;
    // 显示用速度
    private float displaySpeed = -1.0f;
    // 速度是否可用，1可用，0不可用
    private int speedAvailable = 1;
    // 定位精度(m)
    private float posAcc;
    private int dirConf = 2;
    private int posConf = 2;
    private int qualityConf = 2;
    /**
     * smartLocConf alone starts at -1, while the other three confidence values start at 2. All
     * four take part in equals and hashCode.
     */
    private int smartLocConf = -1;
    // 加速度(m/s^2)
    private float acceleration = -1000.0f;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PosPoint PosPoint = (PosPoint) obj;
        // Float fields go through Float.compare, so two NaN values count as equal while 0.0f and
        // -0.0f do not, which matches the boxed Float hashing in hashCode. displaySpeed and
        // speedAvailable are not compared, so points that differ only there are equal.
        return timestamp == PosPoint.timestamp && sourceType == PosPoint.sourceType && Float.compare(PosPoint.alt, alt) == 0 && Float.compare(PosPoint.course, course) == 0 && Float.compare(PosPoint.speed, speed) == 0 && Float.compare(PosPoint.posAcc, posAcc) == 0 && Float.compare(PosPoint.acceleration, acceleration) == 0 && Objects.equals(geoCoordinate, PosPoint.geoCoordinate) && Objects.equals(centimeterPos, PosPoint.centimeterPos) && dirConf == PosPoint.dirConf && posConf == PosPoint.posConf && qualityConf == PosPoint.qualityConf && smartLocConf == PosPoint.smartLocConf;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public float getAlt() {
        return alt;
    }

    /**
     * Returns the held object itself, so changes made through it show up in this point and in
     * anything else sharing it.
     */
    public MercatorCentimeterPos getCentimeterPos() {
        return centimeterPos;
    }

    public float getCourse() {
        return course;
    }

    public int getDirConf() {
        return dirConf;
    }

    public float getDisplaySpeed() {
        return displaySpeed;
    }


    public GeoCoordinate getGeoCoordinate() {
        return geoCoordinate;
    }

    public float getPosAcc() {
        return posAcc;
    }

    public int getPosConf() {
        return posConf;
    }

    public int getQualityConf() {
        return qualityConf;
    }

    public int getSmartLocConf() {
        return smartLocConf;
    }

    public int getSourceType() {
        return sourceType;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSpeedAvailable() {
        return speedAvailable;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // Boxes each value for Objects.hash. Any field added to equals must also be added here so
        // that equal points keep hashing alike.
        return Objects.hash(geoCoordinate, centimeterPos, timestamp, sourceType, alt, course, speed, posAcc, acceleration, dirConf, posConf, qualityConf, smartLocConf);
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public void setAlt(float alt) {
        this.alt = alt;
    }

    public void setCentimeterPos(MercatorCentimeterPos centimeterPos) {
        this.centimeterPos = centimeterPos;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public void setDirConf(int dirConf) {
        this.dirConf = dirConf;
    }

    public void setDisplaySpeed(float displaySpeed) {
        this.displaySpeed = displaySpeed;
    }


    /**
     * Stores the reference without copying, so the caller and this point share the coordinate
     * until clone is used.
     */
    public void setGeoCoordinate(GeoCoordinate geoCoordinate) {
        this.geoCoordinate = geoCoordinate;
    }

    public void setPosAcc(float posAcc) {
        this.posAcc = posAcc;
    }

    public void setPosConf(int posConf) {
        this.posConf = posConf;
    }

    public void setQualityConf(int qualityConf) {
        this.qualityConf = qualityConf;
    }

    public void setSmartLocConf(int smartLocConf) {
        this.smartLocConf = smartLocConf;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSpeedAvailable(int speedAvailable) {
        this.speedAvailable = speedAvailable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Expands the centimeter position into its x and y values, separated by a comma. This
        // needs centimeterPos to be non-null here, whereas clone checks for null.
        return "PosPoint{" +
                "geoCoordinate=" + geoCoordinate +
                ", centimeterPos=" + centimeterPos.getX() + "," + centimeterPos.getY() +
                ", timestamp=" + timestamp +
                ", sourceType=" + sourceType +
                ", alt=" + alt +
                ", course=" + course +
                ", speed=" + speed +
                ", displaySpeed=" + displaySpeed +
                ", speedAvailable=" + speedAvailable +
                ", posAcc=" + posAcc +
                ", dirConf=" + dirConf +
                ", posConf=" + posConf +
                ", qualityConf=" + qualityConf +
                ", smartLocConf=" + smartLocConf +
                ", acceleration=" + acceleration +
                '}';
    }

    @Override
    public PosPoint clone() {
        try {
            // super.clone copies every primitive field, but the two nested positions would
            // otherwise be shared between original and copy, so each non-null one is cloned in
            // turn.
            PosPoint posPoint = (PosPoint) super.clone();
            if (geoCoordinate != null) {
                posPoint.geoCoordinate = geoCoordinate.clone();
            }
            if (centimeterPos != null) {
                posPoint.centimeterPos = centimeterPos.clone();
            }
            return posPoint;
        } catch (CloneNotSupportedException exp) {
            throw new AssertionError();
        }
    }
}
