/*
 * Wraps three identifier strings and a list of ReportLogItem entries into one JCE message under
 * tags 0 to 3. Unlike the other request types here, writeTo writes every field without a null
 * check and readFrom marks every tag as required, so decoding fails when any of the four tags is
 * missing. The static cache_vList holds one sample ReportLogItem so the decoder knows the element
 * type of the list.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 日志上报请求
 */
public final class CSReportLogReq extends JceStruct implements Cloneable {

    /**
     * Strings default to empty and the list to null; strUserID here has a capital D, unlike
     * strUserId in the other requests, and its accessors follow that spelling.
     */
    public CSReportLogReq() {
        strIMEI = "";

        strVersion = "";

        strUserID = "";

        vList = null;

    }

    public CSReportLogReq(String strIMEI, String strVersion, String strUserID, ArrayList<ReportLogItem> vList) {
        this.strIMEI = strIMEI;
        this.strVersion = strVersion;
        this.strUserID = strUserID;
        this.vList = vList;
    }

    public String strIMEI;

    public String getStrIMEI() {
        return strIMEI;
    }

    public void setStrIMEI(String strIMEI) {
        this.strIMEI = strIMEI;
    }

    public String strVersion;

    public String getStrVersion() {
        return strVersion;
    }

    public void setStrVersion(String strVersion) {
        this.strVersion = strVersion;
    }

    public String strUserID;

    public String getStrUserID() {
        return strUserID;
    }

    public void setStrUserID(String strUserID) {
        this.strUserID = strUserID;
    }

    /**
     * Decoded through cache_vList, so its elements come back as ReportLogItem instances.
     */
    public ArrayList<ReportLogItem> vList;

    public ArrayList<ReportLogItem> getVList() {
        return vList;
    }

    public void setVList(ArrayList<ReportLogItem> vList) {
        this.vList = vList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        CSReportLogReq t = (CSReportLogReq) o;
        // Compares the four fields pairwise through JceUtil.equals, in tag order.
        return (JceUtil.equals(this.strIMEI, t.strIMEI))
                && (JceUtil.equals(this.strVersion, t.strVersion))
                && (JceUtil.equals(this.strUserID, t.strUserID))
                && (JceUtil.equals(this.vList, t.vList));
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
        return "common.CSReportLogReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSReportLogReq";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Written in tag order with no null checks, in contrast to the optional strings of the
        // other requests.
        os.write(this.strIMEI, 0);
        os.write(this.strVersion, 1);
        os.write(this.strUserID, 2);
        os.write(this.vList, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The true flag makes each tag mandatory, so a stream that lacks any of tags 0 to 3 cannot
        // be decoded here.
        this.strIMEI = is.readString(0, true);
        this.strVersion = is.readString(1, true);
        this.strUserID = is.readString(2, true);
        // cache_vList serves only as a template for the element type; the decoded list is assigned
        // to vList.
        this.vList = is.read(cache_vList, 3, true);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.strIMEI, "strIMEI");
        display.display(this.strVersion, "strVersion");
        display.display(this.strUserID, "strUserID");
        display.display(this.vList, "vList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.displaySimple(this.strIMEI, true);
        display.displaySimple(this.strVersion, true);
        display.displaySimple(this.strUserID, true);
        // The last field passes false, so no separator follows it.
        display.displaySimple(this.vList, false);
    }

    static ArrayList<ReportLogItem> cache_vList;

    static {
        // Exactly one default ReportLogItem is added because the decoder takes the element type
        // from the template's first entry.
        cache_vList = new ArrayList<>();
        ReportLogItem item = new ReportLogItem();
        cache_vList.add(item);
    }
}
