package com.tencent.pelvelix.aiproxy.SmartService;

import jce.JceComparator;
import jce.JceDisplayer;
import jce.JceInputStream;
import jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

/**
 * JCE struct for one user device; guid at tag 0 is required, tags 1 to 6 optional.
 */
public final class UserDeviceInfo extends JceStruct implements Cloneable {

    public String acctType;
    public String appId;
    public String appkey;
    public String dsn;
    public String guid;
    public String openId;
    public String userId;

    /**
     * Every string starts empty so optional tags still encode as present on a fresh instance.
     */
    public UserDeviceInfo() {
        guid = "";
        appkey = "";
        acctType = "";
        appId = "";
        openId = "";
        userId = "";
        dsn = "";
    }

    public String className() {
        return "SmartService.UserDeviceInfo";
    }

    /**
     * Shallow copy; strings are immutable, so sharing them does no harm.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displayString(this.guid, "guid");
        ds.displayString(this.appkey, "appkey");
        ds.displayString(this.acctType, "acctType");
        ds.displayString(this.appId, "appId");
        ds.displayString(this.openId, "openId");
        ds.displayString(this.userId, "userId");
        ds.displayString(this.dsn, "dsn");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimpleString(this.guid, true);
        ds.displaySimpleString(this.appkey, true);
        ds.displaySimpleString(this.acctType, true);
        ds.displaySimpleString(this.appId, true);
        ds.displaySimpleString(this.openId, true);
        ds.displaySimpleString(this.userId, true);
        ds.displaySimpleString(this.dsn, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Unchecked cast; a different type throws ClassCastException.
        UserDeviceInfo other = (UserDeviceInfo) o;
        if (!JceComparator.equalObjects(this.guid, other.guid)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.appkey, other.appkey)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.acctType, other.acctType)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.appId, other.appId)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.openId, other.openId)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.userId, other.userId)) {
            return false;
        }
        return JceComparator.equalObjects(this.dsn, other.dsn);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.UserDeviceInfo";
    }

    public String getAcctType() {
        return this.acctType;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppkey() {
        return this.appkey;
    }

    public String getDsn() {
        return this.dsn;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Constant 0 and a printed stack trace, so hash collections hold all instances in one bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream is) {
        // A stream missing tag 0 fails to decode; the other fields tolerate absence.
        this.guid = is.readString(0, true);
        this.appkey = is.readString(1, false);
        this.acctType = is.readString(2, false);
        this.appId = is.readString(3, false);
        this.openId = is.readString(4, false);
        this.userId = is.readString(5, false);
        this.dsn = is.readString(6, false);
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserDeviceInfo(String guid, String appkey, String acctType, String appId, String openId, String userId, String dsn) {
        this.guid = guid;
        this.appkey = appkey;
        this.acctType = acctType;
        this.appId = appId;
        this.openId = openId;
        this.userId = userId;
        this.dsn = dsn;
    }

    public void writeTo(JceOutputStream os) {
        // guid is written with no null check, matching its required status on read.
        os.writeString(this.guid, 0);
        // Each optional string is omitted when null, so the receiver sees its tag absent rather
        // than empty.
        if (this.appkey != null) {
            os.writeString(this.appkey, 1);
        }
        if (this.acctType != null) {
            os.writeString(this.acctType, 2);
        }
        if (this.appId != null) {
            os.writeString(this.appId, 3);
        }
        if (this.openId != null) {
            os.writeString(this.openId, 4);
        }
        if (this.userId != null) {
            os.writeString(this.userId, 5);
        }
        if (this.dsn != null) {
            os.writeString(this.dsn, 6);
        }
    }
}
