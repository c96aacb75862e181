/*
 * Carries a location and device and user identifier strings as a JCE struct. The location is a
 * float longitude, a float latitude and an int coordinate system code. The tag layout matches
 * CSGetCityByLocationReq field for field. writeTo always emits the three numbers under tags 0 to 2
 * and emits the strings under tags 3 to 5 only when non-null. readFrom reads them back in the same
 * order, and requires only the two coordinates. equals compares all six fields through JceUtil,
 * and display and displaySimple print them in tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/** 请求POI信息
*/
public final class CSGetPOIByLocationReq extends JceStruct  implements Cloneable{
    // GPS longitude, > 0 is east and < 0 is west
    public float fLongitude = 0;
    // GPS latitude, > 0 is north and < 0 is south
    public float fLatitude = 0;
    // The coordinate system of location
    public int nCoordinate = 0;
    // IMEI
    public String strIMEI = "";
    // 手机设备信息
    public String strDeviceType = "";
    // 车机设备ID
    public String strUserId = "";

    public String className() {
        return "common.CSGetPOIByLocationReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSGetPOIByLocationReq";
    }

    public CSGetPOIByLocationReq() {
    }

    /**
     * Assigns each argument directly with no validation; strings passed as null stay null and are
     * then omitted from the encoded payload.
     */
    public CSGetPOIByLocationReq(float fLongitude, float fLatitude, int nCoordinate, String strIMEI, String strDeviceType, String strUserId) {
        this.fLongitude = fLongitude;
        this.fLatitude = fLatitude;
        this.nCoordinate = nCoordinate;
        this.strIMEI = strIMEI;
        this.strDeviceType = strDeviceType;
        this.strUserId = strUserId;
    }

    public float getFLongitude() {
        return fLongitude;
    }

    public void setFLongitude(float fLongitude) {
        this.fLongitude = fLongitude;
    }

    public float getFLatitude() {
        return fLatitude;
    }

    public void setFLatitude(float fLatitude) {
        this.fLatitude = fLatitude;
    }

    public int getNCoordinate() {
        return nCoordinate;
    }

    public void setNCoordinate(int nCoordinate) {
        this.nCoordinate = nCoordinate;
    }

    public String getStrIMEI() {
        return strIMEI;
    }

    public void setStrIMEI(String strIMEI) {
        this.strIMEI = strIMEI;
    }

    public String getStrDeviceType() {
        return strDeviceType;
    }

    public void setStrDeviceType(String strDeviceType) {
        this.strDeviceType = strDeviceType;
    }

    public String getStrUserId() {
        return strUserId;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        CSGetPOIByLocationReq t = (CSGetPOIByLocationReq) o;
        return (JceUtil.equals(this.fLongitude, t.fLongitude)) && (JceUtil.equals(this.fLatitude, t.fLatitude)) && (JceUtil.equals(this.nCoordinate, t.nCoordinate)) && (JceUtil.equals(this.strIMEI, t.strIMEI)) && (JceUtil.equals(this.strDeviceType, t.strDeviceType)) && (JceUtil.equals(this.strUserId, t.strUserId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * If super.clone throws, the assert trips only with assertions enabled; otherwise the method
     * returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * The coordinates and coordinate code are primitives and are always written, so a zero
     * position still produces tags 0 to 2. The readFrom side depends on tags 0 and 1 being
     * present, so they must not be made conditional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(fLongitude, 0);
        _os.write(fLatitude, 1);
        _os.write(nCoordinate, 2);
        if (null != this.strIMEI) {
            _os.write(strIMEI, 3);
        }
        if (null != this.strDeviceType) {
            _os.write(strDeviceType, 4);
        }
        if (null != this.strUserId) {
            _os.write(strUserId, 5);
        }
    }

    /**
     * Tags 0 and 1 are read with required set to true, so a payload missing longitude or latitude
     * fails. The coordinate code and the three strings are optional, and their tags must stay in
     * step with writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.fLongitude = _is.read(fLongitude, 0, true);
        this.fLatitude = _is.read(fLatitude, 1, true);
        this.nCoordinate = _is.read(nCoordinate, 2, false);
        this.strIMEI = _is.readString(3, false);
        this.strDeviceType = _is.readString(4, false);
        this.strUserId = _is.readString(5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(fLongitude, "fLongitude");
        _ds.display(fLatitude, "fLatitude");
        _ds.display(nCoordinate, "nCoordinate");
        _ds.display(strIMEI, "strIMEI");
        _ds.display(strDeviceType, "strDeviceType");
        _ds.display(strUserId, "strUserId");
    }

    /**
     * Every value but the last is followed by a separator because its flag is true, giving one
     * delimited line of six values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(fLongitude, true);
        _ds.displaySimple(fLatitude, true);
        _ds.displaySimple(nCoordinate, true);
        _ds.displaySimple(strIMEI, true);
        _ds.displaySimple(strDeviceType, true);
        _ds.displaySimple(strUserId, false);
    }
}
