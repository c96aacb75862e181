/*
 * Holds one coordinate string and moves it through the JCE tagged binary format: writeTo puts
 * coors under tag 0 and readFrom takes it back from that same tag, so the two numbers must change
 * together. display and displaySimple render the field as text into a StringBuilder.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 表示边界信息
 */
public final class Bound extends JceStruct implements Cloneable {

    public String coors = "";

    public String className() {
        return "routesearch.Bound";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.Bound";
    }


    public Bound() {

    }

    public Bound(String coors) {
        this.coors = coors;
    }

    public String getCoors() {
        return coors;
    }

    public void setCoors(String coors) {
        this.coors = coors;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        // Only null is screened out before the cast, and equality then rests on coors alone.
        Bound t = (Bound) o;
        return JceUtil.equals(coors, t.coors);
    }

    /**
     * Prints the stack trace of a locally thrown exception and returns 0 for every instance, which
     * stays consistent with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null coors is left out of the stream, and readFrom treats tag 0 as optional.
        if (null != coors) {
            _os.write(coors, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        coors = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(coors, "coors");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(coors, false);
    }

}
