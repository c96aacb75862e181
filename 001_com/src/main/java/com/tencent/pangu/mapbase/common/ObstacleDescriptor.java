/*
 * Mutable record for one obstacle, with public fields and accessors for identity, type, pose,
 * velocity, size, lane match and several status codes. The coordinate arrays and lane identifiers
 * are objects, so getters hand out the live instances and setters keep the caller's reference.
 * clone is the way to get an independent copy, because it duplicates each array and lane
 * identifier.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Arrays;

public class ObstacleDescriptor implements Cloneable {
    /**
     * Stored as a signed byte, so getConfidence widens it to int with sign extension: a value set
     * as (byte) 200 reads back as -56.
     */
    public byte confidence = 0;
    /**
     * The position, velocity and dimension arrays start with three zeroed slots each; setters may
     * replace them with arrays of any length or with null, and clone copies whatever is held.
     */
    public double[] dimension = new double[3];
    public double[] globalPosition = new double[3];
    public HADLaneID laneID = new HADLaneID();
    public int laneMatchIdx = 0;
    /**
     * Held as a byte like confidence, and returned by getLaneNum as a sign-extended int.
     */
    public byte laneNum = 0;
    public PosTpid laneTpId = new PosTpid();
    public double[] matchedPosition = new double[3];
    public long objxBsdStatus = 0L;
    public long objxDetection = 0L;
    public long objxSoundId = 0L;
    public long objxLightStatus = 0L;
    public double[] offsetPosition = new double[3];
    public double[] offsetVelocity = new double[3];
    public float pitch = 0.0F;
    /**
     * A fresh descriptor takes status and type from these Constants entries; setStatus and setType
     * accept any int without checking it.
     */
    public int status = Constants.ObstacleStatus.ObsStatus_Normal;
    public int type = Constants.ObstacleConstants.ObsType_None;
    public int uid = 0;
    public float yaw = 0.0F;
    /**
     * Has no getter or setter; clone's field-by-field copy carries it over, and toString does not
     * print it.
     */
    public int cornerStatus = 0;
    public boolean isDanger = false;
    public boolean isNearest = false;

    public int getConfidence() {
        return this.confidence;
    }

    /**
     * Returns the stored array itself, so writing into it changes this descriptor.
     */
    public double[] getDimension() {
        return this.dimension;
    }

    public double[] getGlobalPosition() {
        return this.globalPosition;
    }

    public HADLaneID getLaneId() {
        return this.laneID;
    }

    public int getLaneMatchIdx() {
        return this.laneMatchIdx;
    }

    public int getLaneNum() {
        return this.laneNum;
    }

    public PosTpid getLaneTpId() {
        return this.laneTpId;
    }

    public double[] getMatchedPosition() {
        return this.matchedPosition;
    }

    public long getObjxBsdStatus() {
        return this.objxBsdStatus;
    }

    public long getObjxDetection() {
        return this.objxDetection;
    }

    public long getObjxLightStatus() {
        return this.objxLightStatus;
    }

    public long getObjxSoundId() {
        return this.objxSoundId;
    }

    public double[] getOffsetPosition() {
        return this.offsetPosition;
    }

    public double[] getOffsetVelocity() {
        return this.offsetVelocity;
    }

    public float getPitch() {
        return this.pitch;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    public int getUid() {
        return this.uid;
    }

    public float getYaw() {
        return this.yaw;
    }

    public boolean isDanger() {
        return this.isDanger;
    }

    public boolean isNearest() {
        return this.isNearest;
    }

    /**
     * setConfidence and setLaneNum take a byte, so a caller holding an int must cast it, which
     * keeps only the low eight bits.
     */
    public void setConfidence(byte confidence) {
        this.confidence = confidence;
    }

    public void setDanger(boolean isDanger) {
        this.isDanger = isDanger;
    }

    /**
     * Keeps the caller's array without copying, so the caller's later writes show up here.
     */
    public void setDimension(double[] dimension) {
        this.dimension = dimension;
    }

    public void setGlobalPosition(double[] globalPosition) {
        this.globalPosition = globalPosition;
    }

    public void setLaneId(HADLaneID laneID) {
        this.laneID = laneID;
    }

    public void setLaneMatchIdx(int laneMatchIdx) {
        this.laneMatchIdx = laneMatchIdx;
    }

    public void setLaneNum(byte laneNum) {
        this.laneNum = laneNum;
    }

    public void setLaneTpId(PosTpid laneTpId) {
        this.laneTpId = laneTpId;
    }

    public void setMatchedPosition(double[] matchedPosition) {
        this.matchedPosition = matchedPosition;
    }

    public void setNearest(boolean isNearest) {
        this.isNearest = isNearest;
    }

    public void setObjxBsdStatus(long objxBsdStatus) {
        this.objxBsdStatus = objxBsdStatus;
    }

    public void setObjxDetection(long objxDetection) {
        this.objxDetection = objxDetection;
    }

    public void setObjxLightStatus(long objxLightStatus) {
        this.objxLightStatus = objxLightStatus;
    }

    public void setObjxSoundId(long objxSoundId) {
        this.objxSoundId = objxSoundId;
    }

    public void setOffsetPosition(double[] offsetPosition) {
        this.offsetPosition = offsetPosition;
    }

    public void setOffsetVelocity(double[] offsetVelocity) {
        this.offsetVelocity = offsetVelocity;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    /**
     * Reads laneID.laneId and laneID.tileId directly, so it throws NullPointerException once
     * laneID has been set to null; matchedPosition, objxLightStatus and cornerStatus are not
     * printed.
     */
    public String toString() {
        return "ObstacleInfo{uid=" + this.uid + ", type=" + this.type + ", status=" + this.status + ", yaw=" + this.yaw + ", pitch=" + this.pitch + ", offsetVelocity=" + Arrays.toString(this.offsetVelocity) + ", offsetPosition=" + Arrays.toString(this.offsetPosition) + ", globalPosition=" + Arrays.toString(this.globalPosition) + ", dimension=" + Arrays.toString(this.dimension) + ", laneId=" + this.laneID.laneId + ", tileId=" + this.laneID.tileId + ", laneTpId=" + this.laneTpId + ", laneMatchIdx=" + this.laneMatchIdx + ", laneNum=" + this.laneNum + ", confidence=" + this.confidence + ", isNearest=" + this.isNearest + ", isDanger=" + this.isDanger + ", objx_bsd_status=" + this.objxBsdStatus + ", objx_detection=" + this.objxDetection + ", objx_sound_id=" + this.objxSoundId + '}';
    }

    public ObstacleDescriptor clone() {
        try {
            // Object.clone copies every primitive and reference as is, and the lines below then
            // give the clone its own arrays and lane identifiers.
            ObstacleDescriptor obstacleDescriptor = (ObstacleDescriptor) super.clone();
            // A null array stays null in the clone instead of causing an exception.
            obstacleDescriptor.dimension = this.dimension != null ? this.dimension.clone() : null;
            obstacleDescriptor.offsetVelocity = this.offsetVelocity != null ? this.offsetVelocity.clone() : null;
            obstacleDescriptor.offsetPosition = this.offsetPosition != null ? this.offsetPosition.clone() : null;
            obstacleDescriptor.globalPosition = this.globalPosition != null ? this.globalPosition.clone() : null;
            obstacleDescriptor.matchedPosition = this.matchedPosition != null ? this.matchedPosition.clone() : null;
            // HADLaneID and PosTpid are copied through their own clone methods.
            obstacleDescriptor.laneID = this.laneID != null ? this.laneID.clone() : null;
            obstacleDescriptor.laneTpId = this.laneTpId != null ? this.laneTpId.clone() : null;
            return obstacleDescriptor;
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, because the class implements Cloneable and Object.clone
            // therefore does not throw.
            throw new AssertionError();
        }
    }
}
