/*
 * Carries a request for comments with field and id strings plus a URL flag, serialized as a JCE
 * struct under tags 0 to 2. writeTo and readFrom use the same tags in the same order, and display
 * and displaySimple print the fields for logging.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSGetCommentsReq extends JceStruct implements Cloneable {
    /**
     * Both strings default to empty, so tags 0 and 1 are written unless a caller sets them to
     * null.
     */
    public String strFields = "";
    public String strIds = "";
    public boolean bNeedUrl = false;

    public String className() {
        return "poiquery.CSGetCommentsReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSGetCommentsReq";
    }

    public CSGetCommentsReq() {
    }

    public CSGetCommentsReq(String strFields, String strIds, boolean bNeedUrl) {
        this.strFields = strFields;
        this.strIds = strIds;
        this.bNeedUrl = bNeedUrl;
    }

    public String getStrFields() {
        return this.strFields;
    }

    public void setStrFields(String strFields) {
        this.strFields = strFields;
    }

    public String getStrIds() {
        return this.strIds;
    }

    public void setStrIds(String strIds) {
        this.strIds = strIds;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    /**
     * Compares the three fields with JceUtil.equals and returns true only when all match. A null
     * argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSGetCommentsReq def = (CSGetCommentsReq) o;
        if (JceUtil.equals(this.strFields, def.strFields) && JceUtil.equals(this.strIds, def.strIds) && JceUtil.equals(this.bNeedUrl, def.bNeedUrl)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * Strings are skipped when null, but bNeedUrl at tag 2 is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strFields != null) {
            _os.write(this.strFields, 0);
        }
        if (this.strIds != null) {
            _os.write(this.strIds, 1);
        }
        _os.write(this.bNeedUrl, 2);
    }

    /**
     * All three tags are read as optional, so none is required in the stream. Tag numbers must
     * stay in step with writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.strFields = _is.readString(0, false);
        this.strIds = _is.readString(1, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strFields, "strFields");
        _ds.display(this.strIds, "strIds");
        _ds.display(this.bNeedUrl, "bNeedUrl");
    }

    /**
     * Only the last field, bNeedUrl, passes false. A newly appended field would have to take over
     * that position.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.strFields, true);
        _ds.displaySimple(this.strIds, true);
        _ds.displaySimple(this.bNeedUrl, false);
    }
}
