/*
 * Holds a request for a user's common addresses and encodes it as a JCE struct under tags 0 to 6.
 * It carries a user id, two points, a city name and city point, a URL flag and a string named
 * strIdfa. writeTo and readFrom walk the same tags in order, and nested points are decoded against
 * the static cache_ templates. display and displaySimple print the fields for logging. Instances
 * are mutable holders with no synchronization.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSGetCommonAddressReq extends JceStruct implements Cloneable {
    /**
     * These templates are shared by every instance and used only by readFrom at tags 1, 2 and 4;
     * nothing here assigns to them.
     */
    static Point cache_cpos = new Point();
    static Point cache_ppos = new Point();
    static Point cache_city_pos = new Point();
    /**
     * Written on every call at tag 0 yet read as optional, unlike the required tag 0 of the fuzzy
     * search request, so a stream without it still parses.
     */
    public long user_id = 0;
    /**
     * Null until set, and writeTo omits a null point's tag entirely.
     */
    public Point cpos = null;
    public Point ppos = null;
    public String strCity = "";
    public Point city_pos = null;
    public boolean bNeedUrl = false;
    public String strIdfa = "";

    public String className() {
        return "poiquery.CSGetCommonAddressReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSGetCommonAddressReq";
    }

    public CSGetCommonAddressReq() {
    }

    /**
     * Keeps references to the given points rather than copies, so a later change to a passed Point
     * shows up in this request.
     */
    public CSGetCommonAddressReq(long user_id, Point cpos, Point ppos, String strCity, Point city_pos, boolean bNeedUrl, String strIdfa) {
        this.user_id = user_id;
        this.cpos = cpos;
        this.ppos = ppos;
        this.strCity = strCity;
        this.city_pos = city_pos;
        this.bNeedUrl = bNeedUrl;
        this.strIdfa = strIdfa;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public Point getCpos() {
        return this.cpos;
    }

    public void setCpos(Point cpos) {
        this.cpos = cpos;
    }

    public Point getPpos() {
        return this.ppos;
    }

    public void setPpos(Point ppos) {
        this.ppos = ppos;
    }

    public String getStrCity() {
        return this.strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public Point getCity_pos() {
        return this.city_pos;
    }

    public void setCity_pos(Point city_pos) {
        this.city_pos = city_pos;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    public String getStrIdfa() {
        return this.strIdfa;
    }

    public void setStrIdfa(String strIdfa) {
        this.strIdfa = strIdfa;
    }

    /**
     * Checks all seven fields with JceUtil.equals and returns true only if every one matches. A
     * null argument yields false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CSGetCommonAddressReq def = (CSGetCommonAddressReq) o;
        if (JceUtil.equals(this.user_id, def.user_id) && JceUtil.equals(this.cpos, def.cpos) && JceUtil.equals(this.ppos, def.ppos) && JceUtil.equals(this.strCity, def.strCity) && JceUtil.equals(this.city_pos, def.city_pos) && JceUtil.equals(this.bNeedUrl, def.bNeedUrl) && JceUtil.equals(this.strIdfa, def.strIdfa)) {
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

    /**
     * super.clone gives a shallow copy, so cpos, ppos and city_pos are shared between the original
     * and the clone.
     */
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
     * Tags must match readFrom: user_id 0, cpos 1, ppos 2, strCity 3, city_pos 4, bNeedUrl 5,
     * strIdfa 6. Primitives are always written; objects are written only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.user_id, 0);
        if (this.cpos != null) {
            _os.write(this.cpos, 1);
        }
        if (this.ppos != null) {
            _os.write(this.ppos, 2);
        }
        if (this.strCity != null) {
            _os.write(this.strCity, 3);
        }
        if (this.city_pos != null) {
            _os.write(this.city_pos, 4);
        }
        _os.write(this.bNeedUrl, 5);
        if (this.strIdfa != null) {
            _os.write(this.strIdfa, 6);
        }
    }

    /**
     * Every tag is read as optional, and each returned value replaces the field. Nested points are
     * cast from the result of reading against the matching cache_ template.
     */
    public void readFrom(JceInputStream _is) {
        this.user_id = _is.read(this.user_id, 0, false);
        this.cpos = (Point) _is.read(cache_cpos, 1, false);
        this.ppos = (Point) _is.read(cache_ppos, 2, false);
        this.strCity = _is.readString(3, false);
        this.city_pos = (Point) _is.read(cache_city_pos, 4, false);
        this.bNeedUrl = _is.read(this.bNeedUrl, 5, false);
        this.strIdfa = _is.readString(6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user_id, "user_id");
        _ds.display(this.cpos, "cpos");
        _ds.display(this.ppos, "ppos");
        _ds.display(this.strCity, "strCity");
        _ds.display(this.city_pos, "city_pos");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.strIdfa, "strIdfa");
    }

    /**
     * Prints values without labels in tag order. strIdfa, the final field, is the only one passed
     * false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.user_id, true);
        _ds.displaySimple(this.cpos, true);
        _ds.displaySimple(this.ppos, true);
        _ds.displaySimple(this.strCity, true);
        _ds.displaySimple(this.city_pos, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.strIdfa, false);
    }
}
