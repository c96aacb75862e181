/*
 * Holds three strings, sOrigin, sFixed and sReserve, as a JCE struct written and read under tags
 * 0, 1 and 2; writeTo and readFrom must keep those tags aligned so a round trip fills the same
 * fields. The no-argument constructor starts all three as empty strings, while the three-argument
 * one stores whatever it is given, null included.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class FixedPair extends JceStruct implements Cloneable {

    public String sFixed;
    public String sOrigin;
    public String sReserve;

    public FixedPair() {
        this.sOrigin = "";
        this.sFixed = "";
        this.sReserve = "";
    }

    public FixedPair(String _sOrigin, String _sFixed, String _sReserve) {
        this.sOrigin = _sOrigin;
        this.sFixed = _sFixed;
        this.sReserve = _sReserve;
    }

    public String className() {
        return "IVA.FixedPair";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.FixedPair";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Each null string is left out of the stream instead of being written; e.g. a pair whose
        // only null is sReserve writes tags 0 and 1 alone. readFrom reads every tag as optional.
        if (this.sOrigin != null) {
            _os.write(this.sOrigin, 0);
        }
        if (this.sFixed != null) {
            _os.write(this.sFixed, 1);
        }
        if (this.sReserve != null) {
            _os.write(this.sReserve, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sOrigin, "sOrigin");
        _ds.display(this.sFixed, "sFixed");
        _ds.display(this.sReserve, "sReserve");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true after the first two fields and false on sReserve, the last, as in the other
        // structs.
        _ds.displaySimple(this.sOrigin, true);
        _ds.displaySimple(this.sFixed, true);
        _ds.displaySimple(this.sReserve, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FixedPair t = (FixedPair) o;
        // All three strings must match for equality, while hashCode below returns 0 regardless.
        if (!JceUtil.equals(this.sOrigin, t.sOrigin) || !JceUtil.equals(this.sFixed, t.sFixed) || !JceUtil.equals(this.sReserve, t.sReserve)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Always 0, with a stack trace printed on each call.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Order and tags mirror writeTo; each read passes false, so a missing tag is not treated
        // as required.
        this.sOrigin = _is.readString(0, false);
        this.sFixed = _is.readString(1, false);
        this.sReserve = _is.readString(2, false);
    }

    public String getSOrigin() {
        return this.sOrigin;
    }

    public void setSOrigin(String _sOrigin) {
        this.sOrigin = _sOrigin;
    }

    public String getSFixed() {
        return this.sFixed;
    }

    public void setSFixed(String _sFixed) {
        this.sFixed = _sFixed;
    }

    public String getSReserve() {
        return this.sReserve;
    }

    public void setSReserve(String _sReserve) {
        this.sReserve = _sReserve;
    }
}
