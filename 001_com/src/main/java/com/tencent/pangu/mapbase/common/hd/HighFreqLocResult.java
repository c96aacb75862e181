/*
 * Holds one high-frequency location fix as private mutable fields, each with a getter and most
 * with a setter, and no value is checked. Primitive fields start at zero and references at null
 * until set. clone gives a shallow copy: the primitives are duplicated, but the lane match, both
 * lists, the scene result and the guardian info stay shared with the original.
 */
package com.tencent.pangu.mapbase.common.hd;

import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;

import java.util.List;

/**
 * One high-frequency location fix: pose, lane and guidance area matches, obstacles and scenes.
 */
public class HighFreqLocResult implements Cloneable {
    private String traceId;
    /**
     * Stored as given; nothing here checks its unit or that later fixes carry larger values.
     */
    private long timeStamp;
    private int frequency;
    private double longitude;
    private double latitude;
    private double altitude;
    private float yaw;
    private float speed;
    private float acc;
    /**
     * qw to qz and the four Fusion fields below are two separate groups; each value is stored and
     * returned alone, with no normalising or cross-check between them.
     */
    private double qw;
    private double qx;
    private double qy;
    private double qz;
    private double qwFusion;
    private double qxFusion;
    private double qyFusion;
    private double qzFusion;
    /**
     * Plain int code, stored without a range check.
     */
    private int vdrStatus;
    private HDLaneMatchResult torraLorMatchResult;
    /**
     * Null until set. The setter keeps the caller's list itself, not a copy, so later changes to
     * that list appear through the getter and in every clone that shares it.
     */
    private List<HDGuideAreaMatchResult> hDGuideAreaMatchResult;
    private List<ObstacleDescriptor> obstacleInfos;
    /**
     * Null until set, and shared rather than copied by clone.
     */
    private LocMappedSceneResult sceneResult;
    private HighFreqGuardianInfo guardianInfo;

    public String getTraceId() {
        return traceId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAcc() {
        return acc;
    }

    public void setAcc(float acc) {
        this.acc = acc;
    }

    public double getQw() {
        return qw;
    }

    public void setQw(double qw) {
        this.qw = qw;
    }

    public double getQx() {
        return qx;
    }

    public void setQx(double qx) {
        this.qx = qx;
    }

    public double getQy() {
        return qy;
    }

    public void setQy(double qy) {
        this.qy = qy;
    }

    public double getQz() {
        return qz;
    }

    public void setQz(double qz) {
        this.qz = qz;
    }

    public double getQwFusion() {
        return qwFusion;
    }

    public void setQwFusion(double qwFusion) {
        this.qwFusion = qwFusion;
    }

    public double getQxFusion() {
        return qxFusion;
    }

    public void setQxFusion(double qxFusion) {
        this.qxFusion = qxFusion;
    }

    public double getQyFusion() {
        return qyFusion;
    }

    public void setQyFusion(double qyFusion) {
        this.qyFusion = qyFusion;
    }

    public double getQzFusion() {
        return qzFusion;
    }

    public void setQzFusion(double qzFusion) {
        this.qzFusion = qzFusion;
    }

    public int getVdrStatus() {
        return vdrStatus;
    }

    public void setVdrStatus(int vdrStatus) {
        this.vdrStatus = vdrStatus;
    }

    public HDLaneMatchResult getTorraLorMatchResult() {
        return torraLorMatchResult;
    }

    public void setTorraLorMatchResult(HDLaneMatchResult torraLorMatchResult) {
        this.torraLorMatchResult = torraLorMatchResult;
    }

    /**
     * Returns the stored list or null; code that adds to it changes this fix directly.
     */
    public List<HDGuideAreaMatchResult> getHDGuideAreaMatchResult() {
        return hDGuideAreaMatchResult;
    }

    public void setHDGuideAreaMatchResult(List<HDGuideAreaMatchResult> hDGuideAreaMatchResult) {
        this.hDGuideAreaMatchResult = hDGuideAreaMatchResult;
    }

    public List<ObstacleDescriptor> getObstacleInfos() {
        return obstacleInfos;
    }

    public void setObstacleInfos(List<ObstacleDescriptor> obstacleInfos) {
        this.obstacleInfos = obstacleInfos;
    }

    public LocMappedSceneResult getSceneResult() {
        return sceneResult;
    }

    public void setSceneResult(LocMappedSceneResult sceneResult) {
        this.sceneResult = sceneResult;
    }

    public HighFreqGuardianInfo getGuardianInfo() {
        return guardianInfo;
    }

    public void setGuardianInfo(HighFreqGuardianInfo guardianInfo) {
        this.guardianInfo = guardianInfo;
    }

    /**
     * Object.clone copies each field value as is, so a caller that must change a list on the clone
     * alone should hand the clone a new list through its setter.
     */
    @Override
    public HighFreqLocResult clone() {
        try {
            return (HighFreqLocResult) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; turning the checked exception into
            // an error keeps clone free of a throws clause.
            throw new AssertionError(e);
        }
    }
}
