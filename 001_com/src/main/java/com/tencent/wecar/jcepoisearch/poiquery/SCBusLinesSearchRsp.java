/*
 * Response struct holding a list of BriefLine entries plus an error code, message, optional Info,
 * two counts and a URL, encoded under JCE tags 0 to 6. writeTo and readFrom use the same tags, and
 * only tag 0 must be present when reading. The list is decoded against a static one-element sample
 * list and the Info against a static sample instance. rnum and total are stored as given; no code
 * here checks them against the list size.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SCBusLinesSearchRsp extends JceStruct implements Cloneable {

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

    public ArrayList<BriefLine> vBusList;

    /**
     * 结果个数
     */
    public int rnum;

    /**
     * 检索总数
     */
    public int total;

    /**
     * url
     */
    public String strUrl;

    /**
     * Strings start empty, Info and the list start null, and both counts start at zero.
     */
    public SCBusLinesSearchRsp() {
        shErrNo = (short) 0;
        strErrMsg = "";
        tInfo = null;
        vBusList = null;
        rnum = 0;
        total = 0;
        strUrl = "";
    }

    /**
     * The list reference is stored as passed, so later changes by the caller show in this
     * response.
     */
    public SCBusLinesSearchRsp(short shErrNo, String strErrMsg, Info tInfo, ArrayList<BriefLine> vBusList, int rnum, int total, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.vBusList = vBusList;
        this.rnum = rnum;
        this.total = total;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCBusLinesSearchRsp";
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

    public ArrayList<BriefLine> getVBusList() {
        return vBusList;
    }

    public void setVBusList(ArrayList<BriefLine> vBusList) {
        this.vBusList = vBusList;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }


    /**
     * All seven fields take part in the comparison. Two responses holding the same list but
     * different rnum or total are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        SCBusLinesSearchRsp other = (SCBusLinesSearchRsp) o;
        return (JceUtil.equals(this.shErrNo, other.shErrNo) &&
                JceUtil.equals(this.strErrMsg, other.strErrMsg) &&
                JceUtil.equals(this.tInfo, other.tInfo) &&
                JceUtil.equals(this.vBusList, other.vBusList) &&
                JceUtil.equals(this.rnum, other.rnum) &&
                JceUtil.equals(this.total, other.total) &&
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
     * The clone and the original share the same vBusList and Info objects.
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
     * rnum and total are ints and are written even at zero. The list, Info and strings are written
     * only when non-null, so a default instance writes tags 0, 1, 4, 5 and 6 but not 2 or 3.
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
        if (null != vBusList) {
            _os.write(vBusList, 3);
        }
        _os.write(rnum, 4);
        _os.write(total, 5);
        if (null != strUrl) {
            _os.write(strUrl, 6);
        }
    }

    /**
     * The one-element sample list gives the stream a BriefLine to model tag 3's elements on. It
     * and the Info sample are created once and shared by all instances.
     */
    static Info cache_tInfo = new Info();
    static ArrayList<BriefLine> cache_vBusList;

    static {
        cache_vBusList = new ArrayList<BriefLine>();
        BriefLine line = new BriefLine();
        cache_vBusList.add(line);
    }

    /**
     * Each int read passes the field's current value as the fallback. A missing rnum or total
     * therefore keeps whatever the object held before the call.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(shErrNo, 0, true);
        this.strErrMsg = _is.readString(1, false);
        this.tInfo = (Info) _is.read(cache_tInfo, 2, false);
        this.vBusList = _is.read(cache_vBusList, 3, false);
        this.rnum = _is.read(rnum, 4, false);
        this.total = _is.read(total, 5, false);
        this.strUrl = _is.readString(6, false);
    }

    @Override
    @SuppressWarnings("unused")
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shErrNo, "shErrNo");
        _ds.display(strErrMsg, "strErrMsg");
        _ds.display(tInfo, "tInfo");
        _ds.display(vBusList, "vBusList");
        _ds.display(rnum, "rnum");
        _ds.display(total, "total");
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
        _ds.displaySimple(vBusList, true);
        _ds.displaySimple(rnum, true);
        _ds.displaySimple(total, true);
        _ds.displaySimple(strUrl, false);
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCBusLinesSearchRsp";
    }
}
