/*
 * Carries a longitude/latitude pair, a coordinate code and three identifier strings, and converts
 * them to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to 5 and
 * readFrom reads the same tags back, so the tag numbers in both methods must stay paired and must
 * match whatever peer decodes the bytes. Longitude and latitude are required on decode; the
 * coordinate code and the strings are optional. display and displaySimple render the same six
 * fields in tag order for logging.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 简单逆地址解析请求
 */
public final class CSGetPOIByLocationSimpleReq extends JceStruct implements Cloneable {

    /**
     * Every string defaults to an empty string rather than null, so a fresh instance writes all
     * six tags in writeTo.
     */
    public CSGetPOIByLocationSimpleReq() {
        fLongitude = 0f;

        fLatitude = 0f;

        nCoordinate = 0;

        strIMEI = "";

        strDeviceType = "";

        strUserId = "";

    }

    /**
     * Arguments are stored as given; a null string passed here makes writeTo leave that tag out.
     */
    public CSGetPOIByLocationSimpleReq(float fLongitude, float fLatitude, int nCoordinate, String strIMEI, String strDeviceType, String strUserId) {
        this.fLongitude = fLongitude;
        this.fLatitude = fLatitude;
        this.nCoordinate = nCoordinate;
        this.strIMEI = strIMEI;
        this.strDeviceType = strDeviceType;
        this.strUserId = strUserId;
    }

    public float fLongitude;

    public float getFLongitude() {
        return fLongitude;
    }

    public void setFLongitude(float fLongitude) {
        this.fLongitude = fLongitude;
    }

    public float fLatitude;

    public float getFLatitude() {
        return fLatitude;
    }

    public void setFLatitude(float fLatitude) {
        this.fLatitude = fLatitude;
    }

    public int nCoordinate;

    public int getNCoordinate() {
        return nCoordinate;
    }

    public void setNCoordinate(int nCoordinate) {
        this.nCoordinate = nCoordinate;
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

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        CSGetPOIByLocationSimpleReq t = (CSGetPOIByLocationSimpleReq) o;
        // Compares all six fields pairwise through JceUtil.equals, in the same order as their wire
        // tags.
        return (JceUtil.equals(this.fLongitude, t.fLongitude))
                && (JceUtil.equals(this.fLatitude, t.fLatitude))
                && (JceUtil.equals(this.nCoordinate, t.nCoordinate))
                && (JceUtil.equals(this.strIMEI, t.strIMEI))
                && (JceUtil.equals(this.strDeviceType, t.strDeviceType))
                && (JceUtil.equals(this.strUserId, t.strUserId));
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
        return "common.CSGetPOIByLocationSimpleReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSGetPOIByLocationSimpleReq";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Longitude and latitude are primitives and are always written; readFrom marks them
        // required, so every encoded request must carry tags 0 and 1.
        os.write(this.fLongitude, 0);
        os.write(this.fLatitude, 1);
        os.write(this.nCoordinate, 2);
        // Strings are written only when non-null, so a null field leaves its tag absent from the
        // stream.
        if (this.strIMEI != null) {
            os.write(this.strIMEI, 3);
        }
        if (this.strDeviceType != null) {
            os.write(this.strDeviceType, 4);
        }
        if (this.strUserId != null) {
            os.write(this.strUserId, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The first argument is the fallback for an optional missing tag; with the required flag
        // true, a missing tag 0 or 1 fails the decode instead.
        this.fLongitude = is.read(this.fLongitude, 0, true);
        this.fLatitude = is.read(this.fLatitude, 1, true);
        // Optional read: when tag 2 is absent the current value is handed back, so a fresh
        // instance keeps 0 and a reused one holding 3 keeps 3.
        this.nCoordinate = is.read(this.nCoordinate, 2, false);
        // readString with the optional flag yields null when the tag is absent, so a string that
        // was null on the writer side comes back null, not empty.
        this.strIMEI = is.readString(3, false);
        this.strDeviceType = is.readString(4, false);
        this.strUserId = is.readString(5, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field with its name at the given indentation level.
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.fLongitude, "fLongitude");
        display.display(this.fLatitude, "fLatitude");
        display.display(this.nCoordinate, "nCoordinate");
        display.display(this.strIMEI, "strIMEI");
        display.display(this.strDeviceType, "strDeviceType");
        display.display(this.strUserId, "strUserId");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.displaySimple(this.fLongitude, true);
        display.displaySimple(this.fLatitude, true);
        display.displaySimple(this.nCoordinate, true);
        display.displaySimple(this.strIMEI, true);
        display.displaySimple(this.strDeviceType, true);
        // Only the last field passes false, so no separator follows the final value.
        display.displaySimple(this.strUserId, false);
    }

}
