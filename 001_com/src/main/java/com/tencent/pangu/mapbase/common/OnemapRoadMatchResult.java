/*
 * Value record of a matched point, a lane-group id, a direction, a relative height and a status
 * code. equals and hashCode cover all five fields. clone copies the two object fields, so the copy
 * can be changed without touching the source.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class OnemapRoadMatchResult implements Cloneable {
    private PosPoint matchPos;
    private PosLaneGroupId posLaneGroupId;
    private float relativeZ;
    private float roadDir;
    private int roadMatchStatus;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnemapRoadMatchResult onemapRoadMatchResult = (OnemapRoadMatchResult) obj;
        // matchPos and posLaneGroupId are compared by value through Objects.equals, so a
        // clone equals its source.
        if (Objects.equals(this.matchPos, onemapRoadMatchResult.matchPos) && Objects.equals(this.posLaneGroupId, onemapRoadMatchResult.posLaneGroupId) && this.roadDir == onemapRoadMatchResult.roadDir && this.relativeZ == onemapRoadMatchResult.relativeZ && this.roadMatchStatus == onemapRoadMatchResult.roadMatchStatus) {
            return true;
        }
        return false;
    }

    /**
     * Returns the stored PosPoint itself, not a copy.
     */
    public PosPoint getMatchPos() {
        return this.matchPos;
    }

    public PosLaneGroupId getPosLaneGroupId() {
        return this.posLaneGroupId;
    }

    public float getRelativeZ() {
        return this.relativeZ;
    }

    public float getRoadDir() {
        return this.roadDir;
    }

    public int getRoadMatchStatus() {
        return this.roadMatchStatus;
    }

    /**
     * Hashes the same five fields that equals compares, boxing the primitives for Objects.hash.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.matchPos, this.posLaneGroupId, Float.valueOf(this.roadDir), Float.valueOf(this.relativeZ), Integer.valueOf(this.roadMatchStatus)});
    }

    /**
     * Keeps the given reference; only clone detaches a copy from it.
     */
    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    public void setPosLaneGroupId(PosLaneGroupId posLaneGroupId) {
        this.posLaneGroupId = posLaneGroupId;
    }

    public void setRelativeZ(float relativeZ) {
        this.relativeZ = relativeZ;
    }

    public void setRoadDir(float roadDir) {
        this.roadDir = roadDir;
    }

    public void setRoadMatchStatus(int roadMatchStatus) {
        this.roadMatchStatus = roadMatchStatus;
    }

    public String toString() {
        return "OnemapRoadMatchResult{matchPos=" + this.matchPos + ", posLaneGroupId=" + this.posLaneGroupId + ", roadDir=" + this.roadDir + ", relativeZ=" + this.relativeZ + ", roadMatchStatus=" + this.roadMatchStatus + '}';
    }

    public OnemapRoadMatchResult clone() {
        try {
            // Object.clone copies the three primitives and the two references; each non-null
            // reference is then replaced with its own clone, and a null stays null.
            OnemapRoadMatchResult onemapRoadMatchResult = (OnemapRoadMatchResult) super.clone();
            if (this.matchPos != null) {
                onemapRoadMatchResult.matchPos = this.matchPos.clone();
            }
            if (this.posLaneGroupId != null) {
                onemapRoadMatchResult.posLaneGroupId = this.posLaneGroupId.clone();
            }
            return onemapRoadMatchResult;
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
