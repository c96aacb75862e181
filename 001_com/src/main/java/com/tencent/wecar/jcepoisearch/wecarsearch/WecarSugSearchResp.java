/*
 * Carries an int err, a msg string and an optional SCSuggestionRsp as JCE fields with tags 0, 1
 * and 2. writeTo always writes err and msg, and writes sugResp only when it is non-null. readFrom
 * mirrors that: it reads tags 0 and 1 as required and tag 2 as optional, decoding it against the
 * static prototype cache_sugResp. equals compares all three fields, while hashCode returns 0 for
 * every instance.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.SCSuggestionRsp;

public final class WecarSugSearchResp extends JceStruct implements Cloneable {

    public WecarSugSearchResp() {
    }

    public WecarSugSearchResp(int err, String msg, SCSuggestionRsp sugResp) {
        this.err = err;
        this.msg = msg;
        this.sugResp = sugResp;
    }

    public String className() {
        return "wecarsearch.WecarSugSearchResp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarSugSearchResp";
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SCSuggestionRsp getSugResp() {
        return sugResp;
    }

    public void setSugResp(SCSuggestionRsp sugResp) {
        this.sugResp = sugResp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        WecarSugSearchResp t = (WecarSugSearchResp) o;
        // All three fields must match through JceUtil.equals for two responses to be equal.
        return (JceUtil.equals(this.err, t.err) && JceUtil.equals(this.msg, t.msg) && JceUtil.equals(this.sugResp, t.sugResp));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 are written without a null check because readFrom reads them with the
        // required flag set, so output missing either would not decode.
        _os.write(err, 0);
        _os.write(msg, 1);
        if (null != sugResp) {
            _os.write(sugResp, 2);
        }
    }

    static SCSuggestionRsp cache_sugResp = new SCSuggestionRsp();

    @Override
    public void readFrom(JceInputStream _is) {
        // The current err value is passed only as the type hint for reading an int. The decoded
        // value then replaces it.
        this.err = _is.read(err, 0, true);
        this.msg = _is.readString(1, true);
        this.sugResp = (SCSuggestionRsp) _is.read(cache_sugResp, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(err, "err");
        _ds.display(msg, "msg");
        _ds.display(sugResp, "sugResp");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last. A field appended at the end should
        // take false, and the previous last field should switch to true.
        _ds.displaySimple(this.err, true);
        _ds.displaySimple(this.msg, true);
        _ds.displaySimple(this.sugResp, false);
    }

    @Override
    public Object clone() {
        // The result is whatever super.clone returns. If CloneNotSupportedException were raised,
        // the assert fires only when assertions are enabled; otherwise null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible.
        }
        return o;
    }

    /**
     * With the no-argument constructor, err starts at 0 and msg at an empty string, so the two
     * required tags have values to write.
     */
    public int err = 0;
    public String msg = "";
    public SCSuggestionRsp sugResp = null;

}
