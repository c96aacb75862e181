/*
 * Holds five values as a JCE struct under tags 0 to 4: a guid, an app key, a domain, an intent and
 * a limit. sGuid is the only required field on read and is written without a null check. The three
 * other strings are optional and skipped when null, and iLimit is always written. iLimit starts at
 * 10 rather than 0.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class UserDomainListReq extends JceStruct implements Cloneable {

    public String sAppKey;
    public String sDomain;
    public String sGuid;
    public String sIntent;
    /**
     * Defaults to 10 in the no-argument constructor. The full constructor takes any value,
     * including 0 or a negative, without checking.
     */
    public int iLimit;

    public UserDomainListReq() {
        sGuid = "";
        sAppKey = "";
        sDomain = "";
        sIntent = "";
        iLimit = 10;
    }

    public String className() {
        return "SmartService.UserDomainListReq";
    }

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
        ds.display(this.sGuid, "sGuid");
        ds.display(this.sAppKey, "sAppKey");
        ds.display(this.sDomain, "sDomain");
        ds.display(this.sIntent, "sIntent");
        ds.display(this.iLimit, "iLimit");
    }

    /**
     * Only iLimit passes false, so the separator appears between values but not after the last.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.sGuid, true);
        ds.displaySimple(this.sAppKey, true);
        ds.displaySimple(this.sDomain, true);
        ds.displaySimple(this.sIntent, true);
        ds.displaySimple(this.iLimit, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserDomainListReq other = (UserDomainListReq) o;
        if (!JceUtil.equals(this.sGuid, other.sGuid)) {
            return false;
        }
        if (!JceUtil.equals(this.sAppKey, other.sAppKey)) {
            return false;
        }
        if (!JceUtil.equals(this.sDomain, other.sDomain)) {
            return false;
        }
        if (!JceUtil.equals(this.sIntent, other.sIntent)) {
            return false;
        }
        // iLimit is compared last, only after all four strings match.
        return JceUtil.equals(this.iLimit, other.iLimit);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.UserDomainListReq";
    }

    public int getILimit() {
        return this.iLimit;
    }

    public String getSAppKey() {
        return this.sAppKey;
    }

    public String getSDomain() {
        return this.sDomain;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public String getSIntent() {
        return this.sIntent;
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed.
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
     * iLimit is read with its current value as the fallback. A default-built instance decoding a
     * stream without tag 4 keeps 10, while one built with a limit of 25 keeps 25.
     */
    public void readFrom(JceInputStream is) {
        this.sGuid = is.readString(0, true);
        this.sAppKey = is.readString(1, false);
        this.sDomain = is.readString(2, false);
        this.sIntent = is.readString(3, false);
        this.iLimit = is.read(this.iLimit, 4, false);
    }

    public void setILimit(int iLimit) {
        this.iLimit = iLimit;
    }

    public void setSAppKey(String sAppKey) {
        this.sAppKey = sAppKey;
    }

    public void setSDomain(String sDomain) {
        this.sDomain = sDomain;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public void setSIntent(String sIntent) {
        this.sIntent = sIntent;
    }

    /**
     * Arguments run in tag order 0 to 4 and are stored as given.
     */
    public UserDomainListReq(String sGuid, String sAppKey, String sDomain, String sIntent, int iLimit) {
        this.sGuid = sGuid;
        this.sAppKey = sAppKey;
        this.sDomain = sDomain;
        this.sIntent = sIntent;
        this.iLimit = iLimit;
    }

    /**
     * Writes in the same tag order readFrom expects. For example, a default instance writes all
     * five tags because its strings are empty, not null.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.sGuid, 0);
        if (this.sAppKey != null) {
            os.write(this.sAppKey, 1);
        }
        if (this.sDomain != null) {
            os.write(this.sDomain, 2);
        }
        if (this.sIntent != null) {
            os.write(this.sIntent, 3);
        }
        os.write(this.iLimit, 4);
    }
}
