/*
 * Holds four int values and one request id string and converts them to and from JCE tags 0 to 4 in
 * declaration order; every tag is read as optional. writeTo and readFrom must keep the same tag
 * for each field. display and displaySimple give labelled and compact text, equals goes field by
 * field, and clone copies the fields shallowly.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InsideInfo extends JceStruct implements Cloneable {
    public String className() {
        return "poiquery.InsideInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.InsideInfo";
    }

    public InsideInfo() {
    }

    /**
     * The arguments are positional in tag order. Four of them are int, so swapping type, error,
     * total or rnum still compiles and stores each value under the wrong tag.
     */
    public InsideInfo(int type, int error, String request_id, int total, int rnum) {
        this.type = type;
        this.error = error;
        this.request_id = request_id;
        this.total = total;
        this.rnum = rnum;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getError() {
        return this.error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRnum() {
        return this.rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        InsideInfo other = (InsideInfo) o;
        // Compares in tag order and stops at the first mismatch; request_id is compared as an
        // object, the rest as ints.
        if (!JceUtil.equals(this.type, other.type) || !JceUtil.equals(this.error, other.error) || !JceUtil.equals(this.request_id, other.request_id) || !JceUtil.equals(this.total, other.total) || !JceUtil.equals(this.rnum, other.rnum)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace, so equal objects always share
        // a hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return (InsideInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.error, 1);
        String str = this.request_id;
        // A null request_id skips tag 2 entirely, while the ints are written even when they are 0.
        // A fresh object writes all five tags because request_id starts as empty text.
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
        jceOutputStream.write(this.total, 3);
        jceOutputStream.write(this.rnum, 4);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read is handed the field's current value, which the stream keeps when the
        // optional tag is missing; false marks the tag as not required.
        this.type = jceInputStream.read(this.type, 0, false);
        this.error = jceInputStream.read(this.error, 1, false);
        this.request_id = jceInputStream.readString(2, false);
        this.total = jceInputStream.read(this.total, 3, false);
        this.rnum = jceInputStream.read(this.rnum, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.error, "error");
        jceDisplayer.display(this.request_id, "request_id");
        jceDisplayer.display(this.total, "total");
        jceDisplayer.display(this.rnum, "rnum");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.error, true);
        jceDisplayer.displaySimple(this.request_id, true);
        jceDisplayer.displaySimple(this.total, true);
        // Only the last field passes false. A field added after rnum must take false, and rnum
        // must then switch to true.
        jceDisplayer.displaySimple(this.rnum, false);
    }

    public int type = 0;
    public int error = 0;
    public String request_id = "";
    public int total = 0;
    public int rnum = 0;
}
