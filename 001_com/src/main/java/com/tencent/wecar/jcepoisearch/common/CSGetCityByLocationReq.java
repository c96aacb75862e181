/*
 * Carries a location and several device and user identifier strings as a JCE struct. The location
 * is a float longitude, a float latitude and an int coordinate system code. writeTo writes the
 * three numbers unconditionally under tags 0 to 2, and writes the three strings under tags 3 to 5
 * only when non-null. readFrom reads the same tags in order. Only longitude and latitude are
 * required on read, so a payload lacking tag 0 or 1 fails to decode, while every other field may
 * be absent. equals compares all six fields through JceUtil, and display and displaySimple print
 * them in tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSGetCityByLocationReq extends JceStruct  implements Cloneable{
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
        return "common.CSGetCityByLocationReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSGetCityByLocationReq";
    }

    public CSGetCityByLocationReq() {
    }

    /**
     * Stores each argument as given, without checks; a null string is kept here and later left out
     * by writeTo.
     */
    public CSGetCityByLocationReq(float fLongitude, float fLatitude, int nCoordinate, String strIMEI, String strDeviceType, String strUserId) {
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
        CSGetCityByLocationReq t = (CSGetCityByLocationReq) o;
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
     * If super.clone throws, the assert trips only with assertions enabled; otherwise null comes
     * back.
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
     * The numbers are written even when zero; for example, a request at longitude 0, latitude 0
     * with coordinate code 0 still emits tags 0, 1 and 2. Because readFrom requires tags 0 and 1,
     * these writes must stay unconditional.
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
     * The true flag on tags 0 and 1 makes the stream reject input that lacks them. nCoordinate and
     * the three strings are optional, and passing the current numeric value selects the matching
     * overload of read.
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
     * Only the last call passes false, so each of the first five values is followed by a separator
     * and the line ends after strUserId.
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
