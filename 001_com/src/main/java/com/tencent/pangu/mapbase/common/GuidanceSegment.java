/*
 * Carries the description of one stretch of a guided route: counts, lengths, a range of shape
 * points, lane sections, roundabout and link data, and the spoken text. The class offers only
 * getters, so a new instance holds zeros and nulls until its private fields are filled from
 * outside this class. equals and hashCode both cover all fourteen fields, so two segments are
 * interchangeable as map keys only when every field matches.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class GuidanceSegment {
    private int intersection; // 路口个数
    private int roadClass; // 道路等级
    private int[] roadKind; // 道路属性
    private int length; // 路段长度
    private int lightCount; // 路段灯数
    /**
     * Together with coorNum, this marks a slice of shape points as the field comments describe:
     * coorStart 10 and coorNum 5 cover indices 10 through 14.
     */
    private int coorStart; // 形点起始idx
    private int coorNum; // 形点数目
    private int actionLength; // 路段中路线动作的长度
    private String mainRoadName; // 主辅路路名
    private String text; // 路段语音提示
    private ArrayList<LaneSection> laneSections; // 车道线信息
    private Roundabout roundabout; // 环岛信息
    private ArrayList<Integer> accessorialInfoType; // 辅助信息
    private ArrayList<LinkInfo> linkInfos;


    public int getActionLength() {
        return actionLength;
    }

    public int getCoorNum() {
        return coorNum;
    }

    public int getCoorStart() {
        return coorStart;
    }

    public int getIntersection() {
        return intersection;
    }

    public ArrayList<LaneSection> getLaneSections() {
        return laneSections;
    }

    public int getLength() {
        return length;
    }

    public int getLightCount() {
        return lightCount;
    }

    public ArrayList<LinkInfo> getLinkInfos() {
        return linkInfos;
    }

    public String getMainRoadName() {
        return mainRoadName;
    }

    public int getRoadClass() {
        return roadClass;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this segment's equality
     * and hash.
     */
    public int[] getRoadKind() {
        return roadKind;
    }

    public Roundabout getRoundabout() {
        return roundabout;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier fold in field order. The int array is hashed by content
        // with Arrays.hashCode, and each null reference contributes 0, matching the null-safe
        // Objects.equals checks in equals.
        int result = intersection;
        result = 31 * result + roadClass;
        result = 31 * result + Arrays.hashCode(roadKind);
        result = 31 * result + length;
        result = 31 * result + lightCount;
        result = 31 * result + coorStart;
        result = 31 * result + coorNum;
        result = 31 * result + actionLength;
        result = 31 * result + (mainRoadName != null ? mainRoadName.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (laneSections != null ? laneSections.hashCode() : 0);
        result = 31 * result + (roundabout != null ? roundabout.hashCode() : 0);
        result = 31 * result + (linkInfos != null ? linkInfos.hashCode() : 0);
        result = 31 * result + (accessorialInfoType != null ? accessorialInfoType.hashCode() : 0);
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
        GuidanceSegment that = (GuidanceSegment) obj;
        // Primitive fields are compared first, so a mismatch is caught before any array or list
        // walk. Lists are compared element by element, in order.
        if (intersection != that.intersection) {
            return false;
        }
        if (roadClass != that.roadClass) {
            return false;
        }
        if (length != that.length) {
            return false;
        }
        if (lightCount != that.lightCount) {
            return false;
        }
        if (coorStart != that.coorStart) {
            return false;
        }
        if (coorNum != that.coorNum) {
            return false;
        }
        if (actionLength != that.actionLength) {
            return false;
        }
        // Arrays.equals compares contents, so two distinct arrays holding the same kinds count as
        // equal, and two nulls are equal.
        if (!Arrays.equals(roadKind, that.roadKind)) {
            return false;
        }
        if (!Objects.equals(mainRoadName, that.mainRoadName)) {
            return false;
        }
        if (!Objects.equals(text, that.text)) {
            return false;
        }
        if (!Objects.equals(laneSections, that.laneSections)) {
            return false;
        }
        if (!Objects.equals(roundabout, that.roundabout)) {
            return false;
        }
        if (!Objects.equals(linkInfos, that.linkInfos)) {
            return false;
        }
        return Objects.equals(accessorialInfoType, that.accessorialInfoType);
    }

    @Override
    public String toString() {
        // Calls size() on laneSections and linkInfos, so both must be non-null before printing.
        // The lists themselves appear only as counts.
        return "GuidanceSegment{" +
                "intersection=" + intersection +
                ", roadClass=" + roadClass +
                ", roadKind=" + Arrays.toString(roadKind) +
                ", length=" + length +
                ", lightCount=" + lightCount +
                ", coorStart=" + coorStart +
                ", coorNum=" + coorNum +
                ", actionLength=" + actionLength +
                ", mainRoadName='" + mainRoadName + '\'' +
                ", text='" + text + '\'' +
                ", laneSections.size=" + laneSections.size() +
                ", roundabout=" + roundabout +
                ", linkInfos.size=" + linkInfos.size() +
                ", accessorialInfoType='" + accessorialInfoType + '\'' +
                '}';
    }
}
