/*
 * Carries a JCE response of an error number, an error message and a nested POI struct, and
 * converts it to and from the JCE binary format under tags 0 to 2. readFrom requires only tag 0.
 * writeTo omits the message and the nested struct while they are null, and readFrom reads both as
 * optional. The static cache_poiInfo is handed to read so that tag 2 is decoded through the struct
 * overload.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获得地点POI - 响应包
 */
public final class SCGetPOIByLocationRsp extends JceStruct implements Cloneable {

    public String className() {
        return "common.SCGetPOIByLocationRsp";
    }


    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.SCGetPOIByLocationRsp";
    }


    public SCGetPOIByLocationRsp() {
    }

    /**
     * poiInfo is stored by reference, so the caller and this response share one POI.
     */
    public SCGetPOIByLocationRsp(int nErrNo, String strErrMsg, POI poiInfo) {
        this.nErrNo = nErrNo;
        this.strErrMsg = strErrMsg;
        this.poiInfo = poiInfo;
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

    public POI poiInfo = null;

    public POI getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(POI poiInfo) {
        this.poiInfo = poiInfo;
    }


    /**
     * Returns false for null and throws ClassCastException at the cast for any other class.
     * Otherwise all three fields must match under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCGetPOIByLocationRsp t = (SCGetPOIByLocationRsp) o;
        return (JceUtil.equals(this.nErrNo, t.nErrNo)
                && JceUtil.equals(this.strErrMsg, t.strErrMsg)
                && JceUtil.equals(this.poiInfo, t.poiInfo)
        );
    }

    /**
     * Every instance hashes to 0 after a caught exception is printed.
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
     * Object.clone copies the reference to poiInfo, so the original and the copy share one POI.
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
     * Tag 0 is always written; tag 2 holds the nested POI and is emitted only when poiInfo is set.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(nErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        if (null != poiInfo) {
            _os.write(poiInfo, 2);
        }
    }


    /**
     * The result for tag 2 is cast to POI, and the optional flag lets streams without that tag
     * still decode.
     */
    public void readFrom(JceInputStream _is) {
        this.nErrNo = _is.read(nErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        this.poiInfo = (POI) _is.read(cache_poiInfo, 2, false);
    }

    /**
     * A shared static POI that readFrom passes to read for tag 2; the static block creates it when
     * the class initializes.
     */
    static POI cache_poiInfo;

    static {
        cache_poiInfo = new POI();
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nErrNo, "nErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(poiInfo, "poiInfo");
    }


    /**
     * poiInfo, as the last field, is the only call that passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(nErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(poiInfo, false);
    }

}
