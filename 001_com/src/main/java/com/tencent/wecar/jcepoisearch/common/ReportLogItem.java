/*
 * Holds one log record as a JCE struct and converts it to and from the JCE binary format. writeTo
 * emits the fourteen fields under tags 0 to 13 and readFrom reads them back by the same tags, so
 * the two methods must keep the same tag for each field. Tags 0 to 8 are read as required and 9 to
 * 13 as optional, and writeTo skips the two byte arrays and the last two strings while they are
 * null. display and displaySimple render the same fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 日志项
 */
public final class ReportLogItem extends JceStruct implements Cloneable {

    public String className() {
        return "common.ReportLogItem";
    }


    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.ReportLogItem";
    }


    public ReportLogItem() {
    }

    /**
     * Stores each argument as given with no checks; the two byte arrays are kept by reference, so
     * later changes by the caller show up in this item and in what writeTo emits.
     */
    public ReportLogItem(String strLongitude, String strLatitude, String strCityName,
                         int nNetwork, String strDNS, String strModuleName,
                         long lTime, int nType, boolean bIsCompress, byte[] vMsgData,
                         byte[] vData, int nDataType, String strDataSubtype, String strVersion) {
        this.strLongitude = strLongitude;
        this.strLatitude = strLatitude;
        this.strCityName = strCityName;
        this.nNetwork = nNetwork;
        this.strDNS = strDNS;
        this.strModuleName = strModuleName;
        this.lTime = lTime;
        this.nType = nType;
        this.bIsCompress = bIsCompress;
        this.vMsgData = vMsgData;
        this.vData = vData;
        this.nDataType = nDataType;
        this.strDataSubtype = strDataSubtype;
        this.strVersion = strVersion;
    }

    public String strLongitude = "";

    public String getStrLongitude() {
        return strLongitude;
    }

    public void setStrLongitude(String strLongitude) {
        this.strLongitude = strLongitude;
    }

    public String strLatitude = "";

    public String getStrLatitude() {
        return strLatitude;
    }

    public void setStrLatitude(String strLatitude) {
        this.strLatitude = strLatitude;
    }

    public String strCityName = "";

    public String getStrCityName() {
        return strCityName;
    }

    public void setStrCityName(String strCityName) {
        this.strCityName = strCityName;
    }

    public int nNetwork = 0;

    public int getNNetwork() {
        return nNetwork;
    }

    public void setNNetwork(int nNetwork) {
        this.nNetwork = nNetwork;
    }

    public String strDNS = "";

    public String getStrDNS() {
        return strDNS;
    }

    public void setStrDNS(String strDNS) {
        this.strDNS = strDNS;
    }

    public String strModuleName = "";

    public String getStrModuleName() {
        return strModuleName;
    }

    public void setStrModuleName(String strModuleName) {
        this.strModuleName = strModuleName;
    }

    public long lTime = 0L;

    public long getLTime() {
        return lTime;
    }

    public void setLTime(long lTime) {
        this.lTime = lTime;
    }

    public int nType = 0;

    public int getNType() {
        return nType;
    }

    public void setNType(int nType) {
        this.nType = nType;
    }

    /**
     * Unlike the numeric fields, which start at 0, this flag starts as true, so a
     * default-constructed item writes true at tag 8.
     */
    public boolean bIsCompress = true;

    public boolean getBIsCompress() {
        return bIsCompress;
    }

    public void setBIsCompress(boolean bIsCompress) {
        this.bIsCompress = bIsCompress;
    }

    /**
     * Null by default; writeTo leaves tag 9 out while it is null, and readFrom treats that tag as
     * optional.
     */
    public byte[] vMsgData = null;

    public byte[] getVMsgData() {
        return vMsgData;
    }

    public void setVMsgData(byte[] vMsgData) {
        this.vMsgData = vMsgData;
    }

    public byte[] vData = null;

    public byte[] getVData() {
        return vData;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    public int nDataType = 0;

    public int getNDataType() {
        return nDataType;
    }

    public void setNDataType(int nDataType) {
        this.nDataType = nDataType;
    }

    public String strDataSubtype = "";

    public String getStrDataSubtype() {
        return strDataSubtype;
    }

    public void setStrDataSubtype(String strDataSubtype) {
        this.strDataSubtype = strDataSubtype;
    }

    public String strVersion = "";

    public String getStrVersion() {
        return strVersion;
    }

    public void setStrVersion(String strVersion) {
        this.strVersion = strVersion;
    }


    /**
     * Null gives false, and a non-null argument of another class throws ClassCastException at the
     * cast. Otherwise all fourteen fields must match under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportLogItem t = (ReportLogItem) o;
        return (JceUtil.equals(this.strLongitude, t.strLongitude)
                && JceUtil.equals(this.strLatitude, t.strLatitude)
                && JceUtil.equals(this.strCityName, t.strCityName)
                && JceUtil.equals(this.nNetwork, t.nNetwork)
                && JceUtil.equals(this.strDNS, t.strDNS)
                && JceUtil.equals(this.strModuleName, t.strModuleName)
                && JceUtil.equals(this.lTime, t.lTime)
                && JceUtil.equals(this.nType, t.nType)
                && JceUtil.equals(this.bIsCompress, t.bIsCompress)
                && JceUtil.equals(this.vMsgData, t.vMsgData)
                && JceUtil.equals(this.vData, t.vData)
                && JceUtil.equals(this.nDataType, t.nDataType)
                && JceUtil.equals(this.strDataSubtype, t.strDataSubtype)
                && JceUtil.equals(this.strVersion, t.strVersion)
        );
    }

    /**
     * Always returns 0, after creating, catching and printing an exception with a fixed message.
     * Every instance therefore shares one hash code, which still agrees with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a field-by-field copy, so the copy shares both byte arrays with the
     * original. The class implements Cloneable, so the catch branch does not run and the copy is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags are written in ascending order. Tags 0 to 8 are always written because readFrom
     * requires them, so renumbering or dropping one breaks decoding by the other side.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(strLongitude, 0);
        _os.write(strLatitude, 1);
        _os.write(strCityName, 2);
        _os.write(nNetwork, 3);
        _os.write(strDNS, 4);
        _os.write(strModuleName, 5);
        _os.write(lTime, 6);
        _os.write(nType, 7);
        _os.write(bIsCompress, 8);
        if (null != vMsgData) {
            _os.write(vMsgData, 9);
        }
        if (null != vData) {
            _os.write(vData, 10);
        }
        _os.write(nDataType, 11);
        if (null != strDataSubtype) {
            _os.write(strDataSubtype, 12);
        }
        if (null != strVersion) {
            _os.write(strVersion, 13);
        }
    }


    /**
     * Reads by the tags writeTo uses: true marks tags 0 to 8 as required, and false marks tags 9
     * to 13 as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.strLongitude = _is.readString(0, true);
        this.strLatitude = _is.readString(1, true);
        this.strCityName = _is.readString(2, true);
        this.nNetwork = _is.read(nNetwork, 3, true);
        this.strDNS = _is.readString(4, true);
        this.strModuleName = _is.readString(5, true);
        this.lTime = _is.read(lTime, 6, true);
        this.nType = _is.read(nType, 7, true);
        this.bIsCompress = _is.read(bIsCompress, 8, true);
        // cache_vMsgData and cache_vData are passed for their static type byte[], which selects
        // the byte-array overload of read.
        this.vMsgData = _is.read(cache_vMsgData, 9, false);
        this.vData = _is.read(cache_vData, 10, false);
        this.nDataType = _is.read(nDataType, 11, false);
        this.strDataSubtype = _is.readString(12, false);
        this.strVersion = _is.readString(13, false);
    }

    /**
     * A static array shared by all instances and used only by readFrom at tag 9; the static block
     * fills it before any read can run.
     */
    static byte[] cache_vMsgData;

    static {
        cache_vMsgData = new byte[1];
        cache_vMsgData[0] = 0;
    }

    static byte[] cache_vData;

    static {
        cache_vData = new byte[1];
        cache_vData[0] = 0;
    }


    /**
     * Appends each field with its name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strLongitude, "strLongitude");
        _ds.display(strLatitude, "strLatitude");
        _ds.display(strCityName, "strCityName");
        _ds.display(nNetwork, "nNetwork");
        _ds.display(strDNS, "strDNS");
        _ds.display(strModuleName, "strModuleName");
        _ds.display(lTime, "lTime");
        _ds.display(nType, "nType");
        _ds.display(bIsCompress, "bIsCompress");
        _ds.display(vMsgData, "vMsgData");
        _ds.display(vData, "vData");
        _ds.display(nDataType, "nDataType");
        _ds.display(strDataSubtype, "strDataSubtype");
        _ds.display(strVersion, "strVersion");
    }


    /**
     * Appends values without names. Only the last call passes false, so a field added after
     * strVersion must take false and strVersion must then pass true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(strLongitude, true);
        _ds.displaySimple(strLatitude, true);
        _ds.displaySimple(strCityName, true);
        _ds.displaySimple(nNetwork, true);
        _ds.displaySimple(strDNS, true);
        _ds.displaySimple(strModuleName, true);
        _ds.displaySimple(lTime, true);
        _ds.displaySimple(nType, true);
        _ds.displaySimple(bIsCompress, true);
        _ds.displaySimple(vMsgData, true);
        _ds.displaySimple(vData, true);
        _ds.displaySimple(nDataType, true);
        _ds.displaySimple(strDataSubtype, true);
        _ds.displaySimple(strVersion, false);
    }

}
