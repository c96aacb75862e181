/*
 * Describes one user device and its account as seven string fields in a JCE struct: guid under tag
 * 0 and the other six under tags 1 to 6. guid is the only field read as required and the only one
 * written without a null check. The other six are optional on read and skipped on write when null.
 * UserDeviceData decodes lists of these through a template built with the default constructor.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class UserDeviceInfo extends JceStruct implements Cloneable {

    public String acctType;
    public String appId;
    public String appkey;
    public String dsn;
    public String guid;
    public String openId;
    public String userId;

    /**
     * Empty strings, not null, so a default-built instance writes all seven tags.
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
     * Shallow copy: the copy shares the same String objects.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Fields print in tag order, guid first and dsn last.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(this.guid, "guid");
        ds.display(this.appkey, "appkey");
        ds.display(this.acctType, "acctType");
        ds.display(this.appId, "appId");
        ds.display(this.openId, "openId");
        ds.display(this.userId, "userId");
        ds.display(this.dsn, "dsn");
    }

    /**
     * Only dsn passes false, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.guid, true);
        ds.displaySimple(this.appkey, true);
        ds.displaySimple(this.acctType, true);
        ds.displaySimple(this.appId, true);
        ds.displaySimple(this.openId, true);
        ds.displaySimple(this.userId, true);
        ds.displaySimple(this.dsn, false);
    }

    /**
     * Fields are compared in tag order, and the first mismatch returns false. Two default-built
     * instances compare equal because all seven fields are empty strings.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserDeviceInfo other = (UserDeviceInfo) o;
        if (!JceUtil.equals(this.guid, other.guid)) {
            return false;
        }
        if (!JceUtil.equals(this.appkey, other.appkey)) {
            return false;
        }
        if (!JceUtil.equals(this.acctType, other.acctType)) {
            return false;
        }
        if (!JceUtil.equals(this.appId, other.appId)) {
            return false;
        }
        if (!JceUtil.equals(this.openId, other.openId)) {
            return false;
        }
        if (!JceUtil.equals(this.userId, other.userId)) {
            return false;
        }
        return JceUtil.equals(this.dsn, other.dsn);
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
     * Always 0, with a printed stack trace. This still agrees with equals, since equal objects get
     * equal hashes.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * guid at tag 0 is read as required, so the library treats a stream missing it as a decode
     * error. Tags 1 to 6 may be absent.
     */
    public void readFrom(JceInputStream is) {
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

    /**
     * Arguments follow tag order 0 to 6. No value is checked, so a null passes straight to its
     * field.
     */
    public UserDeviceInfo(String guid, String appkey, String acctType, String appId, String openId, String userId, String dsn) {
        this.guid = guid;
        this.appkey = appkey;
        this.acctType = acctType;
        this.appId = appId;
        this.openId = openId;
        this.userId = userId;
        this.dsn = dsn;
    }

    /**
     * A null appkey, acctType, appId, openId, userId or dsn omits that tag. For example, after
     * setDsn(null) with the others set, the output ends at tag 5.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.guid, 0);
        if (this.appkey != null) {
            os.write(this.appkey, 1);
        }
        if (this.acctType != null) {
            os.write(this.acctType, 2);
        }
        if (this.appId != null) {
            os.write(this.appId, 3);
        }
        if (this.openId != null) {
            os.write(this.openId, 4);
        }
        if (this.userId != null) {
            os.write(this.userId, 5);
        }
        if (this.dsn != null) {
            os.write(this.dsn, 6);
        }
    }
}
