/*
 * Carries two strings, strIMEI under tag 0 and strVersion under tag 1, encoded and decoded with
 * JCE. Both are optional: writeTo skips a null string and readFrom sets a field to null when its
 * tag is missing. A null therefore survives a round trip, while the empty-string defaults from the
 * no-arg constructor are written out as present tags.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 日志上报配置请求
 */
public final class CSReportLogConfigReq extends JceStruct implements Cloneable {

    /**
     * Empty-string defaults mean a default instance writes both tags.
     */
    public CSReportLogConfigReq() {
        strIMEI = "";

        strVersion = "";

    }

    public CSReportLogConfigReq(String strIMEI, String strVersion) {
        this.strIMEI = strIMEI;
        this.strVersion = strVersion;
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

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        CSReportLogConfigReq t = (CSReportLogConfigReq) o;
        // Compares both strings through JceUtil.equals.
        return (JceUtil.equals(this.strIMEI, t.strIMEI))
                && (JceUtil.equals(this.strVersion, t.strVersion));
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
        return "common.CSReportLogConfigReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSReportLogConfigReq";
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The null checks keep a tag out of the stream rather than writing a value for it.
        if (this.strIMEI != null) {
            os.write(this.strIMEI, 0);
        }
        if (this.strVersion != null) {
            os.write(this.strVersion, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Optional reads: an absent tag gives null, not the empty string the no-arg constructor
        // used.
        this.strIMEI = is.readString(0, false);
        this.strVersion = is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.display(this.strIMEI, "strIMEI");
        display.display(this.strVersion, "strVersion");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer display = new JceDisplayer(sb, level);
        display.displaySimple(this.strIMEI, true);
        // The last field passes false, so no separator follows it.
        display.displaySimple(this.strVersion, false);
    }

}
