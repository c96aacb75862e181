/*
 * Pairs a city name with a city number and serializes them as JCE tags 0 and 1. writeTo and
 * readFrom share these numbers, so changing one side alone breaks decoding on the other. equals
 * compares both fields, while display and displaySimple print them as text.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusPOICity extends JceStruct implements Cloneable {

    /**
     * POI对应的城市名
     */
    public String cname = "";
    /**
     * POI对应的城市编号
     */
    public int cnum = 0;

    public String className() {
        return "routesearch.BusPOICity";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.BusPOICity";
    }


    public BusPOICity() {

    }

    public BusPOICity(String cname, int cnum) {
        this.cname = cname;
        this.cnum = cnum;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        BusPOICity t = (BusPOICity) o;
        return (JceUtil.equals(cname, t.cname)
                && JceUtil.equals(cnum, t.cnum));
    }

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
        // cname is written only when non-null, whereas cnum, a primitive, is always written; a
        // struct with cname null and cnum 5 therefore encodes tag 1 alone.
        if (null != cname) {
            _os.write(cname, 0);
        }
        _os.write(cnum, 1);
    }

    public void readFrom(JceInputStream _is) {
        cname = _is.readString(0, false);
        // Passing the current cnum as the default keeps 0, or whatever value was set before, when
        // the optional tag 1 is absent.
        cnum = _is.read(cnum, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(cname, "cname");
        _ds.display(cnum, "cnum");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag puts a separator after cname; the last field gets false so the output does
        // not end in one.
        _ds.displaySimple(cname, true);
        _ds.displaySimple(cnum, false);
    }

}
