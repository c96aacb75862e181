/*
 * Wraps one CSOntheWaySearchReq as field tag 0 of a JCE struct for encoding, decoding, comparison
 * and printing. writeTo skips the field when yantuReq is null, and readFrom reads tag 0 as
 * optional against the static prototype cache_yantuReq. Both methods must keep using tag 0 for a
 * written struct to read back into the same field.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.CSOntheWaySearchReq;

public final class WecarYantuSearchReq extends JceStruct implements Cloneable {

    public WecarYantuSearchReq() {
    }

    public WecarYantuSearchReq(CSOntheWaySearchReq yantuReq) {
        this.yantuReq = yantuReq;
    }

    public String className() {
        return "wecarsearch.WecarYantuSearchReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.wecarsearch.WecarYantuSearchReq";
    }

    public CSOntheWaySearchReq getYantuReq() {
        return yantuReq;
    }

    public void setYantuReq(CSOntheWaySearchReq yantuReq) {
        this.yantuReq = yantuReq;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        WecarYantuSearchReq t = (WecarYantuSearchReq) o;
        // Equality rests only on yantuReq, compared through JceUtil.equals.
        return (JceUtil.equals(this.yantuReq, t.yantuReq));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing the stack trace of an exception it throws
        // and catches itself.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != yantuReq) {
            _os.write(yantuReq, 0);
        }
    }

    /**
     * Static prototype that tells the input stream which struct type to decode at tag 0. It is
     * shared by all instances and is not assigned to yantuReq here.
     */
    static CSOntheWaySearchReq cache_yantuReq = new CSOntheWaySearchReq();

    @Override
    public void readFrom(JceInputStream _is) {
        this.yantuReq = (CSOntheWaySearchReq) _is.read(cache_yantuReq, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(yantuReq, "yantuReq");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.yantuReq, false);
    }

    @Override
    public Object clone() {
        // If super.clone threw CloneNotSupportedException, the assert fires only with assertions
        // enabled; otherwise the method returns null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible.
        }
        return o;
    }

    public CSOntheWaySearchReq yantuReq = null;

}
