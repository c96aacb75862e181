/*
 * Carries a JCE response of an error number, an error message and a nested CityInfo struct, and
 * converts it to and from the JCE binary format using tags 0 to 2. Only nErrNo is required on
 * read; the message and the nested struct are optional and are left out by writeTo while null. The
 * static cache_stCity gives readFrom the struct argument for decoding tag 2.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获得地点城市 - 响应包
 */
public final class SCGetCityByLocationRsp extends JceStruct implements Cloneable {

    public String className() {
        return "common.SCGetCityByLocationRsp";
    }


    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCGetCityByLocationRsp";
    }


    public SCGetCityByLocationRsp() {
    }

    /**
     * stCity is kept by reference, so the caller and this response share one CityInfo.
     */
    public SCGetCityByLocationRsp(int nErrNo, String strErrMsg, CityInfo stCity) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
        this.stCity = stCity;
    }

    public int nErrNo = 0;

    public int getNErrNo() {
        return nErrNo;
    }

    public void setNErrNo(int nErrNo) {
        this.nErrNo = nErrNo;
    }

    public String strErrMsg = "";

    public String getStrErrMsg() {
        return strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public CityInfo stCity = null;

    public CityInfo getStCity() {
        return stCity;
    }

    public void setStCity(CityInfo stCity) {
        this.stCity = stCity;
    }


    /**
     * Null yields false, and another class throws ClassCastException at the cast. Otherwise the
     * error number, the message and the nested struct are each compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCGetCityByLocationRsp t = (SCGetCityByLocationRsp) o;
        return (JceUtil.equals(this.nErrNo, t.nErrNo)
                && JceUtil.equals(this.strErrMsg, t.strErrMsg)
                && JceUtil.equals(this.stCity, t.stCity)
        );
    }

    /**
     * Always returns 0 after printing a self-caught exception.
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
     * Object.clone copies each field, so the clone and the original share the same CityInfo
     * instance.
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
     * With stCity still null, as after the no-argument constructor, only tags 0 and 1 are written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        if (null != stCity) {
            _os.write(stCity, 2);
        }
    }


    /**
     * The cast narrows the struct that read returns for tag 2 to CityInfo.
     */
    public void readFrom(JceInputStream _is) {
        this.nErrNo = _is.read(nErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        this.stCity = (CityInfo) _is.read(cache_stCity, 2, false);
    }

    /**
     * A shared static instance passed to read at tag 2 to select its struct overload; the static
     * block creates it before readFrom can run.
     */
    static CityInfo cache_stCity;

    static {
        cache_stCity = new CityInfo();
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(stCity, "stCity");
    }


    /**
     * The nested struct is last, so it alone passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(stCity, false);
    }

}
