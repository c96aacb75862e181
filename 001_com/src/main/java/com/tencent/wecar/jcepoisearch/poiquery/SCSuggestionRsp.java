/*
 * Holds a suggestion-search reply (error number and message, optional Info, a list of
 * SuggestionData and a URL) and converts it to and from the JCE tagged binary format. writeTo
 * emits the five fields under tags 0 to 4, and readFrom decodes them under the same tags. readFrom
 * relies on two static samples to know which types to build for the nested struct and for the list
 * elements. The error number and message are required on read; the rest are optional and are
 * omitted on write when null.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SCSuggestionRsp extends JceStruct
        implements Cloneable {
    public short shErrNo = 0;
    public String strErrMsg = "";
    public Info tInfo = null;
    public ArrayList<SuggestionData> vSuggestionList = null;
    public String strUrl = "";

    public SCSuggestionRsp() {
    }

    public SCSuggestionRsp(short shErrNo, String strErrMsg, Info tInfo, ArrayList<SuggestionData> vSuggestionList, String strUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.tInfo = tInfo;
        this.vSuggestionList = vSuggestionList;
        this.strUrl = strUrl;
    }

    public String className() {
        return "poiquery.SCSuggestionRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCSuggestionRsp";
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

    public ArrayList<SuggestionData> getVSuggestionList() {
        return this.vSuggestionList;
    }

    public void setVSuggestionList(ArrayList<SuggestionData> vSuggestionList) {
        this.vSuggestionList = vSuggestionList;
    }

    public String getStrUrl() {
        return this.strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    /**
     * A null argument yields false; otherwise the five fields are compared in tag order through
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCSuggestionRsp pObj = (SCSuggestionRsp) o;
        return (JceUtil.equals(this.shErrNo, pObj.shErrNo)) && (JceUtil.equals(this.strErrMsg, pObj.strErrMsg)) && (JceUtil.equals(this.tInfo, pObj.tInfo)) && (JceUtil.equals(this.vSuggestionList, pObj.vSuggestionList)) && (JceUtil.equals(this.strUrl, pObj.strUrl));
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

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * Example: with tInfo null and vSuggestionList set, the output holds tags 0, 1, 3 and 4.
     * readFrom accepts the missing tag 2 because it reads that tag as optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.shErrNo, 0);
        _os.write(this.strErrMsg, 1);
        if (this.tInfo != null) {
            _os.write(this.tInfo, 2);
        }
        if (this.vSuggestionList != null) {
            _os.write(this.vSuggestionList, 3);
        }
        if (this.strUrl != null) {
            _os.write(this.strUrl, 4);
        }
    }

    /**
     * Type sample for the Info read at tag 2. It is shared by all instances.
     */
    static Info cache_tInfo = new Info();
    /**
     * Sample list that the static block at the end of the class fills with one SuggestionData;
     * that element tells the stream which type each decoded entry takes.
     */
    static ArrayList<SuggestionData> cache_vSuggestionList = new ArrayList();

    /**
     * Every field is replaced, so earlier values are lost. Tags 0 and 1 carry the true flag and
     * are mandatory.
     */
    public void readFrom(JceInputStream _is) {
        this.shErrNo = _is.read(this.shErrNo, 0, true);

        this.strErrMsg = _is.readString(1, true);

        this.tInfo = ((Info) _is.read(cache_tInfo, 2, false));

        // The raw ArrayList cast leaves element typing to the sample held in
        // cache_vSuggestionList.
        this.vSuggestionList = ((ArrayList) _is.read(cache_vSuggestionList, 3, false));

        this.strUrl = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.shErrNo, "shErrNo");
        _ds.display(this.strErrMsg, "strErrMsg");
        _ds.display(this.tInfo, "tInfo");
        _ds.display(this.vSuggestionList, "vSuggestionList");
        _ds.display(this.strUrl, "strUrl");
    }

    /**
     * Prints values without names. The boolean is true for every field except the last one,
     * strUrl.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.shErrNo, true);
        _ds.displaySimple(this.strErrMsg, true);
        _ds.displaySimple(this.tInfo, true);
        _ds.displaySimple(this.vSuggestionList, true);
        _ds.displaySimple(this.strUrl, false);
    }

    static {
        // Runs once when the class loads, so the sample element is in place before any readFrom
        // call.
        cache_vSuggestionList.add(new SuggestionData());
    }
}
