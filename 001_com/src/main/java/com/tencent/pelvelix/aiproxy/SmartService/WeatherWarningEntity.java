/*
 * Holds one weather warning (type, type id, level, level id and issue time, all strings) and
 * encodes it in the JCE tagged format under tags 0 to 4. writeTo skips null fields and readFrom
 * reads every tag as optional, so the two must agree on tag numbers for a round trip to restore
 * the same values. WeatherInfo carries a list of these at its tag 1 and uses a default instance as
 * the decoding template for that list.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class WeatherWarningEntity extends JceStruct implements Cloneable {
    public String sType = "";
    public String sTypeID = "";
    public String sLevel = "";
    public String sLevelID = "";
    public String sIssueTime = "";

    public void setSType(String sType2) {
        this.sType = sType2;
    }

    public String className() {
        return "SmartService.WeatherWarningEntity";
    }

    public String getSType() {
        return this.sType;
    }

    public String getSTypeID() {
        return this.sTypeID;
    }

    public void setSTypeID(String sTypeID2) {
        this.sTypeID = sTypeID2;
    }

    public String getSLevel() {
        return this.sLevel;
    }

    public void setSLevel(String sLevel2) {
        this.sLevel = sLevel2;
    }

    public String getSLevelID() {
        return this.sLevelID;
    }

    public void setSLevelID(String sLevelID2) {
        this.sLevelID = sLevelID2;
    }

    public String getSIssueTime() {
        return this.sIssueTime;
    }

    public void setSIssueTime(String sIssueTime2) {
        this.sIssueTime = sIssueTime2;
    }

    /**
     * Parameter order matches both the wire tags 0 to 4 and the field declaration order.
     */
    public WeatherWarningEntity(String sType2, String sTypeID2, String sLevel2, String sLevelID2, String sIssueTime2) {
        this.sType = sType2;
        this.sTypeID = sTypeID2;
        this.sLevel = sLevel2;
        this.sLevelID = sLevelID2;
        this.sIssueTime = sIssueTime2;
    }

    public WeatherWarningEntity() {
    }

    @Override // Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WeatherWarningEntity t = (WeatherWarningEntity) o;
        // Two warnings are equal only if all five strings are equal.
        if (JceUtil.equals(this.sType, t.sType) && JceUtil.equals(this.sTypeID, t.sTypeID) && JceUtil.equals(this.sLevel, t.sLevel) && JceUtil.equals(this.sLevelID, t.sLevelID) && JceUtil.equals(this.sIssueTime, t.sIssueTime)) {
            return true;
        }
        return false;
    }

    @Override // Object
    public int hashCode() {
        try {
            // As in the other weather classes, every call prints a stack trace and returns 0, so
            // all instances share one hash code.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Null strings are left out of the stream, so the reader finds no value under that tag.
        if (this.sType != null) {
            _os.write(this.sType, 0);
        }
        if (this.sTypeID != null) {
            _os.write(this.sTypeID, 1);
        }
        if (this.sLevel != null) {
            _os.write(this.sLevel, 2);
        }
        if (this.sLevelID != null) {
            _os.write(this.sLevelID, 3);
        }
        if (this.sIssueTime != null) {
            _os.write(this.sIssueTime, 4);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sType, "sType");
        _ds.display(this.sTypeID, "sTypeID");
        _ds.display(this.sLevel, "sLevel");
        _ds.display(this.sLevelID, "sLevelID");
        _ds.display(this.sIssueTime, "sIssueTime");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value except the last is followed by a separator, and sIssueTime passes false.
        _ds.displaySimple(this.sType, true);
        _ds.displaySimple(this.sTypeID, true);
        _ds.displaySimple(this.sLevel, true);
        _ds.displaySimple(this.sLevelID, true);
        _ds.displaySimple(this.sIssueTime, false);
    }

    @Override // Object
    public Object clone() {
        try {
            // All fields are immutable Strings, so the shallow copy made by Object.clone shares no
            // mutable state with the original.
            return (WeatherWarningEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags are read in ascending order from 0 to 4, matching writeTo, and the false argument
        // marks each one optional.
        this.sType = _is.readString(0, false);
        this.sTypeID = _is.readString(1, false);
        this.sLevel = _is.readString(2, false);
        this.sLevelID = _is.readString(3, false);
        this.sIssueTime = _is.readString(4, false);
    }

    /**
     * Package-qualified counterpart of className.
     */
    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.WeatherWarningEntity";
    }
}
