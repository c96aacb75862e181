/*
 * Holds one bus stop record and converts it to and from the JCE wire format. writeTo emits each
 * field under a fixed tag from 0 to 8, and readFrom reads the same tags back in the same ascending
 * order. display and displaySimple render the fields as text. Static template objects, shared by
 * every instance, tell readFrom which nested struct and list element types to decode. equals
 * compares all nine fields.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BusStop extends JceStruct implements Cloneable{
    public String uid = "";

    public String name = "";

    public short poiType = 0;

    public XPInfo tXPInfo = null;

    public ArrayList<BriefLine> vLines = null;

    public ArrayList<Exit> vExits = null;

    public int trans = 0;

    public int has_lms = 0;

    public BusRealtimeInfo realtime = null;

    public BusStop() {
    }

    public BusStop(String uid, String name, short poiType, XPInfo tXPInfo,
            ArrayList<BriefLine> vLines, ArrayList<Exit> vExits, int trans, int has_lms,
            BusRealtimeInfo realtime) {
        this.uid = uid;
        this.name = name;
        this.poiType = poiType;
        this.tXPInfo = tXPInfo;
        this.vLines = vLines;
        this.vExits = vExits;
        this.trans = trans;
        this.has_lms = has_lms;
        this.realtime = realtime;
    }

    /**
     * Returns the short name without the com.tencent.wecar.jcepoisearch prefix; fullClassName
     * below gives the full path.
     */
    public String className() {
        return "poiquery.BusStop";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.BusStop";
    }

    /**
     * Copies through the superclass clone. If that throws, only the assert reacts, so o stays null
     * and null is returned unless assertions are enabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getPoiType() {
        return poiType;
    }

    public void setPoiType(short poiType) {
        this.poiType = poiType;
    }

    public XPInfo getTXPInfo() {
        return tXPInfo;
    }

    public void setTXPInfo(XPInfo tXPInfo) {
        this.tXPInfo = tXPInfo;
    }

    public ArrayList<BriefLine> getVLines() {
        return vLines;
    }

    public void setVLines(ArrayList<BriefLine> vLines) {
        this.vLines = vLines;
    }

    public ArrayList<Exit> getVExits() {
        return vExits;
    }

    public void setVExits(ArrayList<Exit> vExits) {
        this.vExits = vExits;
    }

    public int getTrans() {
        return trans;
    }

    public void setTrans(int trans) {
        this.trans = trans;
    }

    public int getHas_lms() {
        return has_lms;
    }

    public void setHas_lms(int has_lms) {
        this.has_lms = has_lms;
    }

    public BusRealtimeInfo getRealtime() {
        return realtime;
    }

    public void setRealtime(BusRealtimeInfo realtime) {
        this.realtime = realtime;
    }

    /**
     * Returns false for null. Otherwise it returns true only when all nine fields match under
     * JceUtil.equals, checked in tag order and stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        BusStop toObject = (BusStop) o;
        return
                JceUtil.equals(uid, toObject.uid) &&
                        JceUtil.equals(name, toObject.name) &&
                        JceUtil.equals(poiType, toObject.poiType) &&
                        JceUtil.equals(tXPInfo, toObject.tXPInfo) &&
                        JceUtil.equals(vLines, toObject.vLines) &&
                        JceUtil.equals(vExits, toObject.vExits) &&
                        JceUtil.equals(trans, toObject.trans) &&
                        JceUtil.equals(has_lms, toObject.has_lms) &&
                        JceUtil.equals(realtime, toObject.realtime);
    }

    /**
     * Every call throws and catches an exception only to print its stack trace, then returns 0, so
     * all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Tags here must line up with readFrom. String, object and list fields are skipped when null,
     * so a reader sees them as absent, while poiType, trans and has_lms are always written. For
     * example, a stop with uid, name, tXPInfo and vExits set but vLines and realtime null writes
     * tags 0, 1, 2, 3, 5, 6 and 7.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.uid)
            _os.write(this.uid, 0);
        if (null != this.name)
            _os.write(this.name, 1);
        _os.write(this.poiType, 2);
        if (null != this.tXPInfo)
            _os.write(this.tXPInfo, 3);
        if (null != this.vLines)
            _os.write(this.vLines, 4);
        if (null != this.vExits)
            _os.write(this.vExits, 5);
        _os.write(this.trans, 6);
        _os.write(this.has_lms, 7);
        if (null != this.realtime)
            _os.write(this.realtime, 8);
    }

    /**
     * Shared template passed to the stream so it knows to build an XPInfo for tag 3.
     */
    static XPInfo cache_tXPInfo = new XPInfo();

    static ArrayList<BriefLine> cache_vLines = new ArrayList<BriefLine>();

    static {
        // A single sample element gives the list an element type that the stream can decode the
        // tag 4 entries into.
        cache_vLines.add(new BriefLine());
    }

    static ArrayList<Exit> cache_vExits = new ArrayList<Exit>();

    static {
        // Same role as cache_vLines: the one Exit element tells the stream how to decode the tag 5
        // entries.
        cache_vExits.add(new Exit());
    }

    /**
     * Shared template telling the stream to build a BusRealtimeInfo for tag 8.
     */
    static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

    /**
     * No tag is required, because every read passes false. For primitives, the current field value
     * is passed in as the fallback, so a fresh object decoded without tags 2, 6 or 7 keeps
     * poiType, trans and has_lms at 0. The struct and list reads go through the static templates
     * above.
     */
    public void readFrom(JceInputStream _is) {
        this.uid = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.poiType = _is.read(this.poiType, 2, false);
        this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 3, false);
        this.vLines = _is.read(cache_vLines, 4, false);
        this.vExits = _is.read(cache_vExits, 5, false);
        this.trans = _is.read(this.trans, 6, false);
        this.has_lms = _is.read(this.has_lms, 7, false);
        this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 8, false);
    }

    /**
     * Writes each field with its name into _os at indent _level, one call per field in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "uid");
        _ds.display(this.name, "name");
        _ds.display(this.poiType, "poiType");
        _ds.display(this.tXPInfo, "tXPInfo");
        _ds.display(this.vLines, "vLines");
        _ds.display(this.vExits, "vExits");
        _ds.display(this.trans, "trans");
        _ds.display(this.has_lms, "has_lms");
        _ds.display(this.realtime, "realtime");
    }

    /**
     * Appends only the values, without names. The separator flag is true for every field except
     * realtime, the last one, which passes false so nothing trails it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.poiType, true);
        _ds.displaySimple(this.tXPInfo, true);
        _ds.displaySimple(this.vLines, true);
        _ds.displaySimple(this.vExits, true);
        _ds.displaySimple(this.trans, true);
        _ds.displaySimple(this.has_lms, true);
        _ds.displaySimple(this.realtime, false);
    }

}
