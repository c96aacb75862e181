/*
 * Holds a log report request of three strings, with no Head, and converts it to and from the Jce
 * tagged binary format. Tags start at 0 here, so type is 0, info 1 and reserve 2, one lower than
 * the same fields in CSReportRealTimeLogReq. Because of that shift, bytes written by one of the
 * two classes do not map field-for-field onto the other. writeTo and readFrom must keep this
 * numbering in step.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSReportRealTimeLogV02Req extends JceStruct implements Cloneable {
    public String info = "";
    public String reserve = "";
    public String type = "";

    public CSReportRealTimeLogV02Req() {
    }

    public CSReportRealTimeLogV02Req(String type, String info, String reserve) {
        this.type = type;
        this.info = info;
        this.reserve = reserve;
    }

    public String className() {
        return "common.CSReportRealTimeLogV02Req";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSReportRealTimeLogV02Req";
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getReserve() {
        return this.reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * obj is cast without a type check, so it must be a CSReportRealTimeLogReq V02 request; the
     * three strings are compared pairwise through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CSReportRealTimeLogV02Req req = (CSReportRealTimeLogV02Req) obj;
        return JceUtil.equals(this.type, req.type) && JceUtil.equals(this.info, req.info) && JceUtil.equals(this.reserve, req.reserve);
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances hash alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The shallow copy from Object.clone holds only string references, so reassigning a field on
     * the clone leaves the original unchanged.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Null fields are left out of the output, while empty strings are written under their tags.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 0);
        }
        String info = this.info;
        if (info != null) {
            jceOutputStream.write(info, 1);
        }
        String reserve = this.reserve;
        if (reserve != null) {
            jceOutputStream.write(reserve, 2);
        }
    }

    /**
     * The false flag makes each tag optional, so a missing tag does not make the read fail.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.info = jceInputStream.readString(1, false);
        this.reserve = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.info, "info");
        jceDisplayer.display(this.reserve, "reserve");
    }

    /**
     * reserve is the last value and is passed false, so no separator follows it.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.info, true);
        jceDisplayer.displaySimple(this.reserve, false);
    }
}
