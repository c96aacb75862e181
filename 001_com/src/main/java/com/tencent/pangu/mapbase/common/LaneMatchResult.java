/*
 * Records one lane-matching outcome: the time, the mode, the current lane and the lane total with
 * their confidences, a display type, and the per-lane list. Getters and setters read and write the
 * fields directly, so setLocLane stores the caller's list itself. equals, hashCode and clone all
 * include the lane list, while toString leaves it out, and clone is the only member that copies
 * it.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 车道线匹配结果
 */
public class LaneMatchResult implements Cloneable {
    public long timestamp; // 当前时间戳
    public byte workMode; // 工作模式
    /**
     * Byte fields are signed, so a stored -1 adds -1 to the hash before the next multiply.
     */
    public byte curLaneNum; // 当前车道线编号
    public float curLaneNumConf; // 当前车道线匹配置信度
    public byte totalLaneCnt; // 车道线总数
    public float totalLaneCntConf; // 车道线总数置信度
    public byte posLogoDisplayTypeForHD;
    public List<LocLane> locLane; // 所有车道信息


    public byte getCurLaneNum() {
        return curLaneNum;
    }

    public float getCurLaneNumConf() {
        return curLaneNumConf;
    }

    public List<LocLane> getLocLane() {
        return locLane;
    }

    public byte getPosLogoDisplayTypeForHD() {
        return posLogoDisplayTypeForHD;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte getTotalLaneCnt() {
        return totalLaneCnt;
    }

    public float getTotalLaneCntConf() {
        return totalLaneCntConf;
    }

    public byte getWorkMode() {
        return workMode;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into 32 bits by XORing its two halves; for example, timestamp
        // 0x100000002 gives 1 ^ 2 = 3.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + workMode;
        result = 31 * result + curLaneNum;
        // -0.0f compares equal to +0.0f here, so both zeros hash to 0, while equals tells them
        // apart through Float.compare. This stays consistent because unequal objects may share a
        // hash.
        result = 31 * result + (curLaneNumConf != +0.0f ? Float.floatToIntBits(curLaneNumConf) : 0);
        result = 31 * result + totalLaneCnt;
        result = 31 * result + (totalLaneCntConf != +0.0f ? Float.floatToIntBits(totalLaneCntConf) : 0);
        result = 31 * result + posLogoDisplayTypeForHD;
        result = 31 * result + (locLane != null ? locLane.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LaneMatchResult that = (LaneMatchResult) obj;
        if (timestamp != that.timestamp) {
            return false;
        }
        if (workMode != that.workMode) {
            return false;
        }
        if (posLogoDisplayTypeForHD != that.posLogoDisplayTypeForHD) {
            return false;
        }
        if (curLaneNum != that.curLaneNum) {
            return false;
        }
        if (Float.compare(that.curLaneNumConf, curLaneNumConf) != 0) {
            return false;
        }
        if (totalLaneCnt != that.totalLaneCnt) {
            return false;
        }
        if (Float.compare(that.totalLaneCntConf, totalLaneCntConf) != 0) {
            return false;
        }
        // Two null lists count as equal; otherwise List.equals compares the lanes pairwise, in
        // order.
        return locLane != null ? locLane.equals(that.locLane) : that.locLane == null;
    }

    public void setCurLaneNum(byte curLaneNum) {
        this.curLaneNum = curLaneNum;
    }

    public void setCurLaneNumConf(float curLaneNumConf) {
        this.curLaneNumConf = curLaneNumConf;
    }

    public void setLocLane(List<LocLane> locLane) {
        this.locLane = locLane;
    }

    public void setPosLogoDisplayTypeForHD(byte posLogoDisplayTypeForHD) {
        this.posLogoDisplayTypeForHD = posLogoDisplayTypeForHD;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalLaneCnt(byte totalLaneCnt) {
        this.totalLaneCnt = totalLaneCnt;
    }

    public void setTotalLaneCntConf(float totalLaneCntConf) {
        this.totalLaneCntConf = totalLaneCntConf;
    }

    public void setWorkMode(byte workMode) {
        this.workMode = workMode;
    }

    @Override
    public String toString() {
        return "LaneMatchResult{" +
                "timestamp=" + timestamp +
                ", workMode=" + workMode +
                ", curLaneNum=" + curLaneNum +
                ", curLaneNumConf=" + curLaneNumConf +
                ", totalLaneCnt=" + totalLaneCnt +
                ", totalLaneCntConf=" + totalLaneCntConf +
                ", logoDisplayHd=" + posLogoDisplayTypeForHD +
                '}';
    }

    @Override
    public LaneMatchResult clone() {
        try {
            // super.clone copies the primitives and the list reference itself, so a null list
            // stays null in the clone. Each element must be non-null, since clone() is called on
            // every one.
            LaneMatchResult clone = (LaneMatchResult) super.clone();
            // deep-copy the lane list so the clone does not share it
            if (this.locLane != null) {
                // The copy is always an ArrayList, whatever List type the original was, and it
                // holds the lanes in their original order.
                clone.locLane = new ArrayList<>();
                for (LocLane locLan : locLane) {
                    clone.locLane.add(locLan.clone());
                }
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
