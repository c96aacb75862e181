/*
 * Holds one accessory point along a guided route as a JCE struct. Each field has a fixed tag from
 * 0 to 25 in declaration order; writeTo encodes the fields and readFrom decodes them under the
 * same tags. equals compares every field, display and displaySimple print them for debugging, and
 * clone copies the object shallowly. The tags are the wire format, so adding or renumbering a
 * field means changing the full constructor, equals, both display methods, writeTo and readFrom
 * together.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;
import com.qq.taf.jce.JceStruct;

public final class RouteGuidanceAccessoryPoint extends JceStruct implements Cloneable {
    public int type = 0;
    public int segmentIndex = 0;
    public int roadType = 0;
    public int distance = 0;
    /**
     * The string fields and mapPoint may be null; writeTo then omits their tags, while the int
     * fields are always written.
     */
    public String name = "";
    /**
     * Tag 5. It is held by reference, so a clone and its source share the same point object.
     */
    public RouteGuidanceMapPoint mapPoint = null;
    public int subType = 0;
    public int speed = 0;
    public int nextSapaDist = 0;
    public int tunnelLen = 0;
    public int eventIndex = 0;
    public int innerState = 0;
    public int userTag = 0;
    public int accessoryIndex = 0;
    public int uid = 0;
    public int fbSign = 0;
    public int isRisk = 0;
    public int innerCount = 0;
    public int innerUsage = 0;
    public int innerType = 0;
    public int sectionId = 0;
    public int sectionLength = 0;
    public String busActiveTime = "";
    public String tsection = "";
    public String accessoryInfo = "";
    /**
     * Tag 25, the highest tag, and the last value printed by displaySimple.
     */
    public int light = 0;

    /**
     * Plain setters and getters with no checks; a null string is accepted and then left out by
     * writeTo.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setFbSign(int fbSign) {
        this.fbSign = fbSign;
    }

    public void setIsRisk(int isRisk) {
        this.isRisk = isRisk;
    }

    public void setInnerCount(int innerCount) {
        this.innerCount = innerCount;
    }

    public void setTsection(String tsection) {
        this.tsection = tsection;
    }

    public void setLight(int light) {
        this.light = light;
    }

    /**
     * Static template passed to readFrom for tag 5 so the stream knows which struct class to
     * decode there; one instance serves every read of this class.
     */
    public static RouteGuidanceMapPoint mapPointTemplate = new RouteGuidanceMapPoint();

    @Override
    public boolean equals(Object o) {
        // A null argument gives false. A non-null object of another class fails the cast with
        // ClassCastException instead of returning false. Fields are compared in tag order, and the
        // first mismatch ends the check.
        if (null == o) return false;
        RouteGuidanceAccessoryPoint temp = (RouteGuidanceAccessoryPoint) o;
        return
                JceUtil.equals(this.type, temp.type)
                        && JceUtil.equals(this.segmentIndex, temp.segmentIndex)
                        && JceUtil.equals(this.roadType, temp.roadType)
                        && JceUtil.equals(this.distance, temp.distance)
                        && JceUtil.equals(this.name, temp.name)
                        && JceUtil.equals(this.mapPoint, temp.mapPoint)
                        && JceUtil.equals(this.subType, temp.subType)
                        && JceUtil.equals(this.speed, temp.speed)
                        && JceUtil.equals(this.nextSapaDist, temp.nextSapaDist)
                        && JceUtil.equals(this.tunnelLen, temp.tunnelLen)
                        && JceUtil.equals(this.eventIndex, temp.eventIndex)
                        && JceUtil.equals(this.innerState, temp.innerState)
                        && JceUtil.equals(this.userTag, temp.userTag)
                        && JceUtil.equals(this.accessoryIndex, temp.accessoryIndex)
                        && JceUtil.equals(this.uid, temp.uid)
                        && JceUtil.equals(this.fbSign, temp.fbSign)
                        && JceUtil.equals(this.isRisk, temp.isRisk)
                        && JceUtil.equals(this.innerCount, temp.innerCount)
                        && JceUtil.equals(this.innerUsage, temp.innerUsage)
                        && JceUtil.equals(this.innerType, temp.innerType)
                        && JceUtil.equals(this.sectionId, temp.sectionId)
                        && JceUtil.equals(this.sectionLength, temp.sectionLength)
                        && JceUtil.equals(this.busActiveTime, temp.busActiveTime)
                        && JceUtil.equals(this.tsection, temp.tsection)
                        && JceUtil.equals(this.accessoryInfo, temp.accessoryInfo)
                        && JceUtil.equals(this.light, temp.light)
                ;
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances, equal or not, get the
        // same hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        // Object.clone copies fields shallowly, so the strings and mapPoint are shared with the
        // copy. Null is returned only if the superclass clone throws CloneNotSupportedException.
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints each field in tag order with a label. Three labels differ from their field names:
        // fb_sign, section_id and section_length.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(segmentIndex, "segmentIndex");
        _ds.display(roadType, "roadType");
        _ds.display(distance, "distance");
        _ds.display(name, "name");
        _ds.display((JceStruct) mapPoint, "mapPoint");
        _ds.display(subType, "subType");
        _ds.display(speed, "speed");
        _ds.display(nextSapaDist, "nextSapaDist");
        _ds.display(tunnelLen, "tunnelLen");
        _ds.display(eventIndex, "eventIndex");
        _ds.display(innerState, "innerState");
        _ds.display(userTag, "userTag");
        _ds.display(accessoryIndex, "accessoryIndex");
        _ds.display(uid, "uid");
        _ds.display(fbSign, "fb_sign");
        _ds.display(isRisk, "isRisk");
        _ds.display(innerCount, "innerCount");
        _ds.display(innerUsage, "innerUsage");
        _ds.display(innerType, "innerType");
        _ds.display(sectionId, "section_id");
        _ds.display(sectionLength, "section_length");
        _ds.display(busActiveTime, "busActiveTime");
        _ds.display(tsection, "tsection");
        _ds.display(accessoryInfo, "accessoryInfo");
        _ds.display(light, "light");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Prints values only, with no labels. Every call passes true except the last one, for
        // light, which passes false.
        _ds.displaySimple(type, true);
        _ds.displaySimple(segmentIndex, true);
        _ds.displaySimple(roadType, true);
        _ds.displaySimple(distance, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple((JceStruct) mapPoint, true);
        _ds.displaySimple(subType, true);
        _ds.displaySimple(speed, true);
        _ds.displaySimple(nextSapaDist, true);
        _ds.displaySimple(tunnelLen, true);
        _ds.displaySimple(eventIndex, true);
        _ds.displaySimple(innerState, true);
        _ds.displaySimple(userTag, true);
        _ds.displaySimple(accessoryIndex, true);
        _ds.displaySimple(uid, true);
        _ds.displaySimple(fbSign, true);
        _ds.displaySimple(isRisk, true);
        _ds.displaySimple(innerCount, true);
        _ds.displaySimple(innerUsage, true);
        _ds.displaySimple(innerType, true);
        _ds.displaySimple(sectionId, true);
        _ds.displaySimple(sectionLength, true);
        _ds.displaySimple(busActiveTime, true);
        _ds.displaySimple(tsection, true);
        _ds.displaySimple(accessoryInfo, true);
        _ds.displaySimple(light, false);
    }

    public int getType() {
        return type;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public int getSpeed() {
        return speed;
    }

    public int getInnerState() {
        return innerState;
    }

    public int getFbSign() {
        return fbSign;
    }

    public int getEventIndex() {
        return eventIndex;
    }

    public int getRoadType() {
        return roadType;
    }

    public String getName() {
        return name;
    }

    public int getDistance() {
        return distance;
    }

    public int getSubType() {
        return subType;
    }

    public int getNextSapaDist() {
        return nextSapaDist;
    }

    public int getTunnelLen() {
        return tunnelLen;
    }

    public RouteGuidanceMapPoint getMapPoint() {
        return mapPoint;
    }

    public int getInnerCount() {
        return innerCount;
    }

    public int getUserTag() {
        return userTag;
    }

    public int getInnerUsage() {
        return innerUsage;
    }

    public int getIsRisk() {
        return isRisk;
    }

    public int getUid() {
        return uid;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionLength() {
        return sectionLength;
    }

    public String getTsection() {
        return tsection;
    }

    public int getLight() {
        return light;
    }

    public int getInnerType() {
        return innerType;
    }

    public int getAccessoryIndex() {
        return accessoryIndex;
    }

    public String getBusActiveTime() {
        return busActiveTime;
    }

    public String getAccessoryInfo() {
        return accessoryInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInnerState(int innerState) {
        this.innerState = innerState;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setNextSapaDist(int nextSapaDist) {
        this.nextSapaDist = nextSapaDist;
    }

    public void setTunnelLen(int tunnelLen) {
        this.tunnelLen = tunnelLen;
    }

    public void setMapPoint(RouteGuidanceMapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public void setInnerUsage(int innerUsage) {
        this.innerUsage = innerUsage;
    }

    public void setInnerType(int innerType) {
        this.innerType = innerType;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public void setAccessoryIndex(int accessoryIndex) {
        this.accessoryIndex = accessoryIndex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionLength(int sectionLength) {
        this.sectionLength = sectionLength;
    }

    public void setBusActiveTime(String busActiveTime) {
        this.busActiveTime = busActiveTime;
    }

    public void setAccessoryInfo(String accessoryInfo) {
        this.accessoryInfo = accessoryInfo;
    }

    /**
     * Keeps the field defaults: 0 for the ints, empty strings, and a null mapPoint.
     */
    public RouteGuidanceAccessoryPoint() {
    }

    /**
     * Both methods return the same JCE type name, placed under the routeguidance namespace rather
     * than this Java package.
     */
    public String getClassName() {
        return "routeguidance.RouteGuidanceAccessoryPoint";
    }

    public String getFullClassName() {
        return "routeguidance.RouteGuidanceAccessoryPoint";
    }

    /**
     * Sets all 26 fields in tag order, storing the arguments as given, including null strings or a
     * null mapPoint.
     */
    public RouteGuidanceAccessoryPoint(int type, int segmentIndex, int roadType, int distance, String name, RouteGuidanceMapPoint mapPoint, int subType,
                                       int speed, int nextSapaDist, int tunnelLen, int eventIndex, int innerState, int userTag, int accessoryIndex,
                                       int uid, int fbSign, int isRisk, int innerCount, int innerUsage, int innerType, int sectionId, int sectionLength,
                                       String busActiveTime, String tsection, String accessoryInfo, int light) {
        this.type = type;
        this.segmentIndex = segmentIndex;
        this.roadType = roadType;
        this.distance = distance;
        this.name = name;
        this.mapPoint = mapPoint;
        this.subType = subType;
        this.speed = speed;
        this.nextSapaDist = nextSapaDist;
        this.tunnelLen = tunnelLen;
        this.eventIndex = eventIndex;
        this.innerState = innerState;
        this.userTag = userTag;
        this.accessoryIndex = accessoryIndex;
        this.uid = uid;
        this.fbSign = fbSign;
        this.isRisk = isRisk;
        this.innerCount = innerCount;
        this.innerUsage = innerUsage;
        this.innerType = innerType;
        this.sectionId = sectionId;
        this.sectionLength = sectionLength;
        this.busActiveTime = busActiveTime;
        this.tsection = tsection;
        this.accessoryInfo = accessoryInfo;
        this.light = light;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags here must match readFrom. For example, speed is written under tag 7 and read back
        // from tag 7.
        _os.write(type, 0);
        _os.write(segmentIndex, 1);
        _os.write(roadType, 2);
        _os.write(distance, 3);

        // A null reference field is skipped, so its tag is absent from the output and readFrom
        // treats it as missing.
        if (null != name) {
            _os.write(name, 4);
        }
        if (null != mapPoint) {
            _os.write((JceStruct) mapPoint, 5);
        }
        _os.write(subType, 6);
        _os.write(speed, 7);
        _os.write(nextSapaDist, 8);
        _os.write(tunnelLen, 9);
        _os.write(eventIndex, 10);
        _os.write(innerState, 11);
        _os.write(userTag, 12);
        _os.write(accessoryIndex, 13);
        _os.write(uid, 14);
        _os.write(fbSign, 15);
        _os.write(isRisk, 16);
        _os.write(innerCount, 17);
        _os.write(innerUsage, 18);
        _os.write(innerType, 19);
        _os.write(sectionId, 20);
        _os.write(sectionLength, 21);

        if (null != busActiveTime) {
            _os.write(busActiveTime, 22);
        }
        if (null != tsection) {
            _os.write(tsection, 23);
        }
        if (null != accessoryInfo) {
            _os.write(accessoryInfo, 24);
        }
        _os.write(light, 25);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional. For the int fields the current value is passed as the
        // default, so a stream without tag 7 leaves speed as it was.
        type = _is.read(type, 0, false);
        segmentIndex = _is.read(segmentIndex, 1, false);
        roadType = _is.read(roadType, 2, false);
        distance = _is.read(distance, 3, false);
        // Strings receive whatever the stream returns for an absent tag, whatever their previous
        // value was, since no default is passed.
        name = _is.readString(4, false);
        // The shared template tells the stream which struct class to decode under tag 5.
        mapPoint = (RouteGuidanceMapPoint) _is.read((JceStruct) mapPointTemplate, 5, false);
        subType = _is.read(subType, 6, false);
        speed = _is.read(speed, 7, false);
        nextSapaDist = _is.read(nextSapaDist, 8, false);
        tunnelLen = _is.read(tunnelLen, 9, false);
        eventIndex = _is.read(eventIndex, 10, false);
        innerState = _is.read(innerState, 11, false);
        userTag = _is.read(userTag, 12, false);
        accessoryIndex = _is.read(accessoryIndex, 13, false);
        uid = _is.read(uid, 14, false);
        fbSign = _is.read(fbSign, 15, false);
        isRisk = _is.read(isRisk, 16, false);
        innerCount = _is.read(innerCount, 17, false);
        innerUsage = _is.read(innerUsage, 18, false);
        innerType = _is.read(innerType, 19, false);
        sectionId = _is.read(sectionId, 20, false);
        sectionLength = _is.read(sectionLength, 21, false);
        busActiveTime = _is.readString(22, false);
        tsection = _is.readString(23, false);
        accessoryInfo = _is.readString(24, false);
        // Tag 25 is the last tag. Every tag must stay unique and identical between writeTo and
        // readFrom.
        light = _is.read(light, 25, false);
    }
}
