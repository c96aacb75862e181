/*
 * Response struct with an error code, message, optional Info, a BusLine and a URL, encoded under
 * JCE tags 0 to 4. When reading, only tag 0 is required and every other tag may be absent. writeTo
 * and readFrom share one tag-to-field mapping, and the nested Info and BusLine are decoded through
 * static sample instances given to the stream.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SCBusLineSearchRsp extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
    public short shErrNo;

    /**
     * 错误信息
     */
    public String strErrMsg;

    /**
     * 基本信息
     */
    public Info tInfo;

    /**
     * 线路信息
     */
    public BusLine line;

    /**
     * url
     */
    public String strUrl;

    /**
     * Strings start empty and nested parts start null, which decides which tags writeTo emits for
     * a fresh instance.
     */
    public SCBusLineSearchRsp() {
        shErrNo = (short) 0;
        strErrMsg = "";
        tInfo = null;
        line = null;
        strUrl = "";
    }

    public SCBusLineSearchRsp(short shErrNo, String strErrMsg, Info tInfo, BusLine line, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.line = line;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCBusLineSearchRsp";
    }

    public short getShErrNo() {
        return shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public String getStrErrMsg() {
        return strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public Info getTInfo() {
        return tInfo;
    }

    public void setTInfo(Info tInfo) {
        this.tInfo = tInfo;
    }

    public BusLine getLine() {
        return line;
    }

    public void setLine(BusLine line) {
        this.line = line;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }


    /**
     * Two responses are equal only when all five fields match under JceUtil.equals, including the
     * nested Info and BusLine.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        SCBusLineSearchRsp other = (SCBusLineSearchRsp) o;
        return (JceUtil.equals(this.shErrNo, other.shErrNo) &&
                JceUtil.equals(this.strErrMsg, other.strErrMsg) &&
                JceUtil.equals(this.tInfo, other.tInfo) &&
                JceUtil.equals(this.line, other.line) &&
                JceUtil.equals(this.strUrl, other.strUrl));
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

    /**
     * The copy is shallow: the clone holds the same Info and BusLine objects as the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Only shErrNo is written unconditionally, and each other field is skipped when null. A
     * default instance writes tags 0, 1 and 4, because its strings are empty rather than null
     * while its nested parts are null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(shErrNo, 0);
        if (null != strErrMsg) {
            _os.write(strErrMsg, 1);
        }
        if (null != tInfo) {
            _os.write(tInfo, 2);
        }
        if (null != line) {
            _os.write(line, 3);
        }
        if (null != strUrl) {
            _os.write(strUrl, 4);
        }
    }

    /**
     * Created once for the class, these samples serve as the decoding templates for tags 2 and 3.
     */
    static Info cache_tInfo = new Info();
    static BusLine cache_line = new BusLine();

    /**
     * Unlike tag 0, the message at tag 1 is optional here, so a body holding just the error code
     * still decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        this.tInfo = (Info) _is.read(cache_tInfo, 2, false);
        this.line = (BusLine) _is.read(cache_line, 3, false);
        this.strUrl = _is.readString(4, false);
    }

    @Override
    @SuppressWarnings("unused")
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(tInfo, "tInfo");
        _ds.display(line, "line");
        _ds.display(strUrl, "strUrl");
    }

    /**
     * strUrl alone passes false, closing the row.
     */
    @Override
    @SuppressWarnings("unused")
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(shErrNo, true);
        _ds.displaySimple(strErrMsg, true);
        _ds.displaySimple(tInfo, true);
        _ds.displaySimple(line, true);
        _ds.displaySimple(strUrl, false);
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCBusLineSearchRsp";
    }
}
