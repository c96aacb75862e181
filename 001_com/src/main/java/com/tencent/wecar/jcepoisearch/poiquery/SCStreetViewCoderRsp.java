/*
 * Carries a street-view coding reply: an error number and message, then optional Info,
 * StreetViewPOIInfo and StreetViewSvInfo structs and a URL, serialised through the JCE tagged
 * binary format. writeTo lays the six fields out under tags 0 to 5, and readFrom decodes them in
 * the same order. readFrom passes three static sample structs so the stream knows which type to
 * build for each nested field. Tags 0 and 1 are always written and required on read; the nested
 * structs and the URL are optional and are skipped on write when null.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCStreetViewCoderRsp extends JceStruct
        implements Cloneable {
    public short shErrNo = 0;
    public String strErrMsg = "";
    public Info tInfo = null;
    public StreetViewPOIInfo tPOIInfo = null;
    public StreetViewSvInfo tSvInfo = null;
    public String strUrl = "";

    public SCStreetViewCoderRsp() {
    }

    public SCStreetViewCoderRsp(short shErrNo, String strErrMsg, Info tInfo, StreetViewPOIInfo tPOIInfo, StreetViewSvInfo tSvInfo, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.tPOIInfo = tPOIInfo;
        this.tSvInfo = tSvInfo;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCStreetViewCoderRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCStreetViewCoderRsp";
    }

    public short getShErrNo() {
        return this.shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public String getStrErrMsg() {
        return this.strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public Info getTInfo() {
        return this.tInfo;
    }

    public void setTInfo(Info tInfo) {
        this.tInfo = tInfo;
    }

    public StreetViewPOIInfo getTPOIInfo() {
        return this.tPOIInfo;
    }

    public void setTPOIInfo(StreetViewPOIInfo tPOIInfo) {
        this.tPOIInfo = tPOIInfo;
    }

    public StreetViewSvInfo getTSvInfo() {
        return this.tSvInfo;
    }

    public void setTSvInfo(StreetViewSvInfo tSvInfo) {
        this.tSvInfo = tSvInfo;
    }

    public String getStrUrl() {
        return this.strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    /**
     * A null argument yields false; otherwise all six fields are compared pairwise through
     * JceUtil.equals, and the first mismatch ends the check.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCStreetViewCoderRsp pObj = (SCStreetViewCoderRsp) o;
        return (JceUtil.equals(this.shErrNo, pObj.shErrNo)) && (JceUtil.equals(this.strErrMsg, pObj.strErrMsg)) && (JceUtil.equals(this.tInfo, pObj.tInfo)) && (JceUtil.equals(this.tPOIInfo, pObj.tPOIInfo)) && (JceUtil.equals(this.tSvInfo, pObj.tSvInfo)) && (JceUtil.equals(this.strUrl, pObj.strUrl));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to super.clone(). If cloning is refused, o stays null and null is returned, unless
     * assertions are enabled, in which case assert(false) throws.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.shErrNo, 0);
        // strErrMsg is written without the null check the later fields get, so callers keep it
        // non-null before serialising.
        _os.write(this.strErrMsg, 1);
        if (this.tInfo != null) {
            _os.write(this.tInfo, 2);
        }
        if (this.tPOIInfo != null) {
            _os.write(this.tPOIInfo, 3);
        }
        if (this.tSvInfo != null) {
            _os.write(this.tSvInfo, 4);
        }
        if (this.strUrl != null) {
            _os.write(this.strUrl, 5);
        }
    }

    /**
     * Passed to readFrom as type samples for tags 2 to 4. One set is shared by all instances.
     */
    static Info cache_tInfo = new Info();
    static StreetViewPOIInfo cache_tPOIInfo = new StreetViewPOIInfo();
    static StreetViewSvInfo cache_tSvInfo = new StreetViewSvInfo();

    /**
     * The true flags on tags 0 and 1 make those fields mandatory. Tags 2 to 5 are read as
     * optional, which matches the null checks in writeTo. Reads follow the same ascending tag
     * order that writeTo uses.
     */
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(this.shErrNo, 0, true);

        this.strErrMsg = _is.readString(1, true);

        this.tInfo = ((Info) _is.read(cache_tInfo, 2, false));

        this.tPOIInfo = ((StreetViewPOIInfo) _is.read(cache_tPOIInfo, 3, false));

        this.tSvInfo = ((StreetViewSvInfo) _is.read(cache_tSvInfo, 4, false));

        this.strUrl = _is.readString(5, false);
    }

    /**
     * Writes each field with its name label through one JceDisplayer built on the given builder
     * and indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.shErrNo, "shErrNo");
        _ds.display(this.strErrMsg, "strErrMsg");
        _ds.display(this.tInfo, "tInfo");
        _ds.display(this.tPOIInfo, "tPOIInfo");
        _ds.display(this.tSvInfo, "tSvInfo");
        _ds.display(this.strUrl, "strUrl");
    }

    /**
     * Prints values without names. The boolean after each value is true for every field except the
     * last one, strUrl.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.shErrNo, true);
        _ds.displaySimple(this.strErrMsg, true);
        _ds.displaySimple(this.tInfo, true);
        _ds.displaySimple(this.tPOIInfo, true);
        _ds.displaySimple(this.tSvInfo, true);
        _ds.displaySimple(this.strUrl, false);
    }
}
