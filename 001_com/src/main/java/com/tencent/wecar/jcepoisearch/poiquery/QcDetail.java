/*
 * Groups three strings as a JCE struct, written to and read from tags 0, 1 and 2 in declaration
 * order. equals compares all three strings, clone copies them, and both display methods print them
 * in the same order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QcDetail extends JceStruct implements Cloneable {
    public String className() {
        return "poiquery.QcDetail";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.QcDetail";
    }

    /**
     * These start empty rather than null, so a default instance still writes all three tags.
     */
    public String qc_head = "";
    public String qc_tail = "";
    public String qc_str = "";

    public QcDetail() {
    }

    /**
     * Stores each argument as given; a null argument is later skipped by writeTo.
     */
    public QcDetail(String qc_head, String qc_tail, String qc_str) {
        this.qc_head = qc_head;
        this.qc_tail = qc_tail;
        this.qc_str = qc_str;
    }

    public String getQc_head() {
        return qc_head;
    }

    public void setQc_head(String qc_head) {
        this.qc_head = qc_head;
    }

    public String getQc_tail() {
        return qc_tail;
    }

    public void setQc_tail(String qc_tail) {
        this.qc_tail = qc_tail;
    }

    public String getQc_str() {
        return qc_str;
    }

    public void setQc_str(String qc_str) {
        this.qc_str = qc_str;
    }

    /**
     * Returns true only when all three strings match under JceUtil.equals.
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        QcDetail t = (QcDetail) otherObj;
        return JceUtil.equals(this.qc_head, t.qc_head) && JceUtil.equals(this.qc_tail, t.qc_tail) && JceUtil.equals(this.qc_str, t.qc_str);
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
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
     * A shallow copy is enough here, since every field is an immutable String.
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
     * A null string is left out of the stream, and a reader then sees that tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.qc_head != null) {
            _os.write(this.qc_head, 0);
        }
        if (this.qc_tail != null) {
            _os.write(this.qc_tail, 1);
        }
        if (this.qc_str != null) {
            _os.write(this.qc_str, 2);
        }
    }

    /**
     * Each tag is optional, so a stream that lacks any of them still decodes. The tag order must
     * stay the same as in writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.qc_head = _is.readString(0, false);
        this.qc_tail = _is.readString(1, false);
        this.qc_str = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.qc_head, "qc_head");
        _ds.display(this.qc_tail, "qc_tail");
        _ds.display(this.qc_str, "qc_str");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.qc_head, true);
        _ds.displaySimple(this.qc_tail, true);
        _ds.displaySimple(this.qc_str, false);
    }

}
