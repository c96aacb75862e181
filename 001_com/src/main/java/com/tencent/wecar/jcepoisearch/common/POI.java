/*
 * Encodes and decodes one POI as a JCE struct with tags 0 to 9, in the same tag order in writeTo,
 * readFrom and display. Strings and nested structs are written only when non-null; nCO is always
 * written.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A POI as the search service returns it: id, name, addresses, phone, classes (colon separated), distance text in metres, point, city and the route POI type.
 */
public final class POI extends JceStruct {
    /**
     * Prototypes shared by all instances, used only to tell read which struct type tags 7 and 8
     * hold.
     */
    static Point cache_tPoint = new Point();
    static CityInfo cache_stCity = new CityInfo();

    public String sUid = "";
    public String sName = "";
    public String sAddr = "";
    public String sShortAddr = "";
    public String sPhone = "";
    public String sClasses = "";
    public String sDis = "";
    public Point tPoint = null;
    public CityInfo stCity = null;
    /**
     * Route POI type; primitive, so it has no null state and is always written.
     */
    public int nCO = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped rather than written empty, so the tag is absent on the wire.
        if (this.sUid != null) {
            _os.write(this.sUid, 0);
        }
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.sAddr != null) {
            _os.write(this.sAddr, 2);
        }
        if (this.sShortAddr != null) {
            _os.write(this.sShortAddr, 3);
        }
        if (this.sPhone != null) {
            _os.write(this.sPhone, 4);
        }
        if (this.sClasses != null) {
            _os.write(this.sClasses, 5);
        }
        if (this.sDis != null) {
            _os.write(this.sDis, 6);
        }
        if (this.tPoint != null) {
            _os.write(this.tPoint, 7);
        }
        if (this.stCity != null) {
            _os.write(this.stCity, 8);
        }
        _os.write(this.nCO, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional (false), so a missing tag does not fail the decode.
        this.sUid = _is.readString(0, false);
        this.sName = _is.readString(1, false);
        this.sAddr = _is.readString(2, false);
        this.sShortAddr = _is.readString(3, false);
        this.sPhone = _is.readString(4, false);
        this.sClasses = _is.readString(5, false);
        this.sDis = _is.readString(6, false);
        this.tPoint = (Point) _is.read(cache_tPoint, 7, false);
        this.stCity = (CityInfo) _is.read(cache_stCity, 8, false);
        // The current nCO is passed as the value to keep when tag 9 is absent, 0 on a fresh
        // object.
        this.nCO = _is.read(this.nCO, 9, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUid, "sUid");
        _ds.display(this.sName, "sName");
        _ds.display(this.sAddr, "sAddr");
        _ds.display(this.sShortAddr, "sShortAddr");
        _ds.display(this.sPhone, "sPhone");
        _ds.display(this.sClasses, "sClasses");
        _ds.display(this.sDis, "sDis");
        _ds.display(this.tPoint, "tPoint");
        _ds.display(this.stCity, "stCity");
        _ds.display(this.nCO, "nCO");
    }
}
