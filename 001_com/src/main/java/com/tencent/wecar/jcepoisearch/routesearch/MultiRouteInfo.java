/*
 * Carries a selected-route label and an int named clear_sel_route, encoded as a JCE struct with
 * the label under tag 1 and the int under tag 2. Neither writeTo nor readFrom uses tag 0, and both
 * must keep the same numbering for data to round-trip. equals, clone and the two display methods
 * all work over these same two fields.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MultiRouteInfo extends JceStruct implements Cloneable {
    public int clear_sel_route;
    public String sel_label;

    public MultiRouteInfo() {
        this.sel_label = "";
        this.clear_sel_route = 0;
    }

    /**
     * First applies the defaults, then the given values; a null label is kept and later skipped
     * when writing.
     */
    public MultiRouteInfo(String sel_label, int clear_sel_route) {
        this.sel_label = "";
        this.clear_sel_route = 0;
        this.sel_label = sel_label;
        this.clear_sel_route = clear_sel_route;
    }

    public String className() {
        return "routesearch.MultiRouteInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.MultiRouteInfo";
    }

    public String getSel_label() {
        return this.sel_label;
    }

    public void setSel_label(String sel_label) {
        this.sel_label = sel_label;
    }

    public int getClear_sel_route() {
        return this.clear_sel_route;
    }

    public void setClear_sel_route(int clear_sel_route) {
        this.clear_sel_route = clear_sel_route;
    }

    /**
     * Returns true only when the label and the int both match through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        MultiRouteInfo other = (MultiRouteInfo) obj;
        if (JceUtil.equals(this.sel_label, other.sel_label) && JceUtil.equals(this.clear_sel_route, other.clear_sel_route)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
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
     * sel_label is written only when it is non-null, while clear_sel_route is always written, even
     * at its default of 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sel_label != null) {
            _os.write(this.sel_label, 1);
        }
        _os.write(this.clear_sel_route, 2);
    }

    /**
     * Both tags are read as optional. The label's current value is not passed to readString, so
     * after this call sel_label holds whatever the stream yields for tag 1, not the value it had
     * before. clear_sel_route passes its current value in as the fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.sel_label = _is.readString(1, false);
        this.clear_sel_route = _is.read(this.clear_sel_route, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sel_label, "sel_label");
        _ds.display(this.clear_sel_route, "clear_sel_route");
    }

    /**
     * The trailing flag is true after the label and false after the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sel_label, true);
        _ds.displaySimple(this.clear_sel_route, false);
    }
}
