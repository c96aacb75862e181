/*
 * Holds a log report request made of a nested Head plus three strings, and converts it to and from
 * the Jce tagged binary format. writeTo and readFrom must agree on tag numbers: head is tag 0,
 * type 1, info 2 and reserve 3, which is not the order the fields are declared in. equals, clone
 * and both display methods walk the same four fields in that tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSReportRealTimeLogReq extends JceStruct implements Cloneable {
    /**
     * Passed to the stream in readFrom as the Head instance that tells it which struct type to
     * decode at tag 0.
     */
    static Head cache_head = new Head();

    /**
     * Starts as null, unlike the string fields, so a freshly built request has no tag 0 in its
     * encoding until a Head is set.
     */
    public Head head = null;
    public String info = "";
    public String reserve = "";
    public String type = "";

    public CSReportRealTimeLogReq() {
    }

    public CSReportRealTimeLogReq(Head head, String type, String info, String reserve) {
        this.head = head;
        this.type = type;
        this.info = info;
        this.reserve = reserve;
    }

    public String className() {
        return "common.CSReportRealTimeLogReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSReportRealTimeLogReq";
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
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
     * obj is cast without a type check, so callers must pass a CSReportRealTimeLogReq; the four
     * fields are then compared pairwise through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CSReportRealTimeLogReq req = (CSReportRealTimeLogReq) obj;
        return JceUtil.equals(this.head, req.head) && JceUtil.equals(this.type, req.type) && JceUtil.equals(this.info, req.info) && JceUtil.equals(this.reserve, req.reserve);
    }

    /**
     * Every call throws and catches its own exception, prints the stack trace and returns 0, so
     * all instances share one hash value.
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
     * Object.clone makes a shallow copy, so the clone and the original share the same Head object.
     * The catch branch is not expected to run because the class implements Cloneable.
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
     * A null field is skipped, so its tag is absent from the output; an empty string is still
     * written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        Head head = this.head;
        if (head != null) {
            jceOutputStream.write(head, 0);
        }
        String type = this.type;
        if (type != null) {
            jceOutputStream.write(type, 1);
        }
        String info = this.info;
        if (info != null) {
            jceOutputStream.write(info, 2);
        }
        String reserve = this.reserve;
        if (reserve != null) {
            jceOutputStream.write(reserve, 3);
        }
    }

    /**
     * Reads each tag with the number writeTo gave it. The false argument marks each tag optional,
     * so a sender that left out a null field does not make the read fail.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.head = (Head) jceInputStream.read(cache_head, 0, false);
        this.type = jceInputStream.readString(1, false);
        this.info = jceInputStream.readString(2, false);
        this.reserve = jceInputStream.readString(3, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.head, "head");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.info, "info");
        jceDisplayer.display(this.reserve, "reserve");
    }

    /**
     * Only reserve is passed false, so a separator follows every value except the last.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.head, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.info, true);
        jceDisplayer.displaySimple(this.reserve, false);
    }
}
