/*
 * Holds the parameters and counts of a bus search (a BackLink, a city code and name, short values
 * for type, hint and nonstop, the query text, rnum, total and what_query) and serializes them with
 * JCE tags 0 to 9. Six of the ten fields are primitives and go on the wire on every call. The
 * BackLink and the three strings are written only when non-null. readFrom mirrors writeTo tag by
 * tag and falls back to each primitive's current value when its tag is absent.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusQuery extends JceStruct implements Cloneable {

    /**
     * Template that makes readFrom decode tag 0 as a BackLink.
     */
    static BackLink cache_backlink = new BackLink();

    /**
     * Starts null, so tag 0 is the only tag a fresh instance leaves out.
     */
    public BackLink backlink = null;
    /**
     * Primitive, written under tag 1 on every call, so a receiver cannot tell an unset code from
     * an explicit 0.
     */
    public int bus_ccode = 0;
    public String bus_cname = "";
    public short bus_type = 0;
    public short hint = 0;
    public short nonstop = 0;
    public String query = "";
    public short rnum = 0;
    public int total = 0;
    public String what_query = "";

    public String className() {
        return "poiquery.BusQuery";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.BusQuery";
    }


    public BusQuery() {
    }

    /**
     * Assigns all ten values as given; null strings or a null backlink are later omitted by
     * writeTo.
     */
    public BusQuery(BackLink backlink, int bus_ccode, String bus_cname, short bus_type, short hint, short nonstop, String query, short rnum, int total, String what_query) {
        this.backlink = backlink;
        this.bus_ccode = bus_ccode;
        this.bus_cname = bus_cname;
        this.bus_type = bus_type;
        this.hint = hint;
        this.nonstop = nonstop;
        this.query = query;
        this.rnum = rnum;
        this.total = total;
        this.what_query = what_query;
    }

    public BackLink getBacklink() {
        return backlink;
    }

    public void setBacklink(BackLink backlink) {
        this.backlink = backlink;
    }

    public int getBus_ccode() {
        return bus_ccode;
    }

    public void setBus_ccode(int bus_ccode) {
        this.bus_ccode = bus_ccode;
    }

    public String getBus_cname() {
        return bus_cname;
    }

    public void setBus_cname(String bus_cname) {
        this.bus_cname = bus_cname;
    }

    public short getBus_type() {
        return bus_type;
    }

    public void setBus_type(short bus_type) {
        this.bus_type = bus_type;
    }

    public short getHint() {
        return hint;
    }

    public void setHint(short hint) {
        this.hint = hint;
    }

    public short getNonstop() {
        return nonstop;
    }

    public void setNonstop(short nonstop) {
        this.nonstop = nonstop;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public short getRnum() {
        return rnum;
    }

    public void setRnum(short rnum) {
        this.rnum = rnum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getWhat_query() {
        return what_query;
    }

    public void setWhat_query(String what_query) {
        this.what_query = what_query;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        BusQuery e = (BusQuery) o;
        // The && chain compares the ten fields in declaration order and stops at the first
        // mismatch; a null argument has already returned false above.
        return (JceUtil.equals(this.backlink, e.backlink)
                && JceUtil.equals(this.bus_ccode, e.bus_ccode)
                && JceUtil.equals(this.bus_cname, e.bus_cname)
                && JceUtil.equals(this.bus_type, e.bus_type)
                && JceUtil.equals(this.hint, e.hint)
                && JceUtil.equals(this.nonstop, e.nonstop)
                && JceUtil.equals(this.query, e.query)
                && JceUtil.equals(this.rnum, e.rnum)
                && JceUtil.equals(this.total, e.total)
                && JceUtil.equals(this.what_query, e.what_query)
        );
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies fields one by one, so the copy shares its BackLink object with the
     * original.
     */
    @Override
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
     * Writes tags 0 to 9 in ascending order, with primitives unconditional and references only
     * when non-null. Example: a fresh new BusQuery() writes tags 1 to 9, including the three empty
     * strings and six zeros, and skips only tag 0, because backlink starts null.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.backlink) {
            os.write(this.backlink, 0);
        }
        os.write(this.bus_ccode, 1);
        if (null != this.bus_cname) {
            os.write(this.bus_cname, 2);
        }
        os.write(this.bus_type, 3);
        os.write(this.hint, 4);
        os.write(this.nonstop, 5);
        if (null != this.query) {
            os.write(this.query, 6);
        }
        os.write(this.rnum, 7);
        os.write(this.total, 8);
        if (null != this.what_query) {
            os.write(this.what_query, 9);
        }
    }

    /**
     * Each primitive read passes the field itself as the fallback. So a stream lacking tag 8, for
     * instance, leaves total unchanged instead of zeroing it, and an instance reused for several
     * reads can carry old counts forward.
     */
    @Override
    public void readFrom(JceInputStream is) {
        this.backlink = (BackLink) is.read(cache_backlink, 0, false);
        this.bus_ccode = is.read(bus_ccode, 1, false);
        this.bus_cname = is.readString(2, false);
        this.bus_type = is.read(bus_type, 3, false);
        this.hint = is.read(hint, 4, false);
        this.nonstop = is.read(nonstop, 5, false);
        this.query = is.readString(6, false);
        this.rnum = is.read(rnum, 7, false);
        this.total = is.read(total, 8, false);
        this.what_query = is.readString(9, false);
    }

    /**
     * Appends each field with its name as a label at indent _level, in tag order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.backlink, "backlink");
        _ds.display(this.bus_ccode, "bus_ccode");
        _ds.display(this.bus_cname, "bus_cname");
        _ds.display(this.bus_type, "bus_type");
        _ds.display(this.hint, "hint");
        _ds.display(this.nonstop, "nonstop");
        _ds.display(this.query, "query");
        _ds.display(this.rnum, "rnum");
        _ds.display(this.total, "total");
        _ds.display(this.what_query, "what_query");
    }

    /**
     * Unlabelled form of display; what_query, the last field, passes false, so no separator
     * follows it.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.backlink, true);
        _ds.displaySimple(this.bus_ccode, true);
        _ds.displaySimple(this.bus_cname, true);
        _ds.displaySimple(this.bus_type, true);
        _ds.displaySimple(this.hint, true);
        _ds.displaySimple(this.nonstop, true);
        _ds.displaySimple(this.query, true);
        _ds.displaySimple(this.rnum, true);
        _ds.displaySimple(this.total, true);
        _ds.displaySimple(this.what_query, false);
    }
}
