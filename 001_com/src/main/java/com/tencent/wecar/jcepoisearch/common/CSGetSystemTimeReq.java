/*
 * Carries three identifier strings and a long timestamp and serializes them with JCE under tags 0
 * to 3. Every field is optional on decode, so readFrom accepts a stream with none of the tags,
 * leaving the strings null and lLastTime unchanged. writeTo skips null strings but always writes
 * lLastTime, and the display methods print the fields in the same tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取系统时间请求
 */
public final class CSGetSystemTimeReq extends JceStruct implements Cloneable {

    /**
     * Strings default to empty and lLastTime to 0, so a default instance encodes all four tags.
     */
    public CSGetSystemTimeReq() {
        strIMEI = "";

        strDeviceType = "";

        strUserId = "";

        lLastTime = 0L;

    }

    /**
     * Null strings passed here are later omitted by writeTo.
     */
    public CSGetSystemTimeReq(String strIMEI, String strDeviceType, String strUserId, long lLastTime) {
        this.strIMEI = strIMEI;
        this.strDeviceType = strDeviceType;
        this.strUserId = strUserId;
        this.lLastTime = lLastTime;
    }

    public String strIMEI;

    public String getStrIMEI() {
        return strIMEI;
    }

    public void setStrIMEI(String strIMEI) {
        this.strIMEI = strIMEI;
    }

    public String strDeviceType;

    public String getStrDeviceType() {
        return strDeviceType;
    }

    public void setStrDeviceType(String strDeviceType) {
        this.strDeviceType = strDeviceType;
    }

    public String strUserId;

    public String getStrUserId() {
        return strUserId;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    /**
     * Sent as a 64-bit value under tag 3.
     */
    public long lLastTime;

    public long getLLastTime() {
        return lLastTime;
    }

    public void setLLastTime(long lLastTime) {
        this.lLastTime = lLastTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        CSGetSystemTimeReq t = (CSGetSystemTimeReq) o;
        // Compares the four fields pairwise through JceUtil.equals, in tag order.
        return (JceUtil.equals(this.strIMEI, t.strIMEI))
                && (JceUtil.equals(this.strDeviceType, t.strDeviceType))
                && (JceUtil.equals(this.strUserId, t.strUserId))
                && (JceUtil.equals(this.lLastTime, t.lLastTime));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "common.CSGetSystemTimeReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSGetSystemTimeReq";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tags 0 to 2 are emitted only for non-null strings; readFrom reads them as optional, so a
        // null string stays null across a round trip.
        if (this.strIMEI != null) {
            os.write(this.strIMEI, 0);
        }
        if (this.strDeviceType != null) {
            os.write(this.strDeviceType, 1);
        }
        if (this.strUserId != null) {
            os.write(this.strUserId, 2);
        }
        // lLastTime is a primitive and is always written under tag 3.
        os.write(this.lLastTime, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.strIMEI = is.readString(0, false);
        this.strDeviceType = is.readString(1, false);
        this.strUserId = is.readString(2, false);
        // Optional long read: when tag 3 is absent the current lLastTime is returned unchanged,
        // for example 0 on a fresh instance.
        this.lLastTime = is.read(this.lLastTime, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field with its name at the given indentation level.
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.strIMEI, "strIMEI");
        display.display(this.strDeviceType, "strDeviceType");
        display.display(this.strUserId, "strUserId");
        display.display(this.lLastTime, "lLastTime");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.displaySimple(this.strIMEI, true);
        display.displaySimple(this.strDeviceType, true);
        display.displaySimple(this.strUserId, true);
        // The last field passes false, so no separator follows it.
        display.displaySimple(this.lLastTime, false);
    }

}
