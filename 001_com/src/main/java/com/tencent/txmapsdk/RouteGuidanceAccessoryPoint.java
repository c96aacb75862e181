package com.tencent.txmapsdk;

import com.qq.taf.jce.JceStruct;

/**
 * Tars/JCE record for one accessory point along a guided route. Each field has a fixed wire tag, 0
 * to 25 in declaration order, shared by writeTo and readFrom.
 */
public final class RouteGuidanceAccessoryPoint extends JceStruct implements Cloneable {
    public int type = 0;
    public int segmentIndex = 0;
    public int roadType = 0;
    public int distance = 0;
    public String name = "";
    /**
     * May be null; writeTo then leaves tag 5 out of the stream entirely.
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
    public int light = 0;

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
     * Shared, never-mutated template that readFrom passes to the stream to pick the struct type
     * for tag 5. It is static, so every instance decodes against the same object.
     */
    public static RouteGuidanceMapPoint mapPointTemplate = new RouteGuidanceMapPoint();

    /**
     * Compares all 26 fields. It casts without a type check, so a non-null argument of another
     * class throws ClassCastException rather than returning false.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) return false;
        RouteGuidanceAccessoryPoint temp = (RouteGuidanceAccessoryPoint) o;
        return
                JceEquals.f(this.type, temp.type)
                        && JceEquals.f(this.segmentIndex, temp.segmentIndex)
                        && JceEquals.f(this.roadType, temp.roadType)
                        && JceEquals.f(this.distance, temp.distance)
                        && JceEquals.h(this.name, temp.name)
                        && JceEquals.h(this.mapPoint, temp.mapPoint)
                        && JceEquals.f(this.subType, temp.subType)
                        && JceEquals.f(this.speed, temp.speed)
                        && JceEquals.f(this.nextSapaDist, temp.nextSapaDist)
                        && JceEquals.f(this.tunnelLen, temp.tunnelLen)
                        && JceEquals.f(this.eventIndex, temp.eventIndex)
                        && JceEquals.f(this.innerState, temp.innerState)
                        && JceEquals.f(this.userTag, temp.userTag)
                        && JceEquals.f(this.accessoryIndex, temp.accessoryIndex)
                        && JceEquals.f(this.uid, temp.uid)
                        && JceEquals.f(this.fbSign, temp.fbSign)
                        && JceEquals.f(this.isRisk, temp.isRisk)
                        && JceEquals.f(this.innerCount, temp.innerCount)
                        && JceEquals.f(this.innerUsage, temp.innerUsage)
                        && JceEquals.f(this.innerType, temp.innerType)
                        && JceEquals.f(this.sectionId, temp.sectionId)
                        && JceEquals.f(this.sectionLength, temp.sectionLength)
                        && JceEquals.h(this.busActiveTime, temp.busActiveTime)
                        && JceEquals.h(this.tsection, temp.tsection)
                        && JceEquals.h(this.accessoryInfo, temp.accessoryInfo)
                        && JceEquals.f(this.light, temp.light)
                ;
    }

    /**
     * Prints a stack trace on every call and always returns 0, so all instances hash to one bucket
     * and hash-based collections degrade to linear scans. It stays consistent with equals only
     * because the value is constant.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: mapPoint and the strings are shared with the clone, not duplicated. A
     * CloneNotSupportedException is swallowed and yields null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Labelled dump in tag order. fbSign, sectionId and sectionLength are printed under snake_case
     * labels, so anything matching on the text must use those labels.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.e((int) type, "type");
        _ds.e((int) segmentIndex, "segmentIndex");
        _ds.e((int) roadType, "roadType");
        _ds.e((int) distance, "distance");
        _ds.i((String) name, "name");
        _ds.g((JceStruct) mapPoint, "mapPoint");
        _ds.e((int) subType, "subType");
        _ds.e((int) speed, "speed");
        _ds.e((int) nextSapaDist, "nextSapaDist");
        _ds.e((int) tunnelLen, "tunnelLen");
        _ds.e((int) eventIndex, "eventIndex");
        _ds.e((int) innerState, "innerState");
        _ds.e((int) userTag, "userTag");
        _ds.e((int) accessoryIndex, "accessoryIndex");
        _ds.e((int) uid, "uid");
        _ds.e((int) fbSign, "fb_sign");
        _ds.e((int) isRisk, "isRisk");
        _ds.e((int) innerCount, "innerCount");
        _ds.e((int) innerUsage, "innerUsage");
        _ds.e((int) innerType, "innerType");
        _ds.e((int) sectionId, "section_id");
        _ds.e((int) sectionLength, "section_length");
        _ds.i((String) busActiveTime, "busActiveTime");
        _ds.i((String) tsection, "tsection");
        _ds.i((String) accessoryInfo, "accessoryInfo");
        _ds.e((int) light, "light");
    }

    /**
     * Compact dump with the same field order as display. Every value but the last passes true, and
     * light passes false, which ends the separator chain.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.x((int) type, true);
        _ds.x((int) segmentIndex, true);
        _ds.x((int) roadType, true);
        _ds.x((int) distance, true);
        _ds.B((String) name, true);
        _ds.z((JceStruct) mapPoint, true);
        _ds.x((int) subType, true);
        _ds.x((int) speed, true);
        _ds.x((int) nextSapaDist, true);
        _ds.x((int) tunnelLen, true);
        _ds.x((int) eventIndex, true);
        _ds.x((int) innerState, true);
        _ds.x((int) userTag, true);
        _ds.x((int) accessoryIndex, true);
        _ds.x((int) uid, true);
        _ds.x((int) fbSign, true);
        _ds.x((int) isRisk, true);
        _ds.x((int) innerCount, true);
        _ds.x((int) innerUsage, true);
        _ds.x((int) innerType, true);
        _ds.x((int) sectionId, true);
        _ds.x((int) sectionLength, true);
        _ds.B((String) busActiveTime, true);
        _ds.B((String) tsection, true);
        _ds.B((String) accessoryInfo, true);
        _ds.x((int) light, false);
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

    public RouteGuidanceAccessoryPoint() {
    }

    /**
     * Both names carry the schema's "routeguidance." namespace, not this Java package. Keep them
     * as they are if type names are matched across the wire.
     */
    public String getClassName() {
        return "routeguidance.RouteGuidanceAccessoryPoint";
    }

    public String getFullClassName() {
        return "routeguidance.RouteGuidanceAccessoryPoint";
    }

    /**
     * Arguments follow wire-tag order 0 to 25. The references are stored as given, without copies
     * or null checks.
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


    /**
     * Tags must match readFrom exactly. Renumbering a tag or reusing a removed one breaks
     * compatibility with data already encoded.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.g((int) type, 0);
        _os.g((int) segmentIndex, 1);
        _os.g((int) roadType, 2);
        _os.g((int) distance, 3);

        // Null reference fields are omitted rather than written. On read they come back as
        // whatever the stream returns for a missing optional tag, not necessarily the "" default.
        if (null != name) {
            _os.k((String) name, 4);
        }
        if (null != mapPoint) {
            _os.i((JceStruct) mapPoint, 5);
        }
        _os.g((int) subType, 6);
        _os.g((int) speed, 7);
        _os.g((int) nextSapaDist, 8);
        _os.g((int) tunnelLen, 9);
        _os.g((int) eventIndex, 10);
        _os.g((int) innerState, 11);
        _os.g((int) userTag, 12);
        _os.g((int) accessoryIndex, 13);
        _os.g((int) uid, 14);
        _os.g((int) fbSign, 15);
        _os.g((int) isRisk, 16);
        _os.g((int) innerCount, 17);
        _os.g((int) innerUsage, 18);
        _os.g((int) innerType, 19);
        _os.g((int) sectionId, 20);
        _os.g((int) sectionLength, 21);

        if (null != busActiveTime) {
            _os.k((String) busActiveTime, 22);
        }
        if (null != tsection) {
            _os.k((String) tsection, 23);
        }
        if (null != accessoryInfo) {
            _os.k((String) accessoryInfo, 24);
        }
        _os.g((int) light, 25);
    }

    /**
     * Every tag is read with required=false, so a missing int tag keeps the field's current value,
     * which is passed in as the default. Reference fields, however, are replaced with whatever the
     * stream returns.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        type = _is.e((int) type, 0, false);
        segmentIndex = _is.e((int) segmentIndex, 1, false);
        roadType = _is.e((int) roadType, 2, false);
        distance = _is.e((int) distance, 3, false);
        name = _is.y((int) 4, false);
        // Decoded against the shared static template rather than the current mapPoint, so an
        // existing mapPoint instance is never reused.
        mapPoint = (RouteGuidanceMapPoint) _is.g((JceStruct) mapPointTemplate, 5, false);
        subType = _is.e((int) subType, 6, false);
        speed = _is.e((int) speed, 7, false);
        nextSapaDist = _is.e((int) nextSapaDist, 8, false);
        tunnelLen = _is.e((int) tunnelLen, 9, false);
        eventIndex = _is.e((int) eventIndex, 10, false);
        innerState = _is.e((int) innerState, 11, false);
        userTag = _is.e((int) userTag, 12, false);
        accessoryIndex = _is.e((int) accessoryIndex, 13, false);
        uid = _is.e((int) uid, 14, false);
        fbSign = _is.e((int) fbSign, 15, false);
        isRisk = _is.e((int) isRisk, 16, false);
        innerCount = _is.e((int) innerCount, 17, false);
        innerUsage = _is.e((int) innerUsage, 18, false);
        innerType = _is.e((int) innerType, 19, false);
        sectionId = _is.e((int) sectionId, 20, false);
        sectionLength = _is.e((int) sectionLength, 21, false);
        busActiveTime = _is.y((int) 22, false);
        tsection = _is.y((int) 23, false);
        accessoryInfo = _is.y((int) 24, false);
        light = _is.e((int) light, 25, false);
    }
}
