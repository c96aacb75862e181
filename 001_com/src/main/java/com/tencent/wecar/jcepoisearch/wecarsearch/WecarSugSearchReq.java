/*
 * Wraps one CSSuggestionReq as field tag 0 of a JCE struct so it can be serialized, deserialized,
 * compared and printed. writeTo emits the field only when it is non-null. readFrom reads tag 0 as
 * optional, using the static cache_sugReq as a type prototype, so input without the field is
 * accepted. The tag number in writeTo and readFrom must stay the same for both directions to
 * agree.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSSuggestionReq;

public final class WecarSugSearchReq extends JceStruct implements Cloneable {

    public WecarSugSearchReq() {
    }

    public WecarSugSearchReq(CSSuggestionReq sugReq) {
        this.sugReq = sugReq;
    }

    public String className() {
        return "wecarsearch.WecarSugSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarSugSearchReq";
    }

    public CSSuggestionReq getSugReq() {
        return sugReq;
    }

    public void setSugReq(CSSuggestionReq sugReq) {
        this.sugReq = sugReq;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        WecarSugSearchReq t = (WecarSugSearchReq) o;
        // Equality depends only on sugReq, compared through JceUtil.equals.
        return (JceUtil.equals(this.sugReq, t.sugReq));
    }

    @Override
    public int hashCode() {
        // Every call throws and catches its own exception, prints its stack trace and returns 0,
        // so all instances hash to the same value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != sugReq) {
            _os.write(sugReq, 0);
        }
    }

    /**
     * Shared prototype handed to the input stream so it knows which struct type to decode at tag
     * 0. It is static and is never assigned to sugReq by this class.
     */
    static CSSuggestionReq cache_sugReq = new CSSuggestionReq();

    @Override
    public void readFrom(JceInputStream _is) {
        this.sugReq = (CSSuggestionReq) _is.read(cache_sugReq, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sugReq, "sugReq");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sugReq, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible.
        }
        return o;
    }

    public CSSuggestionReq sugReq = null;

}
